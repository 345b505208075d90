package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import databinding.LayoutOcrTextResultFooterBinding

class PicTranslateResultActivitySpecialInlinedInflateClosure2(private val activity: Activity) : () -> ViewBinding {
    // the binding's static inflater is looked up by name
    override fun invoke(): ViewBinding = LayoutOcrTextResultFooterBinding::class.java
        .getMethod("d", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as LayoutOcrTextResultFooterBinding
}
