package com.tools.app.common

import androidx.lifecycle.LifecycleOwner

class ViewExtWithNextResumedClosure2x1(private val owner: LifecycleOwner, private val observer: ViewExtWithNextResumedObserverClosure2x1) : (Throwable?) -> Unit {
  override fun invoke(p: Throwable?) {
    owner.lifecycle.removeObserver(observer)
  }
}
