/*
 * Turns -90° about X so an attached view lies flat, facing up, on horizontal planes.
 */
package com.tools.app.ar

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

/**
 * 测量点标记，平铺在锚点所在平面上
 */
class DotNode : Node() {
    init {
        localRotation = Quaternion.axisAngle(Vector3(1f, 0f, 0f), -90f)
    }
}
