/*
 * Produces a new PicTranslateTextResultBinding per call from the activity's inflater. The null
 * receiver works because inflate is static, and a missing method fails only at call time.
 */
package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import app.binding.PicTranslateTextResultBinding

class PicTranslateTextResultBindingInflater(private val activity: Activity) : () -> PicTranslateTextResultBinding {
    // the binding's static inflater is looked up by name
    override fun invoke(): PicTranslateTextResultBinding = PicTranslateTextResultBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as PicTranslateTextResultBinding
}
