/*
 * Counts down inside the owner's lifecycleScope, so destroying the owner cancels it; the returned
 * Job can cancel it sooner.
 */
package com.tools.app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 倒计时：每 stepMs 回调一次剩余时间，结束时回调 onFinish；随 owner 生命周期取消
 */
object CountDownManager {
    fun start(
        owner: LifecycleOwner,
        totalMs: Long,
        stepMs: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ): Job {
        return owner.lifecycleScope.launch {
            var remain = totalMs
            while (remain > 0) {
                onTick(remain)
                // The last wait is shortened: 2500 ms in 1000 ms steps ticks 2500, 1500, 500, then
                // 0 after a 500 ms wait.
                delay(minOf(stepMs, remain))
                remain -= stepMs
            }
            onTick(0)
            onFinish()
        }
    }
}
