/*
 * Tests the start of the app with Robolectric: the privacy consent on the splash, the guide, the
 * main tabs, and how the splash behaves after consent or across a restart. Activities are built
 * directly, and navigation is checked through the intents their shadows record, not by following
 * real transitions. The main looper is idled or advanced by hand so that delayed splash work and
 * click results run before each check. AppSettings holds the consent flag and the "guide" value
 * that decide whether the splash shows the dialog and where it leads.
 */
package com.tools.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hnmg.scanner.go.R
import com.tools.app.base.AppSettings
import com.tools.app.common.EnterSelectEvent
import com.tools.app.common.ExitSelectEvent
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.GuideActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import server.ScannerServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J1: splash, privacy consent in two steps, guide, main with four tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            ScannerServer.start()
        }
    }

    /**
     * The manifest's launcher intent, so each splash is built with the same intent a real launch
     * uses.
     */
    private fun launcher(): Intent {
        val app = ApplicationProvider.getApplicationContext<App>()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    private fun clickDialog(id: Int) {
        // Clicks a button in the most recent dialog, then idles so the dismissal and any follow-up
        // dialog or navigation happen before the caller checks.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tabLabels(main: MainActivity): List<String> {
        val tabs = main.findViewById<LinearLayout>(R.id.tab_layout)
        // Each child of tab_layout is a tab group, and its label is its first TextView with
        // non-empty text. The order follows the layout.
        return (0 until tabs.childCount).map { i ->
            val tab = tabs.getChildAt(i) as android.view.ViewGroup
            (0 until tab.childCount).map { tab.getChildAt(it) }.filterIsInstance<TextView>()
                .first { it.text.isNotEmpty() }.text.toString()
        }
    }

    @Test
    fun firstRunAgreeShowsGuideThenMainWithFourTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        clickDialog(R.id.accept)
        assertTrue(AppSettings.isPrivacyAccepted)
        // The splash moves on only after a delay, so one second is advanced before its started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toGuide = shadowOf(splash).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        // Four presses of next take the guide to its end, which sets "guide" to 1 and starts the
        // main screen.
        repeat(4) {
            guide.findViewById<View>(R.id.next_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, AppSettings.getInt("guide"))
        val toMain = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals(listOf(R.string.tab_ocr, R.string.tab_image, R.string.tab_doc, R.string.tab_me).map { app.getString(it) },
            tabLabels(main))
    }

    @Test
    fun refusingTwiceFinishesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        // Consent has two steps. The first reject leaves the splash open with a second dialog, and
        // the second reject finishes the splash without recording consent.
        clickDialog(R.id.reject)
        assertFalse(splash.isFinishing)
        clickDialog(R.id.reject)
        assertTrue(splash.isFinishing)
        assertFalse(AppSettings.isPrivacyAccepted)
    }

    @Test
    fun acceptedBeforeGoesStraightToMain() {
        AppSettings.isPrivacyAccepted = true
        AppSettings.putInt("guide", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        // With consent and the guide already recorded, no dialog may be showing, and after the
        // delay the splash goes straight to the main screen.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsSurviveARestart() {
        AppSettings.putInt("guide", 1)
        restartWithPrivacyAccepted()
        assertTrue(AppSettings.isPrivacyAccepted)
        assertEquals(1, AppSettings.getInt("guide"))
    }

    /** A new start of the process: the application runs its onCreate again. */
    private fun restartWithPrivacyAccepted() {
        AppSettings.isPrivacyAccepted = true
        ApplicationProvider.getApplicationContext<App>().onCreate()
    }

    @Test
    fun tabExtraSelectsTheTab() {
        restartWithPrivacyAccepted()
        // Built without extras, the main screen opens on its first tab, where the title shows.
        // Each newIntent carrying a "tab" extra is delivered to the same activity, so the fragment
        // found by that tag must become visible and the "OCR" fragment hidden. After these
        // switches the title is gone.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.title).visibility)
        for (tab in listOf("IMAGE", "DOC", "ME")) {
            controller.newIntent(Intent(main, MainActivity::class.java).putExtra("tab", tab))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.supportFragmentManager.findFragmentByTag(tab)!!.isVisible)
            assertFalse(main.supportFragmentManager.findFragmentByTag("OCR")!!.isVisible)
        }
        assertEquals(View.GONE, main.findViewById<View>(R.id.title).visibility)
    }

    @Test
    fun selectEventsHideAndShowTheTabBarAndBackTwiceExits() {
        restartWithPrivacyAccepted()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<View>(R.id.tab_layout)
        // Each event is followed by an idle so it reaches the main screen before the tab bar is
        // checked.
        postEvent(EnterSelectEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, tabs.visibility)
        postEvent(ExitSelectEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tabs.visibility)

        // The first back press only shows the press-again toast, and the second one finishes the
        // activity.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun sentToTheBackgroundDuringTheSplashItOpensMainOnReturn() {
        AppSettings.isPrivacyAccepted = true
        AppSettings.putInt("guide", 1)
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        // Pausing and stopping before the splash delay runs out, then advancing two seconds, must
        // not start anything or finish the splash. Resuming starts the main screen at once, with
        // no further idle, and finishes the splash.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
        assertFalse(controller.get().isFinishing)
        controller.start().resume()
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
    }
}
