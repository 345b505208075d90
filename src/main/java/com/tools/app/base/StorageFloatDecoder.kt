/*
 * Reads a float for a key from store.mmkv(). If defaultValue is null, the fallback is 0f. Assign
 * store before invoking.
 */
package com.tools.app.base

internal class StorageFloatDecoder : (String) -> Float? {
    internal lateinit var store: AppSettings
    internal var defaultValue: Float? = null

    override fun invoke(k: String): Float? {
        return store.mmkv().decodeFloat(k, defaultValue ?: 0f)
    }
}
