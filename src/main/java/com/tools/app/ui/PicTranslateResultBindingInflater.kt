/*
 * Each call works as a no-argument factory for PicTranslateResultBinding, calling the class's
 * static inflate(LayoutInflater) by reflection with the held activity's inflater and casting the
 * result.
 */
package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import app.binding.PicTranslateResultBinding

class PicTranslateResultBindingInflater(private val activity: Activity) : () -> PicTranslateResultBinding {
    // the binding's static inflater is looked up by name
    override fun invoke(): PicTranslateResultBinding = PicTranslateResultBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as PicTranslateResultBinding
}
