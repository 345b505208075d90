package com.tools.app.common

import androidx.lifecycle.LifecycleOwner

class ViewExtWithNextResumedCancelHandler(private val owner: LifecycleOwner, private val observer: ViewExtWithNextResumedObserver) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    // Detaches the observer when the waiting coroutine is cancelled.
    owner.lifecycle.removeObserver(observer)
  }
}
