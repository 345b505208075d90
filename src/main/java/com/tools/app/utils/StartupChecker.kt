/*
 * Tells whether this is the app's main process by comparing the process name with the package
 * name.
 */
package com.tools.app.utils

import android.app.Application
import android.content.Context
import android.os.Build

/**
 * 启动检查：只有主进程才初始化各 SDK
 */
object StartupChecker {

    fun checkStartup(context: Context, processName: String?): Boolean {
        val name = processName ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else context.packageName
        // A null name counts as the main process. Below Android P with no name passed in, the name
        // is the package name, so the result is true.
        return name == null || name == context.packageName
    }
}
