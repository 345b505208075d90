/*
 * Drives the object-counting flow in Robolectric and checks the count the result screen shows. A
 * count-type tile opens the camera. The photo is either picked from the gallery or shot with the
 * capture button, and it reaches the capture result screen. Pressing recognise there opens the
 * count result screen. chooseCountType, tiles and chooseType get as far as the camera,
 * pickAndCount feeds it a picked image, and count() takes the flow from the capture result to the
 * count result. Images come from drawDots, which paints black circles on white, so each test knows
 * the expected count.
 */
package com.tools.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hnmg.scanner.go.R
import com.tools.app.db.Document
import com.tools.app.factory.getCountTags
import com.tools.app.factory.getCountTitleIds
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.ChooseCountTypeActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.ScanCountResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** J9: count type → camera → capture result → count by the stand-in → result screen with the count. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ObjectCountingTest {

    /**
     * Paints count circles of radius 50 on a 900x600 white bitmap, five per row, 170 px apart from
     * x=90, with rows 300 px apart from y=150. For example, it=6 falls in column 1, row 1, so its
     * centre is (260, 450). Only rows 0 and 1 lie inside the height, which fits up to ten dots.
     * Each call overwrites the target file, so the retry test can redraw a stored photo in place.
     */
    private fun drawDots(count: Int, file: File = File(AppRun.app.filesDir, "dots.jpg")): String {
        val bitmap = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.BLACK; isAntiAlias = true }
        repeat(count) { canvas.drawCircle(90f + (it % 5) * 170f, 150f + (it / 5) * 300f, 50f, paint) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }

    private fun chooseCountType(): ChooseCountTypeActivity {
        // AppRun.start gives the launched activity to start from, and AppRun.next returns the
        // screen that the start call opened.
        ChooseCountTypeActivity.start(AppRun.start())
        return AppRun.next(ChooseCountTypeActivity::class.java)
    }

    /** The type tiles of the count-type screen in their order, each scrolled into view. */
    private fun tiles(choose: ChooseCountTypeActivity): Sequence<View> {
        // Only items of view type 1 are tiles, so other rows are skipped. Each tile is scrolled to
        // and the looper idled before findViewHolderForAdapterPosition, because a holder that is
        // not on screen is null. The sequence is lazy, so first{} in chooseType stops scrolling at
        // the matching tile.
        val list = choose.findViewById<RecyclerView>(R.id.recyclerview)
        return (0 until list.adapter!!.itemCount).asSequence().filter { list.adapter!!.getItemViewType(it) == 1 }.map {
            list.scrollToPosition(it)
            AppRun.idle()
            list.findViewHolderForAdapterPosition(it)!!.itemView
        }
    }

    /** The camera the tile titled [title] opens. */
    private fun chooseType(title: Int): OcrCameraActivity {
        val choose = chooseCountType()
        tiles(choose).first { it.findViewById<TextView>(R.id.text).text == choose.getString(title) }.performClick()
        return AppRun.next(OcrCameraActivity::class.java)
    }

    /** The image picked from the gallery as a device's media provider hands it over, then counted. */
    private fun pickAndCount(camera: OcrCameraActivity, image: String): ScanCountResultActivity {
        // Serves the picked content URI the way a media provider would, with a cursor row holding
        // the file path and display name plus an input stream of the same file. The app can
        // resolve the image through either one.
        val uri = Uri.parse("content://media/external/images/media/1")
        val resolver = shadowOf(camera.contentResolver)
        resolver.setCursor(uri, RoboCursor().apply {
            setColumnNames(listOf("_data", "_display_name"))
            setResults(arrayOf(arrayOf<Any>(image, "IMG_0001.jpg")))
        })
        resolver.registerInputStream(uri, File(image).inputStream())
        // The button must be laid out with a real size, so the click reaches a control a user
        // could tap.
        assertTrue(camera.findViewById<View>(R.id.gallery).run { width > 0 && height > 0 })
        camera.findViewById<View>(R.id.gallery).performClick()
        // Answers the gallery pick the camera started for a result with RESULT_OK and the URI as
        // data, which moves the flow on to the capture result screen.
        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        return count()
    }

    private fun count(): ScanCountResultActivity {
        AppRun.next(CaptureResultActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        return AppRun.next(ScanCountResultActivity::class.java)
    }

    /**
     * Count text followed by the unit text, for example "7" plus the unit of the chosen type.
     */
    private fun shown(result: ScanCountResultActivity) =
        result.findViewById<TextView>(R.id.count).text.toString() + result.findViewById<TextView>(R.id.unit).text

    @Test
    fun countingDrawnDotsShowsTheirNumberAndSharesThePhotoWithNumberedBoxes() {
        val result = pickAndCount(chooseType(R.string.title_count_type_2_1), drawDots(7))
        assertEquals("7颗", shown(result))
        // Lets delayed main-thread work on the result screen run before the share buttons are
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        result.findViewById<View>(R.id.action_share).performClick()
        result.findViewById<View>(R.id.action_share_doc).performClick()
        AppRun.idle()
        // The share leaves exactly one image in imageTrans. Its width may differ from the 900 px
        // drawing, so scale maps drawing coordinates onto it.
        val shared = BitmapFactory.decodeFile(File(result.filesDir, "imageTrans").listFiles()!!.single().path)
        val scale = shared.width / 900f
        // (44, 104) lies inside the square around the first dot, whose centre is (90, 150), but 65
        // px from that centre, outside its radius of 50. A bluish pixel there comes from what the
        // app draws over the photo, not from the black dot.
        val insideFirstBox = shared.getPixel((44 * scale).toInt(), (104 * scale).toInt())
        assertTrue(Integer.toHexString(insideFirstBox), Color.blue(insideFirstBox) - Color.red(insideFirstBox) > 15)
        // (880, 104) is right of the last column, whose dots end at x=820, so it must stay near
        // white.
        assertTrue(Color.red(shared.getPixel((880 * scale).toInt(), (104 * scale).toInt())) > 240)
        assertTrue(File(result.filesDir, "pdf").listFiles()!!.single().length() > 0)
    }

    @Test
    fun everyTileShowsItsIconAndOpensTheCameraOnItsOwnCountType() {
        val choose = chooseCountType()
        // Clicking each tile starts an activity, and its "type" extra is paired with the tile
        // title. toList forces the lazy sequence. Both lists must match the factory lists in count
        // and order.
        val opened = tiles(choose).map { tile ->
            assertNotNull(tile.findViewById<ImageView>(R.id.image).drawable)
            tile.performClick()
            tile.findViewById<TextView>(R.id.text).text.toString() to shadowOf(AppRun.app).nextStartedActivity.getStringExtra("type")
        }.toList()
        assertEquals(getCountTitleIds().map { choose.getString(it) }, opened.map { it.first })
        assertEquals(getCountTags(), opened.map { it.second })
    }

    @Test
    fun aBlankShotCountsZero() {
        val camera = chooseType(R.string.title_count_type_0_1)
        assertTrue(camera.findViewById<View>(R.id.capture).run { width > 0 && height > 0 })
        // The shot from the capture button contains no objects, so the expected count is 0
        // followed by this type's unit.
        camera.findViewById<View>(R.id.capture).performClick()
        assertEquals("0根", shown(count()))
    }

    @Test
    fun aPhotoThatDoesNotDecodeEndsInTheFailureToast() {
        // A zero-byte file cannot be decoded. The capture screen is launched directly with it
        // under count tag index 1, and the test waits until a toast appears.
        val empty = File(AppRun.app.filesDir, "empty.jpg").apply { createNewFile() }
        CaptureResultActivity.launch(AppRun.start(), arrayListOf(empty.path), getCountTags()[1])
        val capture = AppRun.next(CaptureResultActivity::class.java)
        capture.findViewById<View>(R.id.operation_recog).performClick()
        assertEquals(capture.getString(R.string.recog_error_toast_common), AppRun.waitFor { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun retryCountsThePhotoAgain() {
        val result = pickAndCount(chooseType(R.string.title_count_type_1_1), drawDots(3))
        assertEquals("3根", shown(result))
        // The counted photo's path comes from the document the result screen received. The same
        // file is redrawn with 9 dots, so retry must read the image again, and the wait ends once
        // the shown text moves off "3根".
        val photo = File((result.intent.getSerializableExtra("recognized_doc") as Document).firstImagePath)
        drawDots(9, photo)
        result.findViewById<View>(R.id.action_retry).performClick()
        assertEquals("9根", AppRun.waitFor { shown(result).takeIf { it != "3根" } })
    }
}
