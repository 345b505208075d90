package com.tools.app

import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.NodeParent
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ViewRenderable
import com.hnmg.scanner.go.R
import com.tools.app.ar.AimingNode
import com.tools.app.common.AppFeatures
import com.tools.app.ui.ARActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.ScannerArFragment
import com.tools.app.ui.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Duration

/** J14: the AR tape measure from the home tile, on the stand-in floor 1 m below the device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArMeasureTest {

    /** The scene and the help animation run every display frame: frames come only as a test's clock moves. */
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    /** Display frames for [millis] (the clock moves one frame at a time, each frame schedules the next). */
    private fun frames(millis: Long = 100) = repeat((millis / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** The OCR home's AR tile tapped on a device with ARCore when [arDevice], on one without otherwise. */
    private fun tapArTile(arDevice: Boolean = true): MainActivity {
        // Declaring the camera.ar system feature and installing the ARCore package makes the
        // device count as AR-capable; without them the tile leads to the unsupported dialog
        // instead.
        if (arDevice) {
            shadowOf(AppRun.app.packageManager).setSystemFeature("android.hardware.camera.ar", true)
            shadowOf(AppRun.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.ar.core" })
        }
        // The splash activity returned by AppRun.start launches MainActivity, and next() waits
        // until that intent has been started.
        MainActivity.start(AppRun.start())
        val main = AppRun.next(MainActivity::class.java)
        frames()
        main.findViewById<View>(R.id.ar).performClick()
        return main
    }

    private fun openAr(): ARActivity {
        tapArTile()
        // One second of frames, which is 62 frames of 16 ms, lets the AR view and the help
        // animation settle before a test acts.
        return AppRun.next(ARActivity::class.java).also { frames(1000) }
    }

    /**
     * ux_fragment must hold a ScannerArFragment, otherwise the cast throws.
     */
    private fun arView(ar: ARActivity) = (ar.supportFragmentManager.findFragmentById(R.id.ux_fragment) as ScannerArFragment).arSceneView

    private fun scene(ar: ARActivity) = arView(ar).scene

    /**
     * Lists every descendant depth first, with each node before its own children.
     */
    private fun nodes(parent: NodeParent): List<Node> = parent.children.flatMap { listOf(it) + nodes(it) }

    /** The length labels of the finished lines in the scene. */
    private fun labels(ar: ARActivity): List<TextView> = nodes(scene(ar)).mapNotNull { (it.renderable as? ViewRenderable)?.view as? TextView }
        .filter { it.id != R.id.preview_length }

    /** Holds the device 1 m straight over floor position (x, z), so the screen centre aims there. */
    private fun aim(ar: ARActivity, x: Float, z: Float) {
        // Only the camera's world position changes, with height 0 and the given x and z; the next
        // frames let the aiming follow it.
        scene(ar).camera.worldPosition = Vector3(x, 0f, z)
        frames()
    }

    private fun add(ar: ARActivity, x: Float, z: Float) {
        aim(ar, x, z)
        // performClick also works on views that are hidden or not laid out, so this first checks
        // that the add button has a real size on screen.
        assertTrue(ar.findViewById<View>(R.id.add).run { width > 0 && height > 0 })
        ar.findViewById<View>(R.id.add).performClick()
        frames()
    }

    private fun click(ar: ARActivity, id: Int) {
        assertTrue(ar.findViewById<View>(id).run { width > 0 && height > 0 })
        ar.findViewById<View>(id).performClick()
        frames()
    }

    private fun distanceShown(ar: ARActivity): String? =
        ar.findViewById<TextView>(R.id.distance_value).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun twoPointsGiveALineLabelledWithTheirDistanceThenUndoAndClear() {
        val ar = openAr()
        add(ar, 0f, 0f)
        aim(ar, 0.3f, 0.4f)
        // From the first point at (0, 0) to the aim at (0.3, 0.4), the distance is sqrt(0.09 +
        // 0.16) = 0.5 m, shown in centimetres with two decimals as 50.00cm.
        assertEquals("50.00cm", distanceShown(ar))
        add(ar, 0.3f, 0.4f)
        assertEquals(listOf("50.00cm"), labels(ar).map { it.text.toString() })
        val label = nodes(scene(ar)).single { (it.renderable as? ViewRenderable)?.view == labels(ar).single() }
        // The label's forward axis, rotated into world space, must point from the label towards
        // the camera within 1e-3, so the label faces the viewer.
        val facing = Quaternion.rotateVector(label.worldRotation, Vector3(0f, 0f, -1f))
        assertEquals(0f, Vector3.subtract(facing, Vector3.subtract(scene(ar).camera.worldPosition, label.worldPosition).normalized()).length(), 1e-3f)

        // Tapping the label opens a dialog whose right button copies the length text to the
        // clipboard.
        labels(ar).single().performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_btn_right).performClick()
        val clipboard = ar.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("50.00cm", clipboard.primaryClip!!.getItemAt(0).text.toString())

        click(ar, R.id.undo)
        assertEquals(emptyList<TextView>(), labels(ar))
        aim(ar, 0f, 0.2f)
        // Undo removes the line and its second point, so the measurement now runs from the
        // remaining point at (0, 0): 0.2 m shows as 20.00cm.
        assertEquals("20.00cm", distanceShown(ar))

        click(ar, R.id.clear)
        // The left button confirms the clear. Afterwards no anchors or live distance remain, the
        // aiming node is active again, undo is disabled and the add tip shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_left).performClick()
        frames()
        assertEquals(emptyList<Node>(), scene(ar).children.filterIsInstance<AnchorNode>())
        assertNull(distanceShown(ar))
        assertTrue(scene(ar).children.filterIsInstance<AimingNode>().single().isActive)
        assertFalse(ar.findViewById<View>(R.id.undo).isEnabled)
        assertEquals(View.VISIBLE, ar.findViewById<View>(R.id.ar_add_tip).visibility)
    }

    @Test
    fun aMetreOrMoreShowsInMetresAndAimingBackAtAPointSnapsWithAVibration() {
        val ar = openAr()
        add(ar, 0f, 0f)
        add(ar, 1.2f, 0.9f)
        // From (0, 0) to (1.2, 0.9) the distance is sqrt(1.44 + 0.81) = 1.5 m; at one metre or
        // more the label switches to metres as 1.50m.
        assertEquals(listOf("1.50m"), labels(ar).map { it.text.toString() })

        val vibrator = shadowOf(ar.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        aim(ar, 0.5f, 0.5f)
        assertFalse(vibrator.isVibrating)
        // The camera is set about 1.4 cm from the first point with no frames in between; then up
        // to six single frames are run until the vibrator starts, which must use the pattern 10,
        // 10.
        scene(ar).camera.worldPosition = Vector3(0.01f, 0f, 0.01f)
        assertTrue((1..6).any { frames(16); vibrator.isVibrating })
        assertEquals(listOf(10L, 10L), vibrator.pattern.toList())
    }

    @Test
    fun withTheFreeTryUsedAddOpensTheVipPageAndPlacesNoPoint() {
        // Recording a MEASURE try beforehand uses up the free try, so add must open the VIP page
        // and place no anchor.
        AppFeatures.recordTryCount("MEASURE")
        val ar = openAr()
        add(ar, 0f, 0f)
        // Started intents are drained in order until the one for VipActivity, which skips the
        // earlier MainActivity and ARActivity starts.
        assertNotNull(generateSequence { shadowOf(AppRun.app).nextStartedActivity }.firstOrNull { it.component?.className == VipActivity::class.java.name })
        assertEquals(emptyList<Node>(), scene(ar).children.filterIsInstance<AnchorNode>())
    }

    @Test
    fun withoutARCoreTheTileTellsTheModelIsUnsupported() {
        // With no AR feature and no ARCore package, the tile shows a dialog that names the device
        // model and AR, and no ARActivity intent is started.
        tapArTile(arDevice = false)
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content).text.toString()
        assertTrue(content, Build.MODEL in content && "AR" in content)
        assertNull(generateSequence { shadowOf(AppRun.app).nextStartedActivity }.firstOrNull { it.component?.className == ARActivity::class.java.name })
    }

    @Test
    fun theHelpShowsOnTheFirstRunOnly() {
        // The MainActivity that tapArTile returns is reused for the second tap, so both ARActivity
        // launches come from the same app run.
        val main = tapArTile()
        val first = AppRun.next(ARActivity::class.java).also { frames(1000) }
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.lottie_part).visibility)
        click(first, R.id.close_lottie)
        frames(1000)
        assertEquals(View.GONE, first.findViewById<View>(R.id.lottie_part).visibility)

        main.findViewById<View>(R.id.ar).performClick()
        val again = AppRun.next(ARActivity::class.java).also { frames(1000) }
        // The help animation was closed on the first open, so it stays GONE when ARActivity opens
        // a second time.
        assertEquals(View.GONE, again.findViewById<View>(R.id.lottie_part).visibility)
    }

    @Test
    fun aScreenshotIsWrittenToTheGalleryAndItsThumbnailOpensItForEditing() {
        val ar = openAr()
        add(ar, 0f, 0f)
        val gallery = shadowOf(ar.contentResolver)
        val jpeg = ByteArrayOutputStream()
        // The uri the test expects the first gallery insert to return; registering a stream for it
        // captures the JPEG bytes that the screenshot writes.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        gallery.registerOutputStream(uri, jpeg)
        click(ar, R.id.screenshot)

        val written = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
        // The saved screenshot has the same width and height as the AR view, and its display name
        // ends in .jpg.
        assertEquals(listOf(arView(ar).width, arView(ar).height), listOf(written.width, written.height))
        assertTrue(gallery.insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"))
        val preview = ar.findViewById<View>(R.id.screenshot_preview)
        assertEquals(View.VISIBLE, preview.visibility)
        preview.performClick()
        val edit = shadowOf(AppRun.app).nextStartedActivity
        // Tapping the thumbnail starts ACTION_EDIT on the same gallery uri that was written.
        assertEquals(listOf(Intent.ACTION_EDIT, uri), listOf(edit.action, edit.data))
    }
}
