package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import databinding.ActivityPicTranslateResultBinding

class PicTranslateResultActivitySpecialInlinedInflateClosure(private val activity: Activity) : () -> ViewBinding {
    // the binding's static inflater is looked up by name
    override fun invoke(): ViewBinding = ActivityPicTranslateResultBinding::class.java
        .getMethod("d", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as ActivityPicTranslateResultBinding
}
