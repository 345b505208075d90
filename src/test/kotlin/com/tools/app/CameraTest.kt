/*
 * Runs the OCR camera, the certificate-scan camera and the debug screen under Robolectric. Each
 * test starts the app through AppRun, launches a camera activity, taps its controls and follows
 * the intent it starts next. Delivered images are checked with size(), which decodes only their
 * bounds, and intents are checked by their type, language and uri extras. Gallery picks are
 * answered by pickPhoto, which writes a real JPEG and returns it as a content uri served by the
 * HomeTabsTest.Gallery provider.
 */
package com.tools.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hnmg.scanner.go.R
import com.tools.app.common.FlashModeEvent
import com.tools.app.common.ZoomRatioEvent
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.DebugActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.ScanCameraActivity
import com.tools.app.ui.ScanEditActivity
import com.tools.app.ui.view.ScanMaskView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** J3 and J15: the OCR camera and the certificate-scan camera deliver their images to the next screens; the debug screen picks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {

    private fun ocrCamera(type: String): OcrCameraActivity {
        // The type string goes to the OCR camera and comes back as the type extra of
        // CaptureResultActivity, for example "wz".
        OcrCameraActivity.start(AppRun.start(), type)
        return AppRun.next(OcrCameraActivity::class.java)
    }

    private fun scanCamera(): ScanCameraActivity {
        ScanCameraActivity.start(AppRun.start())
        return AppRun.next(ScanCameraActivity::class.java)
    }

    private fun click(activity: Activity, id: Int) {
        // Image views must have a real size on screen before they are clicked; other views are
        // clicked as they are.
        assertTrue(activity.findViewById<View>(id).run { this !is ImageView || width > 0 && height > 0 })
        activity.findViewById<View>(id).performClick()
        AppRun.idle()
    }

    private fun clickRow(activity: Activity, position: Int) {
        val strip = activity.findViewById<RecyclerView>(R.id.mode_recyclerview)
        // Scrolling and idling first makes the row at that position bound; otherwise
        // findViewHolderForAdapterPosition can return null and the !! throws.
        strip.scrollToPosition(position)
        AppRun.idle()
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.idle()
    }

    /** The gallery answers the pick with a photo the test made (content://media/photo.jpg). */
    private fun pickPhoto(activity: Activity, width: Int = 300, height: Int = 200) {
        Robolectric.setupContentProvider(HomeTabsTest.Gallery::class.java, "media")
        val file = File(File(AppRun.app.filesDir, "gallery").apply { mkdirs() }, "photo.jpg")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The gallery tap must already have started an ACTION_PICK for result; it is answered with
        // RESULT_OK and the content uri.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/photo.jpg")))
        AppRun.idle()
    }

    /**
     * inJustDecodeBounds reads only the image header, so the pair is (width, height) without any
     * pixels being decoded.
     */
    private fun size(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }.let { it.outWidth to it.outHeight }

    @Test
    fun aShotInTheOcrCameraReachesTheCaptureResultWithItsImageAndType() {
        val camera = ocrCamera("wz")
        click(camera, R.id.capture)
        val capture = AppRun.next(CaptureResultActivity::class.java)
        assertEquals("wz", capture.intent.getStringExtra("type"))
        // An upright shot is delivered as a single portrait image of 1080 by 1440.
        assertEquals(1080 to 1440, size(capture.intent.getStringArrayListExtra("uri")!!.single()))
    }

    @Test
    fun aShotWithThePhoneTurnedIsDeliveredTurned() {
        val camera = ocrCamera("wz")
        // With the listener told the phone is at 90 degrees, the same shot arrives as 1440 by
        // 1080. The finally block restores 0 even when the click fails.
        val orientation = OcrCameraActivity.OrientationListener(camera)
        orientation.onOrientationChanged(90)
        try {
            click(camera, R.id.capture)
        } finally {
            orientation.onOrientationChanged(0)
        }
        val capture = AppRun.next(CaptureResultActivity::class.java)
        assertEquals(1440 to 1080, size(capture.intent.getStringArrayListExtra("uri")!!.single()))
    }

    @Test
    fun aPickedPhotoForPhotoTranslationGoesOnWithTheChosenLanguages() {
        val camera = ocrCamera("pzfy")
        click(camera, R.id.lang_to)
        // Row 0 of the target language list gives dstLang "en", while srcLang stays "auto"; the
        // picked 300 by 200 photo keeps its size.
        camera.findViewById<RecyclerView>(R.id.lang_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        click(camera, R.id.gallery)
        pickPhoto(camera)
        val capture = AppRun.next(CaptureResultActivity::class.java)
        assertEquals(listOf("pzfy", "auto", "en"), listOf("type", "srcLang", "dstLang").map { capture.intent.getStringExtra(it) })
        assertEquals(300 to 200, size(capture.intent.getStringArrayListExtra("uri")!!.single()))
    }

    @Test
    fun theMultiShotModeCountsItsShotsAndTheThumbnailOpensThemAll() {
        val camera = ocrCamera("wz")
        // Row 2 of the mode strip is multi-shot mode, with the type "bgwd". Shots there only raise
        // the counter and start no activity until the thumbnail is tapped, which then passes both
        // images.
        clickRow(camera, 2)
        click(camera, R.id.capture)
        click(camera, R.id.capture)
        assertEquals("2", camera.findViewById<TextView>(R.id.capture_count).text.toString())
        assertNull(shadowOf(AppRun.app).nextStartedActivity)
        click(camera, R.id.multi_image_container)
        val capture = AppRun.next(CaptureResultActivity::class.java)
        assertEquals("bgwd", capture.intent.getStringExtra("type"))
        assertEquals(2, capture.intent.getStringArrayListExtra("uri")!!.size)
    }

    @Test
    fun aCancelledGalleryPickStaysOnTheCamera() {
        val camera = ocrCamera("wz")
        click(camera, R.id.gallery)
        val pick = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        AppRun.idle()
        // Each started intent is mapped to its action, or to its class name when it has none; only
        // the pick itself must have been started, and the camera keeps running.
        val started = generateSequence { shadowOf(AppRun.app).nextStartedActivity }.map { it.action ?: it.component!!.className }.toList()
        assertEquals(listOf(Intent.ACTION_PICK), started)
        assertFalse(camera.isFinishing)
    }

    @Test
    fun theFlashModeChosenInOneCameraIsKeptForTheNextStart() {
        val camera = ocrCamera("wz")
        assertEquals(R.drawable.ic_flash_auto, shadowOf(camera.findViewById<ImageView>(R.id.flash).drawable).createdFromResId)
        click(camera, R.id.flash)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.flash_chooser).visibility)
        click(camera, R.id.flash_on)
        assertEquals(View.GONE, camera.findViewById<View>(R.id.flash_chooser).visibility)
        // The flash and zoom events are posted through the flow bus, after which the camera shows
        // the flash-on icon and a zoom of 2.0x.
        postEvent(FlashModeEvent)
        postEvent(ZoomRatioEvent, 2f)
        AppRun.idle()
        assertEquals(R.drawable.ic_flash_on, shadowOf(camera.findViewById<ImageView>(R.id.flash).drawable).createdFromResId)
        assertEquals("2.0x", camera.findViewById<TextView>(R.id.zoom_ratio).text.toString())
        // The ScanCameraActivity started next opens with flash on already selected, in both its
        // icon and its chooser.
        ScanCameraActivity.start(camera)
        val next = AppRun.next(ScanCameraActivity::class.java)
        assertEquals(R.drawable.ic_flash_on, shadowOf(next.findViewById<ImageView>(R.id.flash).drawable).createdFromResId)
        click(next, R.id.flash)
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.flash_chooser).visibility)
        assertTrue(next.findViewById<RadioButton>(R.id.flash_on).isChecked)
    }

    @Test
    fun twoShotsOfTheIdCardReachTheScanEditWithBothSides() {
        val camera = scanCamera()
        val mask = camera.findViewById<ScanMaskView>(R.id.mask)
        // The ID card needs two sides: the front template comes first, and after one shot the
        // progress reads 2/2, the template turns to the back and the tip asks for the back side.
        assertEquals("img_idcard_front.png", mask.maskTemplate)
        click(camera, R.id.capture)
        assertEquals("2/2", camera.findViewById<TextView>(R.id.image_progress).text.toString())
        assertEquals("img_idcard_back.png", mask.maskTemplate)
        assertEquals(camera.getString(R.string.scan_camera_tips_back, camera.getString(R.string.scan_1)), camera.findViewById<TextView>(R.id.scan_tips_down).text.toString())
        assertNotNull(mask.mTemplate)
        click(camera, R.id.capture)
        val edit = AppRun.next(ScanEditActivity::class.java)
        // The ID card goes on as type 1 with two uris. Row 2 in the next test is type 2, which is
        // one-sided: its progress is hidden and it goes on with one picked image.
        assertEquals(1, edit.intent.getIntExtra("type", -1))
        assertEquals(2, edit.intent.getStringArrayListExtra("uri")!!.size)
    }

    @Test
    fun aOneSidedTypeGoesOnWithOnePickedImage() {
        val camera = scanCamera()
        clickRow(camera, 2)
        assertEquals(View.GONE, camera.findViewById<View>(R.id.image_progress).visibility)
        click(camera, R.id.gallery)
        pickPhoto(camera)
        val edit = AppRun.next(ScanEditActivity::class.java)
        assertEquals(2, edit.intent.getIntExtra("type", -1))
        assertEquals(300 to 200, size(edit.intent.getStringArrayListExtra("uri")!!.single()))
    }

    @Test
    fun theDebugScreenShowsThePickedImage() {
        AppRun.start()
        // DebugActivity is built directly rather than launched from an intent; the picked 120 by
        // 80 photo appears in image_0 at an intrinsic width of 120.
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        click(debug, R.id.choose)
        pickPhoto(debug, 120, 80)
        assertEquals(120, debug.findViewById<ImageView>(R.id.image_0).drawable.intrinsicWidth)
    }
}
