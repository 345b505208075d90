package com.tools.app.ui

import android.app.Activity
import app.binding.ArActivityBinding

class ARActivitySpecialInlinedInflateClosure(private val activity: Activity) : () -> ArActivityBinding {
    override fun invoke(): ArActivityBinding {
        val layoutInflater = activity.layoutInflater
        return ArActivityBinding.inflate(layoutInflater)
    }
}
