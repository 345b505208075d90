/*
 * Reads a whole asset file as text and returns it; any failure to open or read it is logged and
 * gives null.
 */
package com.tools.app.utils

import android.content.Context

/**
 * 读取 assets 下的文本文件，失败时返回 null
 */
object AssetReader {
    fun read(context: Context, name: String): String? {
        return try {
            context.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Logger.e("read asset $name failed: $e")
            null
        }
    }
}
