/*
 * Writes a double under a key through store.mmkv() and returns encode's Boolean result.
 */
package com.tools.app.base

internal class StorageDoubleEncoder : (String, Double) -> Boolean {
    internal lateinit var store: AppSettings

    override fun invoke(k: String, d: Double): Boolean {
        return store.mmkv().encode(k, d)
    }
}
