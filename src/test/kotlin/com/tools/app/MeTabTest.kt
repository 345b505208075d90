package com.tools.app

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.hnmg.scanner.go.R
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tools.app.base.AppSettings
import com.tools.app.ui.AboutActivity
import com.tools.app.ui.GuideActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.RealWXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J13: the ME tab (about, agreements, logout) and the WeChat login through the accounts stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    private fun meTab(): MainActivity {
        AppRun.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val guide = AppRun.next(GuideActivity::class.java)
        repeat(4) { guide.findViewById<View>(R.id.next_button).performClick(); AppRun.idle() }
        val main = AppRun.next(MainActivity::class.java)
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(3).performClick()
        AppRun.idle()
        return main
    }

    /** WeChat installed: its package with its signature, as the OpenSDK checks it. */
    private fun installWeChat() {
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(AppRun.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(signature)) })
    }

    /** The login dialog's WeChat button pressed with the agreement ticked, then WeChat's auth reply with [code] to the entry activity. */
    private fun logInWithWeChat(main: MainActivity, code: String?) {
        main.findViewById<View>(R.id.avatar).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        dialog.findViewById<View>(R.id.ok).performClick()
        AppRun.idle()
        val reply = Bundle().apply {
            SendAuth.Resp().also { it.code = code; it.state = "login" }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(AppRun.app, MMessageActV2.Args().apply { targetPkgName = AppRun.app.packageName; content = "weixin://sendresp"; bundle = reply })
        val intent: Intent = AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.component?.className?.endsWith(".wxapi.WXEntryActivity") == true } }
        Robolectric.buildActivity(RealWXEntryActivity::class.java, intent).setup()
    }

    @Test
    fun aWeChatLoginShowsTheUserEachEntryOpensItsScreenAndLogoutClearsTheProfile() {
        installWeChat()
        val main = meTab()
        logInWithWeChat(main, "wx-code-0001")
        val name = AppRun.waitFor { AppSettings.getName() }
        assertTrue(name.startsWith("微信用户"))
        assertEquals(name, main.findViewById<TextView>(R.id.app_name).text.toString())
        assertTrue(main.findViewById<View>(R.id.logout).isShown)

        main.findViewById<View>(R.id.my_documents).performClick()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(AppRun.app).nextStartedActivity)
        AppRun.idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("DOC")!!.isVisible)
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(3).performClick()
        AppRun.idle()
        main.findViewById<View>(R.id.feedback).performClick()
        assertEquals(main.getString(R.string.feedback_url), shadowOf(AppRun.app).nextStartedActivity.getStringExtra("url"))
        main.findViewById<View>(R.id.contact).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_button_one).performClick()
        assertEquals("tel:" + main.getString(R.string.contact_phone), shadowOf(AppRun.app).nextStartedActivity.dataString)

        main.findViewById<View>(R.id.about).performClick()
        val about = AppRun.next(AboutActivity::class.java)
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.version_text).text.toString())
        about.findViewById<View>(R.id.agreement_button).performClick()
        val page = AppRun.next(WebViewActivity::class.java).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(about.getString(R.string.user_agreement_url), shadowOf(page.getChildAt(1) as WebView).lastLoadedUrl)
        val aiScan = AppSettings.isAiScanEnabled()
        repeat(3) { about.findViewById<View>(R.id.version_button).performClick() }
        assertEquals(!aiScan, AppSettings.isAiScanEnabled())

        main.findViewById<View>(R.id.logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
        assertNull(AppSettings.getName())
        assertNull(AppSettings.getAvatarUrl())
        assertTrue(main.isFinishing)
    }

    @Test
    fun withoutWeChatTheLoginSaysToInstallIt() {
        val main = meTab()
        main.findViewById<View>(R.id.avatar).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        dialog.findViewById<View>(R.id.ok).performClick()
        assertEquals(main.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aRefusedLoginSavesNoUser() {
        installWeChat()
        val main = meTab()
        logInWithWeChat(main, "")
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.login_fail) } }
        assertNull(AppSettings.getName())
        assertFalse(main.findViewById<View>(R.id.logout).isShown)
    }
}
