package com.tools.app.common

import android.view.View

class ViewExtAwaitOnGlobalLayoutClosure2x1(private val view: View) : (Throwable?) -> Unit {
  override fun invoke(p1: Throwable?) {
    view.viewTreeObserver.removeOnGlobalLayoutListener(null)
  }
}
