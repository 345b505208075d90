/*
 * Completes a suspended continuation from lifecycle events: it records a pause, and on the next
 * resume after that it removes itself and resumes with block's result or thrown error.
 */
package com.tools.app.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ViewExtWithNextResumedObserver(
  private val hasPaused: AtomicReference<Boolean?>,
  private val owner: LifecycleOwner,
  private val continuation: CancellableContinuation<Any?>,
  private val block: () -> Any?,
) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_PAUSE -> {
        hasPaused.set(true)
      }
      Lifecycle.Event.ON_RESUME -> {
        // A resume with no recorded pause, including a null flag, is ignored, so block runs only
        // after a full pause-resume cycle.
        if (hasPaused.get() == true) {
          owner.lifecycle.removeObserver(this)
          continuation.resumeWith(runCatching(block))
        }
      }
      // Destruction removes the observer and fails the continuation with
      // LifecycleDestroyedException.
      Lifecycle.Event.ON_DESTROY -> {
        owner.lifecycle.removeObserver(this)
        continuation.resumeWithException(LifecycleDestroyedException())
      }
      else -> {
        // ignore unused lifecycle events
      }
    }
  }
}
