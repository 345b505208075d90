package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import app.binding.ArActivityBinding

class ArActivityBindingInflater(private val activity: Activity) : () -> ArActivityBinding {
    /**
     * The one-argument inflate builds views with no parent, so the caller must set them as
     * content.
     */
    override fun invoke(): ArActivityBinding {
        val layoutInflater = activity.layoutInflater
        // The binding's static inflate method is looked up reflectively by its compiled name
        return ArActivityBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ArActivityBinding
    }
}
