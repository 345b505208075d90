/*
 * Thin wrappers over android.util.Log: e and error log at error level, log at debug, info at info,
 * all under the tag "scanner" unless a tag is given.
 */
package com.tools.app.utils

import android.app.Activity
import android.util.Log

/**
 * 日志工具
 */
object Logger {

    private const val TAG = "scanner"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun logLifecycle(msg: String, activity: Activity) {
        Log.d(TAG, "$msg ${activity.javaClass.simpleName}")
    }
}
