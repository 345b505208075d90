/*
 * Creates a view binding on each call by reflectively invoking the binding class's static
 * inflate(LayoutInflater) with the activity's inflater; without that method, getMethod throws.
 */
package com.tools.app.common

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

class ActivityBindingInflater(
  private val activity: Activity,
  private val bindingClass: Class<out ViewBinding>
) : () -> ViewBinding {
  override fun invoke(): ViewBinding {
    return bindingClass.getMethod(
      "inflate", LayoutInflater::class.java
    ).invoke(null, activity.layoutInflater) as ViewBinding
  }
}
