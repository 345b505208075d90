package com.tools.app.common

import android.view.View
import android.view.ViewTreeObserver

class ViewExtAwaitOnGlobalLayoutCancelHandler(private val view: View, private val listener: ViewTreeObserver.OnGlobalLayoutListener) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    // Cancelling the wait removes the listener, so it no longer fires.
    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
  }
}
