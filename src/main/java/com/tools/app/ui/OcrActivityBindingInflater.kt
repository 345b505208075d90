/*
 * Supplies a fresh OcrActivityBinding on each call by reflectively invoking the binding class's
 * static inflate(LayoutInflater) with the activity's inflater.
 */
package com.tools.app.ui

import app.binding.OcrActivityBinding
import android.app.Activity
import android.view.LayoutInflater

class OcrActivityBindingInflater(private val activity: Activity) : () -> OcrActivityBinding {
    override fun invoke(): OcrActivityBinding =
        OcrActivityBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as OcrActivityBinding
}
