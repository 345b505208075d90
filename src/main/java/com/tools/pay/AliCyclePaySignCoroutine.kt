/*
 * Suspends the caller until the activity has been paused and then resumed, and ends the wait with
 * an exception if the activity is destroyed first. A lifecycle observer records ON_PAUSE and, on
 * the next ON_RESUME, detaches itself, starts a payment query in the activity's lifecycle scope
 * and resumes the caller. The query's outcome is reported only through PayManager.payResultFlow.
 * Cancelling the wait also detaches the observer.
 */
package com.tools.pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 支付宝周期付款签约
 */
class AliCyclePaySignCoroutine(
    private val activity: FragmentActivity,
    private val signUrl: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = suspendCancellableCoroutine<Unit> {

        val observer = object : LifecycleEventObserver {
            // 是否已进入 ON_PAUSE，用于检测生命周期回退
            var isPaused: Boolean = false

            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    isPaused = true
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    // A resume before any pause is ignored, including the ON_RESUME replayed by
                    // addObserver when the activity is already resumed.
                    if (!isPaused) return
                    // Detaching before resuming keeps a later pause/resume cycle from resuming the
                    // continuation again.
                    activity.lifecycle.removeObserver(this)

                    val result = try {
                        activity.lifecycleScope.launch {
                            val data = PayApi.queryPayment(signUrl)
                            // Code 1 maps to 0; any other code, or null data, maps to -1.
                            val onResult = if (data?.code == 1) 0 else -1
                            PayManager.payResultFlow?.tryEmit(onResult)
                        }
                        // Success only means the query was launched, because the caller resumes
                        // without waiting for its outcome.
                        Result.success(Unit)
                    } catch (throwable: Throwable) {
                        Result.failure(throwable)
                    }
                    it.resumeWith(result)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.lifecycle.removeObserver(this)
                    it.resumeWithException(LifecycleDestroyedException())
                }
            }
        }

        activity.lifecycle.addObserver(observer)
        it.invokeOnCancellation {
            activity.lifecycle.removeObserver(observer)
        }
    }
}
