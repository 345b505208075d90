package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import databinding.LayoutPicTranslateImageResultBinding

class PicTranslateResultActivitySpecialInlinedInflateClosure3(private val activity: Activity) : () -> ViewBinding {
    // the binding's static inflater is looked up by name
    override fun invoke(): ViewBinding = LayoutPicTranslateImageResultBinding::class.java
        .getMethod("d", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as LayoutPicTranslateImageResultBinding
}
