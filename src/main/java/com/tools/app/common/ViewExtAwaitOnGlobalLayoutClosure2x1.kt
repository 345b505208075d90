package com.tools.app.common

import android.view.View
import android.view.ViewTreeObserver

class ViewExtAwaitOnGlobalLayoutClosure2x1(private val view: View, private val listener: ViewTreeObserver.OnGlobalLayoutListener) : (Throwable?) -> Unit {
  override fun invoke(p1: Throwable?) {
    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
  }
}
