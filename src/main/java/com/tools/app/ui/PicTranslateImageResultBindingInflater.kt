/*
 * Produces a new PicTranslateImageResultBinding on every invoke by calling its static
 * inflate(LayoutInflater) with the activity's inflater, so it can serve as a no-argument binding
 * factory.
 */
package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import app.binding.PicTranslateImageResultBinding

class PicTranslateImageResultBindingInflater(private val activity: Activity) : () -> PicTranslateImageResultBinding {
    // the binding's static inflater is looked up by name
    override fun invoke(): PicTranslateImageResultBinding = PicTranslateImageResultBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as PicTranslateImageResultBinding
}
