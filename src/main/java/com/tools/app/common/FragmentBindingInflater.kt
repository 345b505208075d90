/*
 * Creates a view binding on each call by reflectively invoking the binding class's static
 * inflate(LayoutInflater) with the fragment's inflater; without that method, getMethod throws.
 */
package com.tools.app.common

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentBindingInflater(
  private val fragment: Fragment,
  private val bindingClass: Class<out ViewBinding>
) : () -> ViewBinding {
  override fun invoke(): ViewBinding {
    return bindingClass.getMethod(
      "inflate", LayoutInflater::class.java
    ).invoke(null, fragment.layoutInflater) as ViewBinding
  }
}
