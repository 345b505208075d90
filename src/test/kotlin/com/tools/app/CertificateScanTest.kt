/*
 * Drives the certificate scan and the image-to-PDF flows through their pages under Robolectric,
 * and checks the files and database rows they leave. Pictures come from a gallery pick on the
 * camera page or are drawn directly. ScanEditActivity crops or turns each side, and
 * ScanResultActivity lays the sides out on a page, exports a PDF, saves, renames and reopens.
 * Picked images go through CaptureResultActivity to ImageToPdfResultActivity. Shared PDFs are
 * parsed with PdfReader to reach the first page's picture, and saved documents are reread through
 * the document DAO. The paid state is cleared after every test, so no test starts as a VIP user.
 */
package com.tools.app

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.geometry.Location
import com.hnmg.scanner.go.R
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.ImageToPdfResultActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.SavedResultActivity
import com.tools.app.ui.ScanCameraActivity
import com.tools.app.ui.ScanEditActivity
import com.tools.app.ui.ScanResultActivity
import com.tools.app.ui.VipActivity
import com.tools.app.ui.view.CropView
import com.tools.app.ui.view.ScanWaterMarkView
import com.tools.app.common.AppFeatures
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.ScannerServer
import java.io.File
import java.time.Duration

/** J10: certificate scan (camera → edit → A4 composite → PDF, save) and picked images → PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CertificateScanTest {

    @After
    fun notVip() = AppRun.forgetPaidUser()

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The PDF the app hands to the share sheet: its reader and its first page's picture. */
    private fun sharedPdf(): Pair<PdfReader, Bitmap> {
        // nextStartedActivity removes each intent it returns, so any activities started before the
        // share intent are popped and discarded while waiting.
        val send = AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } }
        assertEquals("application/pdf", send.type)
        // The stream URI is opened through the content resolver, the way a receiving app would
        // open it; use closes the stream once PdfReader has been built.
        val reader = AppRun.app.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { PdfReader(it) }
        // Page 1's resources list its XObjects; the first key is taken as the page picture, so the
        // check relies on the picture being listed first.
        val pictures = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
        // getStreamBytesRaw returns the stream bytes without applying its filters, so the embedded
        // JPEG bytes go straight to BitmapFactory.
        val jpeg = PdfReader.getStreamBytesRaw(PdfReader.getPdfObject(pictures.get(pictures.keys.first())) as PRStream)
        return reader to BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
    }

    /**
     * Counts the pixels in rows top until bottom whose red channel is below 100. For example,
     * darkPixels(page, 0, page.height / 2) looks only at the upper half, and a count above zero
     * means dark content there.
     */
    private fun darkPixels(bitmap: Bitmap, top: Int = 0, bottom: Int = bitmap.height): Int {
        // With stride bitmap.width, getPixels fills the array row by row across the full width of
        // the band.
        val pixels = IntArray(bitmap.width * (bottom - top)).also { bitmap.getPixels(it, 0, bitmap.width, 0, top, bitmap.width, bottom - top) }
        return pixels.count { Color.red(it) < 100 }
    }

    /**
     * The right button confirms the text just typed; these tests use it for titles, watermarks and
     * the save prompt.
     */
    private fun typeIntoDialog(text: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit).setText(text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
    }

    /** The path of the document the saved page shows. */
    private fun savedPath() = (AppRun.next(SavedResultActivity::class.java).intent.getSerializableExtra("doc") as Document).path

    /**
     * Each call starts from a fresh splash. The 300 ms idle lets the edit page's posted setup run
     * before callers query the crop view's coordinates.
     */
    private fun edit(type: Int, vararg sides: String): ScanEditActivity {
        ScanEditActivity.start(AppRun.start(), arrayListOf(*sides), type)
        return AppRun.next(ScanEditActivity::class.java).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
    }

    /** A finger drag on [view] after a frame is drawn (the crop handles take their places when drawn). */
    private fun drag(view: View, from: Location, to: Location) {
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        // All three events share one time stamp. DOWN grabs a handle at from, MOVE carries it to
        // the target, and UP releases it there.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, at) ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.getX.toFloat(), at.getY.toFloat(), 0))
        }
    }

    @Test
    fun twoDrawnSidesBecomeASavedCertificateAndAOnePagePdf() {
        val splash = AppRun.start()
        ScanCameraActivity.start(splash)
        val camera = AppRun.next(ScanCameraActivity::class.java)
        // HomeTabsTest.Gallery is registered for the media authority used by the content URIs
        // below. The drawn FRONT and BACK pictures are copied into filesDir/gallery under the same
        // names the URIs end in.
        Robolectric.setupContentProvider(HomeTabsTest.Gallery::class.java, "media")
        val gallery = File(AppRun.app.filesDir, "gallery").apply { mkdirs() }
        val uris = listOf("FRONT", "BACK").map { side ->
            File(AppRun.drawText(side, "$side.jpg")).copyTo(File(gallery, "$side.jpg"))
            Uri.parse("content://media/$side.jpg")
        }
        // The gallery button must be laid out with a real size, so a click on a view a user could
        // not reach does not pass.
        assertTrue(camera.findViewById<View>(R.id.gallery).run { width > 0 && height > 0 })
        camera.findViewById<View>(R.id.gallery).performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult
        // Both pictures come back in one result as a two-item ClipData, FRONT first, as a
        // multi-select picker answers.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) } })

        AppRun.next(ScanEditActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        val result = AppRun.next(ScanResultActivity::class.java)
        settle()
        // let returns image2's drawable only once image1 has one, so the wait ends when both sides
        // are shown.
        AppRun.waitFor { result.findViewById<ImageView>(R.id.image1).drawable?.let { result.findViewById<ImageView>(R.id.image2).drawable } }
        result.findViewById<View>(R.id.action_pdf).performClick()
        val (pdf, page) = sharedPdf()
        assertEquals(1, pdf.numberOfPages)
        // The single page is taller than wide, and both its halves hold dark pixels, so the two
        // sides are stacked one above the other.
        assertTrue(pdf.getPageSize(1).height > pdf.getPageSize(1).width)
        assertTrue(darkPixels(page, 0, page.height / 2) > 0 && darkPixels(page, page.height / 2) > 0)

        result.findViewById<View>(R.id.action_ocr).performClick()
        // The OCR action must start CaptureResultActivity with type GENERAL_TEXT; other activities
        // started meanwhile are popped and ignored.
        assertEquals("GENERAL_TEXT", AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.component?.className == CaptureResultActivity::class.java.name } }.getStringExtra("type"))
        result.findViewById<View>(R.id.action_save).performClick()
        val saved = AppRun.next(SavedResultActivity::class.java)
        // The Document carried by the saved page's intent is looked up again by its path, so the
        // checks read the stored row and not the intent extra.
        val doc = AppDatabase.database.documentDao().get((saved.intent.getSerializableExtra("doc") as Document).path)!!
        assertEquals("zjsm", doc.type)
        assertTrue(File(doc.path).exists())
        // Both side images are listed on the row and still exist as files.
        assertEquals(2, doc.imagePaths.count { File(it).exists() })
    }

    @Test
    fun pickedImagesBecomeAnExportedPdfOfTwoImagesPerA4Page() {
        val splash = AppRun.start()
        val images = arrayListOf(AppRun.drawText("ONE", "1.jpg"), AppRun.drawText("TWO", "2.jpg"), AppRun.drawText("THREE", "3.jpg"))
        CaptureResultActivity.launch(splash, images, "tp_pdf")
        AppRun.next(CaptureResultActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        val result = AppRun.next(ImageToPdfResultActivity::class.java)
        settle()

        AppRun.waitFor { result.findViewById<ImageView>(R.id.image2).drawable }
        result.findViewById<View>(R.id.pdf_action).performClick()
        val (pdf, page) = sharedPdf()
        // The first page is expected to measure 2100 wide and 2 × 2970 = 5940 high, and its upper
        // half must hold dark content; only page 1 is checked.
        assertEquals(2100f to 2 * 2970f, pdf.getPageSize(1).width to pdf.getPageSize(1).height)
        assertTrue(darkPixels(page, 0, page.height / 2) > 0)

        // The back button must be laid out before it is clicked. Its dialog's left button leads on
        // to MainActivity, and the save button of the same result instance is clicked afterwards.
        assertTrue(result.findViewById<View>(R.id.back_button).run { width > 0 && height > 0 })
        result.findViewById<View>(R.id.back_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_left).performClick()
        AppRun.next(MainActivity::class.java)
        result.findViewById<View>(R.id.save_action).performClick()
        val saved = AppRun.next(SavedResultActivity::class.java)
        val doc = AppDatabase.database.documentDao().get((saved.intent.getSerializableExtra("doc") as Document).path)!!
        assertEquals("tp_pdf", doc.type)
        // All three picked images are kept in imagePaths, one per picture.
        assertEquals(3, doc.imagePaths.size)
    }

    @Test
    fun aCornerDraggedPastTheImageStopsAtItsEdgeAndSidesDraggedInwardCutTheImage() {
        val edit = edit(0, AppRun.drawText("CARD"))
        val crop = edit.findViewById<CropView>(R.id.crop)
        // toScreenLoc maps image coordinates to crop view coordinates, here the corners (0, 0) and
        // (1400, 400) of the drawn picture.
        val topLeft = crop.toScreenLoc(Location(0, 0))
        val bottomRight = crop.toScreenLoc(Location(1400, 400))
        // The top-left handle is dragged 50 px beyond the image, up and left; the later cut size
        // is correct only if that corner stays at the image origin.
        drag(crop, topLeft, Location(topLeft.getX - 50, topLeft.getY - 50))
        // right and bottom lie three quarters of the way across and down the image on screen,
        // which is image x 1050 and y 300 for a 1400 × 400 picture.
        val right = topLeft.getX + (bottomRight.getX - topLeft.getX) * 3 / 4
        val bottom = topLeft.getY + (bottomRight.getY - topLeft.getY) * 3 / 4
        // The right edge is grabbed at its vertical midpoint and moved in to right. The bottom
        // edge is then grabbed midway along the new width and moved up to bottom.
        drag(crop, Location(bottomRight.getX, (topLeft.getY + bottomRight.getY) / 2), Location(right, (topLeft.getY + bottomRight.getY) / 2))
        drag(crop, Location((topLeft.getX + right) / 2, bottomRight.getY), Location((topLeft.getX + right) / 2, bottom))

        edit.findViewById<View>(R.id.operation_recog).performClick()
        val cut = AppRun.next(ScanResultActivity::class.java).intent.getStringArrayListExtra("uri")!![0]
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(cut, it) }
        // The cut should be 1400 × 3/4 = 1050 wide and 400 × 3/4 = 300 high; the 15 px tolerance
        // absorbs rounding between screen and image coordinates.
        assertEquals(1050.0, size.outWidth.toDouble(), 15.0)
        assertEquals(300.0, size.outHeight.toDouble(), 15.0)
    }

    @Test
    fun theMagnifierShowsTheImageUnderTheDraggedCorner() {
        // The strip is 1400 × 400 and white, with its left 175 px black; the corner is moved to
        // image point (500, 100), inside the white part.
        val strip = Bitmap.createBitmap(1400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(strip).drawRect(0f, 0f, 175f, 400f, Paint().apply { color = Color.BLACK })
        val file = File(AppRun.app.cacheDir, "strip.jpg").apply { outputStream().use { strip.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
        val crop = edit(0, file.path).findViewById<CropView>(R.id.crop)
        val from = crop.toScreenLoc(Location(0, 0))
        val to = crop.toScreenLoc(Location(500, 100))
        crop.draw(Canvas(Bitmap.createBitmap(crop.width, crop.height, Bitmap.Config.ARGB_8888)))
        val time = SystemClock.uptimeMillis()
        // With DOWN and MOVE but no UP the drag is still under way, so the magnifier is drawn into
        // the frame captured next.
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to).forEach { (action, at) ->
            crop.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.getX.toFloat(), at.getY.toFloat(), 0))
        }
        val frame = Bitmap.createBitmap(crop.width, crop.height, Bitmap.Config.ARGB_8888).also { crop.draw(Canvas(it)) }
        // The expected magnifier centre is radius from the top and radius from the left or right
        // edge, the side given by isLeftMagnifier, with radius an eighth of the view width.
        val radius = crop.width / 8
        // beside the cross at the magnifier's centre: the image just right of and below the corner, white
        assertTrue(Color.red(frame.getPixel((if (crop.isLeftMagnifier) radius else crop.width - radius) + 6, radius + 6)) > 200)
    }

    @Test
    fun aSideTurnedRightIsSavedTurned() {
        val edit = edit(0, AppRun.drawText("CARD"))
        edit.findViewById<View>(R.id.operation_right).performClick()
        edit.findViewById<View>(R.id.operation_recog).performClick()
        val turned = BitmapFactory.decodeFile(AppRun.next(ScanResultActivity::class.java).intent.getStringArrayListExtra("uri")!![0])
        // Turning right swaps the 1400 × 400 picture to 400 × 1400.
        assertEquals(400 to 1400, turned.width to turned.height)
        // The test passes only if the whole of the turned picture's dark content lies in its first
        // 700 rows and none below.
        assertTrue(darkPixels(turned, 0, 700) > 0 && darkPixels(turned, 700) == 0)
    }

    @Test
    fun withTheFreeTryUsedTheBlurredPaywallStaysUntilTheUserIsVip() {
        // A try for zjsm is recorded before recognising, so this run meets the blurred paywall
        // instead of the result page.
        AppFeatures.recordTryCount("zjsm")
        val edit = edit(0, AppRun.drawText("CARD"))
        edit.findViewById<View>(R.id.operation_recog).performClick()
        // Three seconds of main-looper time let the recognise step finish before the paywall part
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.vip_part).visibility)
        // Every started activity is drained, and none of them may be the result page while the
        // paywall shows.
        val started = generateSequence { shadowOf(AppRun.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), ScanResultActivity::class.java.name in started)
        edit.findViewById<View>(R.id.vip_btn).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(AppRun.app).nextStartedActivity.component!!.className)

        // The user state must be loaded before the server marks the user paid. loadUserInfo then
        // runs to completion under runBlocking, so the next click on the same button sees a VIP
        // user.
        AppRun.waitFor { PaySdk.userState.value }
        ScannerServer.markPaid()
        runBlocking { PaySdk.loadUserInfo() }
        edit.findViewById<View>(R.id.vip_btn).performClick()
        AppRun.next(ScanResultActivity::class.java)
    }

    @Test
    fun thePortraitCompositeStacksTheSidesAndTheLandscapeOneFillsALandscapePage() {
        val splash = AppRun.start()
        ScanResultActivity.start(splash, arrayListOf(AppRun.drawText("FRONT", "f.jpg"), AppRun.drawText("BACK", "b.jpg")), 1)
        val portrait = AppRun.next(ScanResultActivity::class.java)
        settle()
        val page = portrait.findViewById<View>(R.id.portrait_preview)
        for (side in listOf(R.id.image1, R.id.image2)) {
            // Each side's width must be 856/2100 of the portrait page preview's width, within one
            // pixel.
            assertEquals(page.width * 856 / 2100f, portrait.findViewById<View>(side).width.toFloat(), 1f)
        }

        // A single side with type 7 gives the landscape layout, in which the portrait preview is
        // gone.
        ScanResultActivity.start(splash, arrayListOf(AppRun.drawText("LICENCE", "l.jpg")), 7)
        val landscape = AppRun.next(ScanResultActivity::class.java)
        settle()
        assertEquals(View.GONE, landscape.findViewById<View>(R.id.portrait_preview).visibility)
        val sheet = landscape.findViewById<View>(R.id.landscape_preview)
        // The landscape image spans 2897/2970 of its sheet's width, within one pixel.
        assertEquals(sheet.width * 2897 / 2970f, landscape.findViewById<View>(R.id.landscape_image).width.toFloat(), 1f)
        landscape.findViewById<View>(R.id.action_pdf).performClick()
        val (pdf, _) = sharedPdf()
        // The exported page is wider than tall for the landscape layout.
        assertTrue(pdf.getPageSize(1).width > pdf.getPageSize(1).height)
    }

    @Test
    fun aSavedCertificateReopensFromItsPathWithItsWatermarkAndSavesUnderANewTitle() {
        ScanResultActivity.start(AppRun.start(), arrayListOf(AppRun.drawText("FRONT", "f.jpg"), AppRun.drawText("BACK", "b.jpg")), 1)
        val result = AppRun.next(ScanResultActivity::class.java)
        // The watermark action opens a dialog whose typed text, COPY, is drawn as the watermark
        // and saved with the document.
        result.findViewById<View>(R.id.action_watermark).performClick()
        typeIntoDialog("COPY")
        result.findViewById<View>(R.id.action_save).performClick()
        val first = (AppRun.next(SavedResultActivity::class.java).intent.getSerializableExtra("doc") as Document).path

        // startForPath reopens the certificate from the saved path alone, and the watermark must
        // come back with it.
        ScanResultActivity.startForPath(result, first)
        val reopened = AppRun.next(ScanResultActivity::class.java)
        assertEquals("COPY", reopened.findViewById<ScanWaterMarkView>(R.id.portrait_watermark).mWaterMark)
        reopened.findViewById<View>(R.id.edit).performClick()
        typeIntoDialog("passport")
        reopened.findViewById<View>(R.id.action_save).performClick()
        // Saving a reopened certificate asks first, and the right button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
        AppRun.next(SavedResultActivity::class.java)

        val dao = AppDatabase.database.documentDao()
        // The renamed document sits in the same folder as the first, under the new title and with
        // the same type, while the file at the first path is gone.
        val renamed = dao.get(File(File(first).parent, "passport").path)!!
        assertEquals("zjsm", renamed.type)
        assertTrue(File(renamed.path).exists() && !File(first).exists())
    }

    @Test
    fun savingAgainOrSavingTheReopenedCertificateKeepsOneDocumentUnderItsNameWithItsImages() {
        ScanResultActivity.start(AppRun.start(), arrayListOf(AppRun.drawText("FRONT", "f.jpg"), AppRun.drawText("BACK", "b.jpg")), 1)
        val result = AppRun.next(ScanResultActivity::class.java)
        result.findViewById<View>(R.id.edit).performClick()
        typeIntoDialog("passport")
        result.findViewById<View>(R.id.action_save).performClick()
        val first = savedPath()
        // A second save of the same result asks first; after the right button the saved path must
        // equal the first one, so no copy is added.
        result.findViewById<View>(R.id.action_save).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
        assertEquals(first, savedPath())

        // Reopening from the path must restore the title, and saving again without changes keeps
        // the same path.
        ScanResultActivity.startForPath(result, first)
        val reopened = AppRun.next(ScanResultActivity::class.java)
        assertEquals("passport", reopened.findViewById<TextView>(R.id.edit_title).text.toString())
        reopened.findViewById<View>(R.id.action_save).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
        assertEquals(first, savedPath())
        // Both side images are still on disk after the repeated saves.
        assertEquals(2, AppDatabase.database.documentDao().get(first)!!.imagePaths.count { File(it).exists() })
    }

    @Test
    fun savingThePdfAgainKeepsOneDocumentWithItsImages() {
        CaptureResultActivity.launch(AppRun.start(), arrayListOf(AppRun.drawText("ONE", "1.jpg"), AppRun.drawText("TWO", "2.jpg")), "tp_pdf")
        AppRun.next(CaptureResultActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        val result = AppRun.next(ImageToPdfResultActivity::class.java)
        result.findViewById<View>(R.id.save_action).performClick()
        val first = savedPath()
        result.findViewById<View>(R.id.save_action).performClick()
        // On the PDF result page the repeat-save dialog is answered with its left button; the
        // document must keep its path and both images.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_left).performClick()
        assertEquals(first, savedPath())
        assertEquals(2, AppDatabase.database.documentDao().get(first)!!.imagePaths.count { File(it).exists() })
    }
}
