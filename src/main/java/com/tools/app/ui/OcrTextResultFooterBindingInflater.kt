/*
 * Builds a new OcrTextResultFooterBinding on each call by passing the activity's layout inflater
 * to the binding's one-argument static inflate method through reflection.
 */
package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import app.binding.OcrTextResultFooterBinding

class OcrTextResultFooterBindingInflater(private val activity: Activity) : () -> OcrTextResultFooterBinding {
    // the binding's static inflater is looked up by name
    override fun invoke(): OcrTextResultFooterBinding = OcrTextResultFooterBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as OcrTextResultFooterBinding
}
