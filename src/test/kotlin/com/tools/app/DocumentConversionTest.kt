/*
 * Drives recognition of a drawn text image into converted office files. A capture page with type
 * wz_c or bgwz_c is launched and recognised over the shared HTTP client. When the capture page
 * finishes, a GeneralResultActivity opens, whose Document content is JSON naming the Word, Excel
 * or table file written. The helpers parse that content, find the WebView in the preview fragment
 * and fetch the address it loaded so the preview HTML can be searched. Further checks cover PDF
 * export, saving, the server-failure toast and timing, the download listener, a re-attached
 * preview, and the page's file chooser.
 */
package com.tools.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebChromeClient
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.gson.Gson
import com.hnmg.scanner.go.R
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.factory.SaveFileResult
import com.tools.app.factory.TableSaveResult
import com.tools.app.net.getHttpClient
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.GeneralResultActivity
import com.tools.app.ui.SavedResultActivity
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** J8: capture result → doc_convert / table by the stand-in → Word, Excel and PDF files → online preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentConversionTest {

    /** Waits as [AppRun.waitFor] does, the main looper's clock running on while no request is under way (each poll waits a second). */
    private fun <T> waitPolling(done: () -> T?): T = AppRun.waitFor {
        // The clock moves on by 100 ms only while the OkHttp dispatcher has no call running, so
        // time-based steps are not advanced while a response is pending.
        if (getHttpClient().dispatcher.runningCallsCount() == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    private fun convert(type: String, image: String): CaptureResultActivity {
        CaptureResultActivity.launch(AppRun.start(), arrayListOf(image), type)
        val capture = AppRun.next(CaptureResultActivity::class.java)
        capture.findViewById<View>(R.id.operation_recog).performClick()
        return capture
    }

    /** The result page the conversion opens, after the capture page closes. */
    private fun result(capture: CaptureResultActivity): GeneralResultActivity {
        // takeIf turns a false isFinishing into null, so the wait lasts until the capture page has
        // closed.
        waitPolling { capture.isFinishing.takeIf { it } }
        return AppRun.next(GeneralResultActivity::class.java)
    }

    /**
     * The result's recognized_doc extra carries the Document whose content holds the saved files'
     * JSON.
     */
    private fun content(result: GeneralResultActivity) = (result.intent.getSerializableExtra("recognized_doc") as Document).content

    /**
     * The fragment is looked up by its tag, fragment, and the cast requires the first child of its
     * container to be the WebView.
     */
    private fun webView(result: GeneralResultActivity): WebView =
        result.supportFragmentManager.findFragmentByTag("fragment")!!.requireView()
            .findViewById<FrameLayout>(R.id.container).getChildAt(0) as WebView

    /** The page the preview's WebView loads, fetched as the WebView would (it leaves line breaks out of a URL). */
    private fun previewPage(result: GeneralResultActivity): String =
        URL(waitPolling { shadowOf(webView(result)).lastLoadedUrl?.takeIf { "onlinePreview" in it } }.replace("\n", "")).readText()

    /**
     * stringCellValue throws for a cell that does not hold text, so every cell read here, 30
     * included, must be stored as a string.
     */
    private fun rows(path: String): List<List<String>> =
        XSSFWorkbook(File(path).inputStream()).getSheetAt(0).map { row -> row.map { it.stringCellValue } }

    @Test
    fun aWordConversionWritesWordAndExcelPreviewsTheWordMakesAPdfAndSaves() {
        // The one drawn line must become a single Word paragraph and one Excel row with one cell
        // per word.
        val result = result(convert("wz_c", AppRun.drawLines("HELLO SCANNER")))
        val saved = Gson().fromJson(content(result), SaveFileResult::class.java)
        assertEquals("HELLO SCANNER", XWPFDocument(File(saved.wordPath!!).inputStream()).paragraphs.joinToString { it.text })
        assertEquals(listOf(listOf("HELLO", "SCANNER")), rows(saved.excelPath!!))
        assertTrue("HELLO SCANNER" in previewPage(result))
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.action_word).visibility)

        result.findViewById<View>(R.id.action_pdf).performClick()
        // The PDF action writes one file into filesDir/pdf; singleOrNull keeps waiting until
        // exactly one non-empty file exists.
        assertTrue(waitPolling { File(result.filesDir, "pdf").listFiles()?.singleOrNull() }.length() > 0)
        result.findViewById<View>(R.id.action_save).performClick()
        val doc = AppRun.next(SavedResultActivity::class.java).intent.getSerializableExtra("doc") as Document
        assertEquals("wz_c", AppDatabase.database.documentDao().get(doc.path)!!.type)
    }

    @Test
    fun aTaskFailingOnTheServerEndsThePollingAtOnceAndWithNoTableTheFailureToastShows() {
        val start = SystemClock.uptimeMillis()
        // An image with no drawn lines makes the task fail on the server, which must end in the
        // common failure toast.
        val capture = convert("wz_c", AppRun.drawLines())
        waitPolling { ShadowToast.getTextOfLatestToast() }
        assertEquals(capture.getString(R.string.recog_error_toast_common), ShadowToast.getTextOfLatestToast())
        // The 15 s bound on uptime shows the failure ended the polling at once instead of it
        // running on.
        assertTrue(SystemClock.uptimeMillis() - start < 15_000)
    }

    @Test
    fun aTableBecomesAnExcelFileWhosePreviewShowsItsCellsAndDownloads() {
        val result = result(convert("bgwz_c", AppRun.drawLines("NAME AGE", "ALICE 30")))
        val saved = Gson().fromJson(content(result), TableSaveResult::class.java)
        // Each drawn line becomes one row of the saved workbook, split into cells at the space.
        assertEquals(listOf(listOf("NAME", "AGE"), listOf("ALICE", "30")), rows(saved.path))
        val page = previewPage(result)
        assertTrue(page, "<td>ALICE</td><td>30</td>" in page)

        val web = webView(result)
        val progress = result.findViewById<View>(R.id.web_progress)
        // The WebViewClient callbacks are driven by hand: the progress view shows when a page
        // starts and becomes INVISIBLE, keeping its space, when it finishes.
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.INVISIBLE, progress.visibility)
        // The first href in the preview HTML is handed to the download listener, which must write
        // a non-empty .html file to cacheDir holding the same rows as the saved workbook.
        val link = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        shadowOf(web).downloadListener.onDownloadStart(link, "", "", "application/octet-stream", 0)
        val downloaded = waitPolling { result.cacheDir.listFiles { f -> f.name.endsWith(".html") }?.singleOrNull()?.takeIf { it.length() > 0 } }
        assertEquals(rows(saved.path), rows(downloaded.path))
    }

    @Test
    fun thePreviewAddressCarriesTheWholeLinkAReshownPreviewHasOneWebViewAndAnUploadGetsItsFile() {
        val result = result(convert("wz_c", AppRun.drawLines("HELLO SCANNER")))
        val address = waitPolling { shadowOf(webView(result)).lastLoadedUrl?.takeIf { "onlinePreview" in it } }
        // The loaded address may hold no whitespace at all. Its url parameter decodes from Base64
        // to a link that must be a single http or https URL.
        assertFalse(address, address.any { it.isWhitespace() })
        val link = String(Base64.decode(Uri.parse(address).getQueryParameter("url"), Base64.DEFAULT))
        assertTrue(link, Regex("https?://[^\\s]+").matches(link))

        val preview = result.supportFragmentManager.findFragmentByTag("fragment")!!
        // Detaching and re-attaching the fragment rebuilds its view; afterwards the container must
        // hold one child, not a second WebView beside the first.
        result.supportFragmentManager.beginTransaction().detach(preview).commitNow()
        result.supportFragmentManager.beginTransaction().attach(preview).commitNow()
        assertEquals(1, preview.requireView().findViewById<FrameLayout>(R.id.container).childCount)

        val web = webView(result)
        var chosen: List<Uri>? = null
        // The chooser parameters ask for a single image; createIntent returns ACTION_GET_CONTENT,
        // yet the page is expected to start ACTION_PICK.
        val images = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        shadowOf(web).webChromeClient.onShowFileChooser(web, { chosen = it?.toList() }, images)
        // The chooser asks for a permission first. Granting it on the app and passing the grant to
        // onRequestPermissionsResult lets the pick go ahead.
        val ask = shadowOf(result).lastRequestedPermission
        shadowOf(AppRun.app).grantPermissions(*ask.requestedPermissions)
        result.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val pick = shadowOf(result).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = Uri.parse("content://media/photo.jpg")
        shadowOf(result).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The picked URI must reach the WebView's callback as a one-item list.
        assertEquals(listOf(photo), chosen)
    }
}
