/*
 * Every frame hit-tests the screen centre, keeps the first plane hit and moves a flat ring reticle
 * there, or onto the nearest measurement point closer than 3 cm. Losing tracking or plane hits
 * scales the node to zero and clears the hit and snap target, so anchor reads null until the next
 * plane hit. updateAnchors supplies the points, and isActive only recolours the ring.
 */
package com.tools.app.ar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import anchor.AnchorInfoBean
import com.google.ar.core.Anchor
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.DpToMetersViewSizer
import com.google.ar.sceneform.rendering.ViewRenderable
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.VibrateEvent
import com.tools.app.common.dpToPx
import com.tools.app.flowbus.postEvent

/**
 * 屏幕中心的瞄准点：每帧在屏幕中心做命中测试，落在平面上时显示；
 * 靠近已有测量点时吸附到该点（并振动提示）
 */
class AimingNode(context: Context) : Node() {

    /** 当前瞄准位置对应的锚点：吸附时为已有测量点的锚点，否则为命中位置新建的锚点 */
    val anchor: Anchor?
        get() = snapped?.anchor ?: lastHit?.createAnchor()

    /** true：空闲（等待选择起点）；false：正在测量（已选起点） */
    var isActive: Boolean = true
        set(value) {
            field = value
            // Redraws the ring at once so the new colour shows.
            updateReticle()
        }

    private var anchors: List<AnchorInfoBean> = emptyList()
    /**
     * Each read of anchor without a snap target creates a fresh Anchor from this hit.
     */
    private var lastHit: HitResult? = null
    private var snapped: AnchorInfoBean? = null
    private val reticle = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(dpToPx(RETICLE_DP), dpToPx(RETICLE_DP))
    }

    init {
        localScale = scales.hiddenScale()
        // -90° about X turns the view's face to point up, laying it flat on horizontal planes.
        localRotation = Quaternion.axisAngle(Vector3(1f, 0f, 0f), -90f)
        updateReticle()
        // Built asynchronously; the node draws nothing until thenAccept sets the renderable.
        ViewRenderable.builder()
            .setView(context, reticle)
            .build()
            .thenAccept { renderable ->
                renderable.sizer = DpToMetersViewSizer(ArDimens.viewSizer())
                renderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
                renderable.isShadowCaster = false
                setRenderable(renderable)
            }
    }

    fun updateAnchors(list: List<AnchorInfoBean>) {
        anchors = ArrayList(list)
        // A snap target no longer in the list is dropped, so anchor falls back to the raw hit.
        if (snapped != null && snapped !in anchors) {
            snapped = null
        }
    }

    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)
        val view = scene?.view as? ArSceneView
        val frame = view?.arFrame
        if (view == null || frame == null || frame.camera.trackingState != TrackingState.TRACKING) {
            hide()
            return
        }
        val hit = frame.hitTest(view.width / 2f, view.height / 2f).firstOrNull { it.trackable is Plane }
        if (hit == null) {
            hide()
            return
        }
        lastHit = hit
        val pose = hit.hitPose
        val hitPosition = Vector3(pose.tx(), pose.ty(), pose.tz())
        val nearest = anchors.minByOrNull { Vector3.subtract(it.anchorNode.worldPosition, hitPosition).length() }
        // A point 2 cm from the hit snaps; one 4 cm away does not.
        val snap = nearest?.takeIf {
            Vector3.subtract(it.anchorNode.worldPosition, hitPosition).length() < SNAP_DISTANCE
        }
        // Compared by reference, so vibration fires once on entering a new target, not on every
        // frame spent on it.
        if (snap != null && snap !== snapped) {
            postEvent(VibrateEvent)
        }
        snapped = snap
        worldPosition = snap?.anchorNode?.worldPosition ?: hitPosition
        localScale = scales.visibleScale()
    }

    private fun hide() {
        lastHit = null
        snapped = null
        // Zero scale hides the node without detaching it from the scene.
        localScale = scales.hiddenScale()
    }

    private fun updateReticle() {
        reticle.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.TRANSPARENT)
            setStroke(dpToPx(3), if (isActive) Color.WHITE else OcrHomeConfig.primaryColor)
        })
    }

    companion object scales {
        private const val RETICLE_DP = 40
        /** 吸附到已有测量点的距离（米） */
        private const val SNAP_DISTANCE = 0.03f

        fun visibleScale() = Vector3(1f, 1f, 1f)

        fun hiddenScale() = Vector3(0f, 0f, 0f)
    }
}
