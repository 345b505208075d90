/*
 * Tests text recognition from the capture result screen, using images AppRun draws. capture()
 * launches the capture screen directly with the images and a type string. The tests then press
 * recognise and check, depending on the case, the result page's texts, the saved row in the
 * database, the failure toast, or the paywall. Types are passed as they stand, for example
 * "GENERAL_TEXT", "wz" and "sxsb". Each test reaches later screens through AppRun.next.
 */
package com.tools.app

import android.view.View
import com.hnmg.scanner.go.R
import com.tools.app.db.AppDatabase
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.GeneralResultActivity
import com.tools.app.ui.SavedResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import com.tools.app.common.AppFeatures
import com.tools.app.common.initBaiduApi
import com.tools.app.db.Document
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** J4: capture result → recognition by the stand-in's tesseract → result page → save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionTest {


    /**
     * Starts the app, launches the capture screen with the given image paths and type, and returns
     * that screen.
     */
    private fun capture(type: String, vararg images: String): CaptureResultActivity {
        val splash = AppRun.start()
        CaptureResultActivity.launch(splash, arrayListOf(*images), type)
        return AppRun.next(CaptureResultActivity::class.java)
    }

    @Test
    fun recognisedWordsShowOnTheResultPageAndSaveWritesADocument() {
        // The third drawn line repeats the second, so the check on the saved content can tell
        // whether duplicate lines survive.
        val capture = capture("GENERAL_TEXT", AppRun.drawLines("HELLO SCANNER", "TOTAL FIVE", "TOTAL FIVE"))
        capture.findViewById<View>(R.id.operation_recog).performClick()
        val result = AppRun.next(GeneralResultActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(AppRun.texts(result.window.decorView).toString(), AppRun.texts(result.window.decorView).any { "HELLO SCANNER" in it })

        result.findViewById<View>(R.id.action_save).performClick()
        val saved = AppRun.next(SavedResultActivity::class.java)
        // The path in the "doc" extra is used to read the stored row back, so the type, file and
        // content checked are those of the database row, not those of the extra.
        val doc = AppDatabase.database.documentDao().get((saved.intent.getSerializableExtra("doc") as Document).path)!!
        assertEquals("GENERAL_TEXT", doc.type)
        assertTrue(File(doc.path).exists())
        assertTrue(doc.content, "HELLO SCANNER" in doc.content)
        assertEquals(doc.content, 2, Regex("TOTAL FIVE").findAll(doc.content).count())  // a repeated line stays
    }

    @Test
    fun aServerErrorReplyEndsInTheFailureToastAfterThePageProgress() {
        val capture = capture("wz", AppRun.drawText("ONE", "one.jpg"), AppRun.drawText("TWO", "two.jpg"))
        initBaiduApi("expired")  // what App does with a stale saved token when the token call fails
        capture.findViewById<View>(R.id.operation_recog).performClick()
        // One idle is enough for the progress of the two-page run to show. After the toast, the
        // recognising indicator must be hidden.
        AppRun.idle()
        assertEquals(View.VISIBLE, capture.findViewById<View>(R.id.multi_image_progress).visibility)
        AppRun.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(capture.getString(R.string.recog_error_toast_common), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, capture.findViewById<View>(R.id.recognizing).visibility)
    }

    @Test
    fun aPictureThatDoesNotDecodeEndsInTheFailureToastInEachTextMode() {
        // The file holds text, not image data, so no mode can decode it.
        val noPicture = File(AppRun.app.cacheDir, "scan.jpg").apply { writeText("scan") }.path
        listOf("GENERAL_TEXT", "wltp", "sxsb", "sz").forEach { type ->
            val before = ShadowToast.shownToastCount()
            val capture = capture(type, noPicture)
            capture.findViewById<View>(R.id.operation_recog).performClick()
            AppRun.waitFor { ShadowToast.shownToastCount().takeIf { it > before } }
            assertEquals(type, capture.getString(R.string.recog_error_toast_common), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun withNoFreeTryLeftTheBlurredPaywallShowsAndNothingIsSent() {
        // Records a try for this type, which leaves no free try. After three seconds the paywall
        // part shows, and draining every started intent must turn up no result page.
        AppFeatures.recordTryCount("GENERAL_TEXT")
        val capture = capture("GENERAL_TEXT", AppRun.drawText("PAID"))
        capture.findViewById<View>(R.id.operation_recog).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, capture.findViewById<View>(R.id.vip_part).visibility)
        val started = generateSequence { shadowOf(AppRun.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), GeneralResultActivity::class.java.name in started)
    }

    @Test
    fun savingAgainUnderANewTitleRenamesTheFile() {
        val capture = capture("GENERAL_TEXT", AppRun.drawText("FIRST"))
        capture.findViewById<View>(R.id.operation_recog).performClick()
        val result = AppRun.next(GeneralResultActivity::class.java)
        result.findViewById<View>(R.id.action_save).performClick()
        // The first save gives the path the rename must later clear.
        val first = (AppRun.next(SavedResultActivity::class.java).intent.getSerializableExtra("doc") as Document).path

        assertTrue(result.findViewById<View>(R.id.edit_button).run { width > 0 && height > 0 })
        // Renaming to "notes" through the edit dialog and saving again with the dialog confirmed
        // must move the row and the file to "notes" in the same folder. No row remains under the
        // old path, and the old file is removed.
        result.findViewById<View>(R.id.edit_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit).setText("notes")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
        result.findViewById<View>(R.id.action_save).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
        AppRun.next(SavedResultActivity::class.java)

        val dao = AppDatabase.database.documentDao()
        assertNull(dao.get(first))
        val renamed = dao.get(File(File(first).parent, "notes").path)!!
        assertTrue(File(renamed.path).exists())
        assertFalse(File(first).exists())
    }
}
