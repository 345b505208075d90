/*
 * Runs each submitted task on one shared cached pool, which reuses idle threads.
 */
package com.tools.app.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 管理单例线程池
 */
object AppExecutors {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
