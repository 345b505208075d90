package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import app.binding.CaptureResultBinding

class CaptureResultBindingInflater(private val activity: Activity) : Function0<CaptureResultBinding> {
    /**
     * A missing or renamed inflate method fails at runtime, not at compile time.
     */
    override fun invoke(): CaptureResultBinding {
        // The binding's static inflate method is looked up by name
        return CaptureResultBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as CaptureResultBinding
    }
}
