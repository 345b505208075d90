package com.tools.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.hnmg.scanner.go.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.tools.pay.PayApi
import com.tools.pay.PayManager
import server.ScannerServer
import java.io.File

/** What the job tests share: the stand-in server, the app's start and waiting on its threads. */
object AppRun {
    val app: App get() = ApplicationProvider.getApplicationContext()

    /** The stand-in server up and `scanner.host` set, then the splash's privacy consent (App.initSdks). */
    fun start(): Activity {
        ScannerServer.start()
        // a new process: FileProvider's cached roots are of the last test's data folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Launches whatever activity the manifest declares as launcher, not a fixed class.
        val splash = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The consent dialog must be the latest one shown; accepting it is what starts the SDKs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept).performClick()
        idle()
        return splash
    }

    /** After a test that marked the user paid: the stand-in forgets the user, the app its user state. */
    fun forgetPaidUser() {
        PayApi.logout()
        // Null, so the next test's app does not start from this user.
        PayManager.userInfoFlow.value = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (background replies are posted to it), at most 60 s. */
    fun <T> waitFor(done: () -> T?): T {
        // 60 s in nanoseconds.
        val end = System.nanoTime() + 60_000_000_000L
        while (System.nanoTime() < end) {
            idle()
            // A null result keeps waiting; the first non-null one is returned.
            done()?.let { return it }
            // Real time for background threads, which idling the main looper does not advance.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The texts a user sees under [view]. */
    fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree. An EditText counts as a TextView, so typed text
        // is included.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The next [type] activity the app starts (others started before it are passed), built and shown. */
    fun <A : Activity> next(type: Class<A>): A {
        // nextStartedActivity consumes each intent, so earlier non-matching starts are dropped for
        // good.
        val intent: Intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name } }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A JPEG of black [text] on white in the cache (real pixels under `@GraphicsMode(NATIVE)`), its path. */
    fun drawText(text: String, name: String = "words.jpg"): String {
        val bitmap = Bitmap.createBitmap(1400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawText(text, 60f, 240f, Paint().apply { color = Color.BLACK; textSize = 120f; isAntiAlias = true })
        val file = File(app.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }

    /** A JPEG of black [lines] on white, small enough for many lines, its path. */
    fun drawLines(vararg lines: String): String {
        // 100 px plus 70 per line, e.g. 3 lines give 310 px with baselines at 100, 170 and 240.
        val bitmap = Bitmap.createBitmap(1400, 100 + 70 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.BLACK; textSize = 48f; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 60f, 100f + 70 * i, paint) }
        // A time-based name, so repeated calls never overwrite an earlier page.
        val file = File(app.cacheDir, "page${System.nanoTime()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }
}
