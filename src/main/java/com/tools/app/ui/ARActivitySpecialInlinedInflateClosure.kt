package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import binding.ActivityArBinding

class ARActivitySpecialInlinedInflateClosure(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // The binding's static inflate method is looked up reflectively by its compiled name
        return ActivityArBinding::class.java.getMethod("d", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityArBinding
    }
}
