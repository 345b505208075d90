/*
 * Each frame repositions the label 2 cm above its parent in world space, then turns it to face the
 * camera.
 */
package com.tools.app.ar

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

/**
 * 距离文字标签：位于父节点（线段中点）上方，始终朝向相机
 */
class LabelNode : Node() {

    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)
        val parentNode = parent ?: return
        worldPosition = Vector3.add(parentNode.worldPosition, Vector3(0f, LABEL_OFFSET, 0f))
        val camera = scene?.camera ?: return
        val direction = Vector3.subtract(camera.worldPosition, worldPosition)
        // Skipped when the label coincides with the camera, where lookRotation has no direction.
        if (direction.length() < 1e-6f) return
        worldRotation = Quaternion.lookRotation(direction, Vector3.up())
    }

    companion object {
        private const val LABEL_OFFSET = 0.02f
    }
}
