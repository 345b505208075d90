package com.tools.app.ui

import android.app.Activity
import app.binding.CaptureResultBinding

class CaptureResultActivitySpecialInlinedInflateClosure(private val activity: Activity) : Function0<CaptureResultBinding> {
    override fun invoke(): CaptureResultBinding {
        return CaptureResultBinding.inflate(activity.layoutInflater)
    }
}
