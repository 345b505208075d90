/*
 * Prints a walk through the app's first screens instead of asserting anything. It starts the local
 * server, builds the manifest's launcher activity, and then runs at most 12 steps. Each step idles
 * the main looper. A showing dialog is printed and accepted. Otherwise the screen is printed, one
 * second is advanced, and the next started activity is built and followed. If no activity was
 * started, next_button is pressed. The walk stops when the needed button is missing.
 */
package com.tools.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hnmg.scanner.go.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ScannerServer
import java.time.Duration

/**
 * The README's start command: launches the manifest's LAUNCHER activity and prints what each
 * screen shows while a user agrees to the privacy terms and taps "next" through the guide.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * Walks the view tree depth-first in child order. A hidden view yields nothing, including its
     * children, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(title: String, root: View) {
        println("== $title")
        texts(root).forEach { println("   $it") }
    }

    @Test
    fun start() {
        println("stand-in server: " + ScannerServer.start())
        val app = ApplicationProvider.getApplicationContext<App>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher activity is built from the class named in the intent's component and taken
        // through create, start and resume.
        var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The step limit ends the walk even if the screens keep starting one another.
        for (step in 0 until 12) {
            looper.idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) {
                show("${activity.javaClass.simpleName}: dialog", dialog.window!!.decorView)
                // When a dialog has no accept button, performClick never runs and the walk ends.
                // Once accepted, the dialog no longer shows, so the next step moves on to the
                // screen.
                dialog.findViewById<View>(R.id.accept)?.performClick() ?: break
                continue
            }
            show(activity.javaClass.simpleName, activity.window.decorView)
            looper.idleFor(Duration.ofSeconds(1))
            val next = shadowOf(activity).nextStartedActivity
            if (next == null) {
                // With no started activity, the walk presses next_button to move the guide on, and
                // ends if the screen has none.
                activity.findViewById<View>(R.id.next_button)?.performClick() ?: break
                continue
            }
            intent = next
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
    }
}
