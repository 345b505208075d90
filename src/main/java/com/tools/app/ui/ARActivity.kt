/*
 * Runs an augmented-reality measuring screen. The user points an aiming node at a surface and taps
 * add to place points. The first tap opens a measurement and shows a dashed preview line, which
 * onUpdate stretches to the aiming node on every frame. The second tap replaces the preview with a
 * fixed line and a clickable distance label. All of this rests on shared state: the anchorList
 * reference counts, the three parallel node lists for finished lines, and currentAnchorNode for
 * the open measurement. Undo, clear, the help guide, screenshots and vibration all read or reset
 * that same state.
 */
package com.tools.app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.dialog.MessageDialog

import com.airbnb.lottie.LottieDrawable
import com.google.ar.core.Anchor
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.DpToMetersViewSizer
import com.google.ar.sceneform.rendering.ViewRenderable
import com.tools.app.AppGlobals
import com.tools.app.ar.AimingNode
import com.tools.app.ar.ArDimens
import com.tools.app.ar.DashView
import com.tools.app.ar.DotNode
import com.tools.app.ar.LabelNode
import com.tools.app.ar.MeasureLineNode
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.VibrateEvent
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.PermissionManager
import com.tools.app.common.clipRoundRectDp
import com.tools.app.common.dpToPx
import com.tools.app.common.formatDistance
import com.tools.app.common.getScreenHeight
import com.tools.app.common.getScreenWidth
import com.tools.app.common.save
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.dialog.CopyDialog
import com.tools.app.utils.Logger
import anchor.AnchorInfoBean
import com.hnmg.scanner.go.R

/**
 * Registering as a scene update listener makes onUpdate run once per rendered frame, and all live
 * preview sizing happens there.
 */
class ARActivity : BaseActivity(), com.google.ar.sceneform.Scene.OnUpdateListener {


    private val binding by lazy(ArActivityBindingInflater(this))
    private lateinit var arFragment: ScannerArFragment
    private lateinit var aimingNode: AimingNode
    /**
     * Created once, on the first showPreview, and afterwards only reparented between anchor nodes;
     * it is null until its renderable has finished building.
     */
    private var previewNode: Node? = null

    /**
     * The anchor node the preview currently hangs from; it is null whenever hidePreview has
     * detached it.
     */
    private var previewParent: AnchorNode? = null
    /**
     * The view drawn as the preview line; onUpdate rewrites its layout width and height every
     * frame while aiming.
     */
    lateinit var previewDashView: DashView

    lateinit var vibrator: Vibrator

    /**
     * Start point of the open measurement. Non-null means the next add will finish a line, and
     * while it is set the aiming node is inactive.
     */
    private var currentAnchorNode: AnchorNode? = null
    /**
     * Holds one entry per distinct placed anchor. Its count goes up when an existing anchor is
     * reused and down in releaseAnchor, and the entry leaves the scene when the count reaches
     * zero.
     */
    private val anchorList = arrayListOf<AnchorInfoBean>()

    /**
     * Together with startNodes and endNodes, index i describes one finished line; undo pops the
     * last index of all three.
     */
    private val lineNodes = arrayListOf<Node>()
    /**
     * startNodes and endNodes are appended synchronously in addLine, whereas lineNodes is appended
     * only once the line renderable has been built.
     */
    private val startNodes = arrayListOf<AnchorNode>()
    private val endNodes = arrayListOf<AnchorNode>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // The layout's ux_fragment must host a ScannerArFragment, or this cast throws.
        arFragment = supportFragmentManager.findFragmentById(R.id.ux_fragment) as ScannerArFragment
        // The aiming node has to exist before the update listener is registered, because onUpdate
        // reads the lateinit aimingNode on the first frame.
        createAimingNode()
        arFragment.arSceneView.scene.addOnUpdateListener(this)

        // Closes the guide first. The point is placed directly while trial uses remain; otherwise
        // it goes through the checkVip gate, which runs confirmAnchor as its callback.
        binding.add.setOnClickListener {
            hideLottiePart()
            if (AppFeatures.canTry("MEASURE")) {
                confirmAnchor()
            } else {
                checkVip(this, "MEASURE") { confirmAnchor() }
            }
        }

        binding.back.setOnClickListener {
            finish()
        }

        binding.undo.setOnClickListener {
            undo()
        }

        binding.clear.setOnClickListener {
            hideLottiePart()
            // The confirmation dialog appears only when there is something to delete; its left
            // button runs clearAll.
            if (anchorList.size > 0) {
                MessageDialog(this).apply {
                    setTitle(getString(R.string.tip_title))
                    setContent(getString(R.string.ar_delete_alert))
                    setLeftButton(getString(R.string.common_confirm)) { clearAll() }
                    setRightButton(getString(R.string.common_cancel))
                }.show()
            }
        }

        binding.screenshot.setOnClickListener {
            PermissionManager.ensureWriteStoragePermission(this) {
                takeScreenshot()
            }
        }

        binding.help.setOnClickListener {
            if (binding.lottiePart.visibility == View.VISIBLE) {
                hideLottiePart()
            } else {
                showLottieGuide()
            }
        }

        binding.closeLottie.setOnClickListener { hideLottiePart() }

        // With anchorList still empty, this disables undo and screenshot and shows the add tip.
        updateButtons()

        previewDashView = DashView(this)
        // Starts at zero size; the real size is set by onUpdate once the preview is visible.
        previewDashView.layoutParams = ViewGroup.LayoutParams(0, 0)

        // The stored flag is set before showing, so the guide opens automatically only while the
        // setting reads 0.
        if (AppSettings.getInt("ar_guide") == 0) {
            AppSettings.putInt("ar_guide", 1)
            showLottieGuide()
        }

        // The vibration event is subscribed only on devices that report a vibrator.
        if (vibrator.hasVibrator()) {
            observeEvent(VibrateEvent) {
                vibrateDevice()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        arFragment.onDestroy()
        vibrator.cancel()
    }


    /**
     * Runs every frame. Without tracking it hides both tips. With tracking, it either stretches
     * the preview to the aiming node or, when the aim is hidden, falls back to the plane hint.
     */
    override fun onUpdate(frameTime: FrameTime) {
        val frame = arFragment.arSceneView.arFrame
        if (frame == null || frame.camera.trackingState != TrackingState.TRACKING) {
            binding.arDistanceTip.visibility = View.GONE
            val state = frame?.camera?.trackingState
            // Plane discovery guidance is shown only for PAUSED tracking; a null frame or any
            // other state hides it.
            if (state == TrackingState.PAUSED) {
                arFragment.planeDiscoveryController.show()
            } else {
                arFragment.planeDiscoveryController.hide()
            }
            updateDistanceLabel("")
            return
        }

        // The aiming node's scale is the signal used here: only when it equals the visible scale
        // is the aim on something measurable.
        if (aimingNode.localScale == AimingNode.scales.visibleScale()) {
            arFragment.planeDiscoveryController.hide()
            previewNode?.apply {
                // When the preview is detached (hidden or not yet reattached), the apply block is
                // skipped and nothing is resized.
                val parentNode = parent ?: return@apply
                val start: Vector3 = parentNode.worldPosition
                val end: Vector3 = aimingNode.worldPosition
                // Place the preview line midway between its two ends
                worldPosition = Vector3.add(start, end).scaled(.5f)
                // Compute the difference vector between start and end
                val differenceVector: Vector3 = Vector3.subtract(start, end)
                var camera: Vector3? = null
                if (scene != null && scene.camera != null) {
                    camera = scene.camera.worldPosition
                }
                // Falls back to 0.8 when the scene or camera is unavailable.
                var scaleFactor = 0.8f

                if (camera != null) {
                    val currentDistance = Vector3.subtract(camera, worldPosition).length()
                    // Thicken the line as the camera moves away
                    scaleFactor = 0.8f * (currentDistance * 1.6f + 0.4f)
                }

                val viewRenderable = renderable as ViewRenderable
                val view = viewRenderable.view
                val layoutParams = view.layoutParams
                // The width is the pixel length minus one stroke, but never less than 0.8 of a
                // stroke truncated; with a 3 px stroke the minimum is 2 px.
                layoutParams.width =
                    (ArDimens.lengthPx(differenceVector.length()) - lineStrokeWidth).coerceAtLeast(
                        (0.8 * lineStrokeWidth).toInt()
                    )
                layoutParams.height = (lineStrokeWidth * scaleFactor).toInt()
                view.layoutParams = layoutParams

                // The length label is built asynchronously, so for the first frames after
                // showPreview there may be no child with preview_length to update.
                children.forEach {
                    val childView = it.renderable
                    if (childView is ViewRenderable) {
                        val lengthView = childView.view as? TextView
                        if (lengthView != null && lengthView.id == R.id.preview_length) {
                            val text = formatDistance(differenceVector.length())
                            lengthView.text = text
                            updateDistanceLabel(text)
                        }
                    }
                }
                // showPreview always leaves the node at hidden scale; it becomes visible only
                // here, after it has been sized.
                localScale = AimingNode.scales.visibleScale()
            }
            binding.arDistanceTip.visibility = View.GONE
        } else {
            // While the aim is hidden, the top distance label and the preview are hidden as well.
            updateDistanceLabel("")
            previewNode?.localScale = AimingNode.scales.hiddenScale()
            updatePlaneHint()
        }
    }


    private fun createAimingNode() {
        aimingNode = AimingNode(this)
        aimingNode.setParent(arFragment.arSceneView.scene)
    }

    /**
     * Hit-tests the centre of the AR view and takes the first plane hit. For example, a plane 0.3
     * m away shows arDistanceTip and hides discovery; no hit, or any hit at 0.5 m or more, hides
     * the tip and shows discovery.
     */
    private fun updatePlaneHint() {
        val frame = arFragment.arSceneView.arFrame
        val ux = findViewById<View>(R.id.ux_fragment)
        val point = Point(ux.width / 2, ux.height / 2)
        if (frame != null) {
            val hit = frame.hitTest(point.x.toFloat(), point.y.toFloat()).firstOrNull { it.trackable is Plane }
            val distance = hit?.distance
            if (distance != null && distance < 0.5f) {
                binding.arDistanceTip.visibility = View.VISIBLE
                arFragment.planeDiscoveryController.hide()
                return
            }
        }
        binding.arDistanceTip.visibility = View.GONE
        arFragment.planeDiscoveryController.show()
    }

    /**
     * Always calls hidePreview first, so the node is never attached to two parents.
     */
    private fun showPreview(parentNode: AnchorNode) {
        hidePreview()
        // The first call builds the dash renderable and a label child asynchronously; every later
        // call only reparents the existing node at hidden scale.
        if (previewNode == null) {
            ViewRenderable.builder()
                .setView(this, previewDashView)
                .build()
                .thenAccept { renderable ->
                    renderable.sizer = DpToMetersViewSizer(ArDimens.viewSizer())
                    renderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
                    // previewNode is assigned inside the callback, so it stays null until the
                    // build completes.
                    previewNode = MeasureLineNode().apply {
                        previewParent = parentNode
                        localScale = AimingNode.scales.hiddenScale()
                        setParent(previewParent)
                        setRenderable(renderable)
                        // The length label is a child of the preview line, so it moves and scales
                        // with it; onUpdate finds it by its view id.
                        ViewRenderable.builder()
                            .setView(this@ARActivity, R.layout.ar_view_pre_measure_value)
                            .build()
                            .thenAccept { textValue ->
                                textValue.verticalAlignment =
                                    ViewRenderable.VerticalAlignment.CENTER
                                textValue.isShadowCaster = false
                                LabelNode().apply {
                                    setParent(previewNode)
                                    setRenderable(textValue)
                                }
                            }
                    }

                }
        } else {
            previewParent = parentNode
            previewNode?.localScale = AimingNode.scales.hiddenScale()
            previewNode?.setParent(previewParent)
        }
    }


    /**
     * Detaches the preview from its parent, shrinks its view to zero and sets hidden scale. It
     * returns at once if the preview has never been built.
     */
    private fun hidePreview() {
        val previewNode = previewNode ?: return
        previewParent?.apply {
            removeChild(previewNode)
            previewNode.setParent(null)
            previewParent = null
        }
        val viewRenderable = previewNode.renderable as ViewRenderable
        val view = viewRenderable.view
        val layoutParams = view.layoutParams
        layoutParams.width = 0
        layoutParams.height = 0
        view.layoutParams = layoutParams
        previewNode.localScale = AimingNode.scales.hiddenScale()
    }


    /**
     * An empty string hides the on-screen distance label; any other text shows it.
     */
    private fun updateDistanceLabel(text: String) {
        if (text.isEmpty()) {
            binding.distanceValue.visibility = View.GONE
        } else {
            binding.distanceValue.visibility = View.VISIBLE
            binding.distanceValue.text = text
        }
    }

    /**
     * Does nothing if the aiming node has no anchor. Otherwise it either reuses a known anchor or
     * adds a new one, then opens or closes a measurement.
     */
    private fun confirmAnchor() {
        val node = aimingNode.anchor ?: return
        val index = findAnchorIndex(node)
        Logger.e("choose index $index")
        val anchorInfo = if (index >= 0) {
            val anchorInfo = anchorList[index]
            anchorInfo.count += 1
            anchorInfo
        } else {
            // Opening a measurement on a new point clears every previous measurement, so only
            // lines that start from an existing point are kept alongside older ones.
            if (currentAnchorNode == null) {
                clearAll()
            }
            val anchorInfo = AnchorInfoBean("", node, 0.0)
            anchorList.add(anchorInfo)
            // The new entry's anchor node joins the scene and gets a dot marker; the aiming node
            // then receives the updated list.
            anchorInfo.anchorNode.apply {
                setParent(arFragment.arSceneView.scene)
                addDotMarker(this)
            }
            aimingNode.updateAnchors(anchorList)
            anchorInfo
        }

        // The first point starts the preview and deactivates aiming. The second draws the line,
        // reactivates aiming and records one trial use.
        if (currentAnchorNode == null) {
            currentAnchorNode = anchorInfo.anchorNode
            currentAnchorNode?.let { showPreview(it) }
            aimingNode.isActive = false
        } else {
            hidePreview()
            addLine(currentAnchorNode!!, anchorInfo.anchorNode)
            currentAnchorNode = null
            aimingNode.isActive = true

            if (AppFeatures.canTry("MEASURE")) {
                AppFeatures.recordTryCount("MEASURE")
            }
        }
        updateButtons()
    }

    /**
     * Linear search by anchor equality; returns the first matching index, or -1 when the anchor is
     * unknown.
     */
    private fun findAnchorIndex(node: Anchor): Int {
        anchorList.forEach {
            if (it.anchor == node) {
                val index = anchorList.indexOf(it)
                Logger.e("pick anchor $index")
                return index
            }
        }
        return -1
    }

    /**
     * With no open measurement, this removes the last finished line, releases its end, and reopens
     * the measurement at its start with the preview showing. With an open measurement, it cancels
     * it by releasing the start point.
     */
    private fun undo() {
        if (currentAnchorNode == null) {
            val index = lineNodes.size - 1
            if (index >= 0) {
                val start = startNodes[index]
                val end = endNodes[index]
                val line = lineNodes[index]
                startNodes.removeAt(index)
                endNodes.removeAt(index)
                lineNodes.removeAt(index)
                releaseAnchor(end)
                start.removeChild(line)
                currentAnchorNode = start
                showPreview(start)
                aimingNode.isActive = false
            }
        } else {
            hidePreview()
            releaseAnchor(currentAnchorNode!!)
            currentAnchorNode = null
            aimingNode.isActive = true
            updateDistanceLabel("")
        }
        updateButtons()
    }

    /**
     * Decrements only the first entry matching this node. The anchor node leaves the scene only
     * when its count reaches zero; an unknown node changes nothing.
     */
    private fun releaseAnchor(node: AnchorNode) {
        var needRemove: AnchorInfoBean? = null
        for (anchorInfo in anchorList) {
            if (anchorInfo.anchorNode == node) {
                anchorInfo.count -= 1
                needRemove = anchorInfo
                break
            }
        }
        if (needRemove != null && needRemove.count == 0) {
            anchorList.remove(needRemove)
            arFragment.arSceneView.scene.removeChild(needRemove.anchorNode)
            aimingNode.updateAnchors(anchorList)
        }
    }

    /**
     * Removes every anchor node from the scene, together with its child dots, lines and labels,
     * then resets all lists and the open measurement and re-enables aiming.
     */
    private fun clearAll() {
        startNodes.forEach {
            arFragment.arSceneView.scene.removeChild(it)
        }
        endNodes.forEach {
            arFragment.arSceneView.scene.removeChild(it)
        }
        anchorList.forEach {
            arFragment.arSceneView.scene.removeChild(it.anchorNode)
        }

        startNodes.clear()
        endNodes.clear()
        lineNodes.clear()
        anchorList.clear()
        currentAnchorNode = null
        // hidePreview runs after the scene removal so the preview is detached from its old parent
        // and stays reusable.
        hidePreview()
        updateDistanceLabel("")
        aimingNode.updateAnchors(anchorList)
        aimingNode.isActive = true
        updateButtons()
    }

    /**
     * Undo and screenshot are enabled, and the add tip hidden, exactly when at least one anchor
     * exists.
     */
    private fun updateButtons() {
        binding.undo.isEnabled = anchorList.isNotEmpty()
        binding.screenshot.isEnabled = anchorList.isNotEmpty()
        if (anchorList.isNotEmpty()) {
            binding.arAddTip.visibility = View.GONE
        } else {
            binding.arAddTip.visibility = View.VISIBLE
        }
    }

    /**
     * The dot is attached asynchronously once its renderable is built; the anchor node itself is
     * already in the scene.
     */
    private fun addDotMarker(position: AnchorNode) {
        ViewRenderable.builder()
            .setView(this, R.layout.ar_view_measure_dot)
            .build()
            .thenAccept { renderable ->
                renderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
                renderable.isShadowCaster = false

                DotNode().apply {
                    setParent(position)
                    setRenderable(renderable)
                }
            }
    }

    /**
     * Records the endpoints at once, builds a line view whose length matches the endpoint
     * distance, then asynchronously adds the line node and a clickable label.
     */
    private fun addLine(
        startPosition: AnchorNode,
        endPosition: AnchorNode
    ) {
        startNodes.add(startPosition)
        endNodes.add(endPosition)

        // Length and midpoint come from the endpoint positions at call time; the label text is
        // fixed from this length.
        val startVector = startPosition.worldPosition
        val endVector = endPosition.worldPosition
        // Compute a line's length
        val differenceVector = Vector3.subtract(startVector, endVector)
        val length = differenceVector.length()

        val lineView = ImageView(this).apply {
            setBackgroundColor(OcrHomeConfig.primaryColor)
            layoutParams = ViewGroup.LayoutParams(ArDimens.lengthPx(length), lineStrokeWidth)
        }


        ViewRenderable.builder()
            .setView(this, lineView)
            .build()
            .thenAccept { renderable ->
                renderable.sizer = DpToMetersViewSizer(ArDimens.viewSizer())
                renderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER

                // The node is parented to the start anchor so that removing the start removes the
                // line, but it is placed at the world midpoint of the two ends.
                val lineNode = MeasureLineNode().apply {
                    setParent(startPosition)
                    worldPosition = Vector3.add(startVector, endVector).scaled(.5f)
                    setRenderable(renderable)
                    lineNodes.add(this)
                }

                ViewRenderable.builder()
                    .setView(this, R.layout.ar_view_measure_value)
                    .build()
                    .thenAccept { textValue ->
                        textValue.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
                        val distance = formatDistance(length)

                        (textValue.view as TextView).text = distance

                        // Tapping a finished label opens a dialog with the formatted distance.
                        textValue.view.setOnClickListener {
                            showDistanceDialog(distance)
                        }
                        textValue.isShadowCaster = false
                        LabelNode().apply {
                            setParent(lineNode)
                            setRenderable(textValue)
                        }
                    }
            }
    }

    /**
     * Scales, fades and slides the guide in over 500 ms from an offset of half the screen width
     * minus 30 dp to the right and a third of the screen height minus 50 dp upward. The looping
     * animation and close button start only when the entrance ends.
     */
    private fun showLottieGuide() {
        binding.lottie.imageAssetsFolder = "ar/images"
        binding.lottie.setAnimation("ar/data.json")
        binding.lottie.repeatCount = LottieDrawable.INFINITE
        binding.lottie.clipRoundRectDp(20f)
        val animatorX = ObjectAnimator.ofFloat(binding.lottie, View.SCALE_X, 0f, 1f)
        val animatorY = ObjectAnimator.ofFloat(binding.lottie, View.SCALE_Y, 0f, 1f)

        val transXAnimator = ObjectAnimator.ofFloat(
            binding.lottie, View.TRANSLATION_X,
            getScreenWidth(this) / 2f - dpToPx(30), 0f
        )

        val translateYValueAnimator = ObjectAnimator.ofFloat(
            binding.lottie, View.TRANSLATION_Y,
            -1 * (getScreenHeight(this) / 3 - dpToPx(50)).toFloat(), 0f
        )

        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.lottie, View.ALPHA, 0f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            animatorX, animatorY, transXAnimator, translateYValueAnimator, alphaAnimator
        )
        animatorSet.duration = 500
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.lottiePart.visibility = View.VISIBLE
                binding.closeLottie.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lottie.playAnimation()
                binding.closeLottie.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.start()
    }

    private fun hideLottiePart() {
        // Does nothing when the guide is not showing, so add and clear can call this freely.
        if (binding.lottiePart.visibility != View.VISIBLE) return
        val animatorX = ObjectAnimator.ofFloat(binding.lottie, View.SCALE_X, 1f, 0f)
        val animatorY = ObjectAnimator.ofFloat(binding.lottie, View.SCALE_Y, 1f, 0f)

        // Mirrors the entrance path back to the same offset; the container is hidden only at the
        // end of the animation.
        val transXAnimator = ObjectAnimator.ofFloat(
            binding.lottie, View.TRANSLATION_X, 0f,
            getScreenWidth(this) / 2f - dpToPx(30)
        )

        val translateYValueAnimator = ObjectAnimator.ofFloat(
            binding.lottie, View.TRANSLATION_Y, 0f,
            -1 * (getScreenHeight(this) / 3 - dpToPx(50)).toFloat()
        )

        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.lottie, View.ALPHA, 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            animatorX, animatorY, transXAnimator, translateYValueAnimator, alphaAnimator
        )
        animatorSet.duration = 500
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.closeLottie.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lottiePart.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.start()
    }


    companion object {
        /**
         * Under the platform vibration pattern rules this means wait 10 ms, then vibrate 10 ms;
         * vibrateDevice passes -1 so it does not repeat.
         */
        private var vibratePattern: LongArray = LongArray(2) { 10 }

        /**
         * One stroke width shared by the preview and finished lines.
         */
        private val lineStrokeWidth = dpToPx(1)

        fun getLineStrokeWidth(): Int {
            return lineStrokeWidth
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, ARActivity::class.java))
        }
    }

    /**
     * Copies the AR surface pixels into an RGB_565 bitmap, with the callback on the main handler.
     * Only on a successful copy is a JPEG saved at quality 100, and the preview is shown only if
     * saving returned a uri.
     */
    private fun takeScreenshot() {
        val view = arFragment.arSceneView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)

        PixelCopy.request(view, bitmap, { result ->
            if (result == PixelCopy.SUCCESS) {
                val uri = bitmap.save(
                    this,
                    "AIScanner-ScreenShot-${System.currentTimeMillis()}.jpg", quality = 100
                )
                uri?.let {
                    showScreenshotPreview(it, bitmap)
                }
            }
        }, AppGlobals.mainHandler)
    }

    /**
     * Shrinks the preview to a quarter and moves it over 500 ms; tapping it starts an edit intent
     * for the saved image. hideScreenshotPreview follows when this animation ends.
     */
    private fun showScreenshotPreview(uri: Uri, bitmap: Bitmap) {
        binding.screenshotPreview.setImageBitmap(bitmap)
        val animatorX = ObjectAnimator.ofFloat(binding.screenshotPreview, View.SCALE_X, 1f, 0.25f)
        val animatorY = ObjectAnimator.ofFloat(binding.screenshotPreview, View.SCALE_Y, 1f, 0.25f)

        val transXAnimator = ObjectAnimator.ofFloat(
            binding.screenshotPreview, View.TRANSLATION_X, 0f,
            -0.3f * getScreenWidth(this)
        )

        // The Y animation starts at -0.3 of the screen width and ends at 0.25 of the screen
        // height.
        val translateYAnimator = ObjectAnimator.ofFloat(
            binding.screenshotPreview, View.TRANSLATION_Y, -0.3f * getScreenWidth(this),
            0.25f * getScreenHeight(this)
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            animatorX, animatorY, transXAnimator, translateYAnimator
        )
        animatorSet.duration = 500
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.screenshotPreview.visibility = View.VISIBLE
                binding.screenshotPreview.setOnClickListener {
                    val editIntent = Intent(Intent.ACTION_EDIT).apply {
                        setDataAndType(uri, "image/*")
                    }
                    startActivity(editIntent)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                hideScreenshotPreview()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    /**
     * After a 2000 ms delay, slides the preview from -0.3 to -0.8 screen widths over 500 ms, then
     * hides it.
     */
    private fun hideScreenshotPreview() {
        val transXAnimator = ObjectAnimator.ofFloat(
            binding.screenshotPreview, View.TRANSLATION_X, -0.3f * getScreenWidth(this),
            -0.8f * getScreenWidth(this)
        )
        transXAnimator.startDelay = 2000
        transXAnimator.duration = 500
        transXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.screenshotPreview.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        transXAnimator.start()
    }

    private fun showDistanceDialog(distance: String) {
        CopyDialog(this).setContent(distance).show()
    }

    /**
     * Fires the pattern once; it is reached only when the VibrateEvent subscription in onCreate
     * exists.
     */
    private fun vibrateDevice(){
        vibrator.vibrate(vibratePattern, -1)
    }

    override fun isTransparentStatusBar() = true
}
