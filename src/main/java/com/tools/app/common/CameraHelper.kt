/*
 * Stand-in for the camera device (a device is not rebuilt): a shot is a blank JPEG frame written
 * to the cache and handed on like a real capture.
 */
package com.tools.app.common

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.tools.app.utils.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * 拍照相机（OCR 相机页、证件扫描页共用的单例）。
 *
 * 相机是设备硬件，这里只保留页面用到的部分：记住闪光灯模式（0 自动，1 开启，2 关闭，3 常亮）
 * 和设备方向（0..3，每级 90°），拍照时把一帧画面写成 JPEG 文件放进缓存目录，
 * 在主线程把文件 Uri 和拍照时的方向交给回调，后续的识别流程照常进行。
 */
class CameraHelper private constructor() {

    interface CaptureCallback {
        fun onCaptureSuccess(uri: Uri?, rotation: Int)
    }

    private var currentFlashMode = 0
    private var currentRotation = 0

    fun setFlashMode(mode: Int) {
        currentFlashMode = mode
    }

    fun setRotation(rotation: Int) {
        currentRotation = rotation
    }

    fun takePicture(activity: Activity, callback: CaptureCallback) {
        val rotation = currentRotation
        val frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888)
        frame.eraseColor(Color.WHITE)
        val file = File(activity.cacheDir, "capture_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        frame.recycle()
        Logger.log("capture saved:${file.path} flash:$currentFlashMode rotation:$rotation")
        activity.runOnUiThread {
            callback.onCaptureSuccess(Uri.fromFile(file), rotation)
        }
    }

    companion object {
        private const val FRAME_WIDTH = 1080
        private const val FRAME_HEIGHT = 1440

        private val instance: CameraHelper by lazy { CameraHelper() }

        @JvmStatic
        fun get(): CameraHelper = instance
    }
}
