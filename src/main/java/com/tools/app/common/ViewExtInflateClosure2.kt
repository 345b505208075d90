package com.tools.app.common

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

class ViewExtInflateClosure2(
  private val activity: Activity
) : () -> ViewBinding {
  override fun invoke(): ViewBinding {
    return ViewBinding::class.java.getMethod(
      "inflate", LayoutInflater::class.java
    ).invoke(null, activity.layoutInflater) as ViewBinding
  }
}
