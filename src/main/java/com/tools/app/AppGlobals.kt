/*
 * Holds the app-wide Context and a lazily built main-looper Handler; setAppContext must run before
 * appContext is read, or lateinit throws.
 */
package com.tools.app

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * 全局上下文与主线程 Handler
 */
object AppGlobals {

    @JvmStatic
    lateinit var appContext: Context
        private set

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun setAppContext(context: Context) {
        appContext = context.applicationContext ?: context
    }
}
