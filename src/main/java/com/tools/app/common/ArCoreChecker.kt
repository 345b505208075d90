/*
 * Asks ARCore whether it is supported and installed, using the app-wide context; Java callers can
 * call it statically.
 */
package com.tools.app.common

import com.google.ar.core.ArCoreApk
import com.tools.app.AppGlobals

object ArCoreChecker {

  @JvmStatic
  fun checkArCoreAvailability(): ArCoreApk.Availability {
    val arCoreApk = ArCoreApk.getInstance()
    return arCoreApk.checkAvailability(AppGlobals.appContext)
  }
}
