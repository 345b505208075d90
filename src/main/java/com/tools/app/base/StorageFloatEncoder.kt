/*
 * Writes a float under a key through store.mmkv() and returns encode's Boolean result.
 */
package com.tools.app.base

internal class StorageFloatEncoder : (String, Float) -> Boolean {
    internal lateinit var store: AppSettings

    override fun invoke(k: String, f: Float): Boolean {
        return store.mmkv().encode(k, f)
    }
}
