package com.tools.app.ui

import app.binding.ActivityOcrBinding
import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

class OcrCameraActivitySpecialInlinedInflateClosure(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding =
        ActivityOcrBinding::class.java.getMethod("d", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityOcrBinding
}
