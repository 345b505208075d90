package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding.ActivityCaptureResultBinding

class CaptureResultActivitySpecialInlinedInflateClosure(private val activity: Activity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // The binding's static inflate method is looked up by name
        return ActivityCaptureResultBinding::class.java.getMethod("d", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityCaptureResultBinding
    }
}
