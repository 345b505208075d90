/*
 * Reads a double for a key from store.mmkv(). If defaultValue is null, the fallback is 0.0. Assign
 * store first.
 */
package com.tools.app.base

internal class StorageDoubleDecoder : (String) -> Double {
    internal lateinit var store: AppSettings
    internal var defaultValue: Double? = null

    override fun invoke(k: String): Double {
        return store.mmkv().decodeDouble(k, defaultValue ?: 0.0)
    }
}
