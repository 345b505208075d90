/*
 * Keeps the node rotated along the direction from its parent to its own world position,
 * recomputing on every move and every frame.
 */
package com.tools.app.ar

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

/**
 * 测量线：父节点为起点，自身世界坐标为线段中点，
 * 每帧按父节点到自身的方向旋转，使视图宽度沿线段平铺在平面上
 */
class MeasureLineNode : Node() {

    override fun setWorldPosition(position: Vector3) {
        // Reorients immediately so the new direction applies before the next onUpdate.
        super.setWorldPosition(position)
        orient()
    }

    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)
        orient()
    }

    private fun orient() {
        val start = parent ?: return
        val direction = Vector3.subtract(worldPosition, start.worldPosition)
        // Coincident points have no direction, so the previous rotation is kept.
        if (direction.length() < 1e-6f) return
        val look = Quaternion.lookRotation(direction.normalized(), Vector3.up())
        // 视图的X轴对齐线段方向，再平放到平面上
        val alongLine = Quaternion.multiply(look, Quaternion.axisAngle(Vector3.up(), 90f))
        worldRotation = Quaternion.multiply(alongLine, Quaternion.axisAngle(Vector3.right(), -90f))
    }
}
