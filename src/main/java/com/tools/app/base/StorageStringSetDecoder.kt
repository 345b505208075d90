/*
 * Reads a string set for a key from store.mmkv(). If defaultValue is null, the fallback is a new
 * empty mutable set. Assign store before invoking.
 */
package com.tools.app.base

internal class StorageStringSetDecoder : (String) -> MutableSet<String>? {
    internal lateinit var store: AppSettings
    internal var defaultValue: MutableSet<String>? = null

    override fun invoke(k: String): MutableSet<String>? {
        return store.mmkv().decodeStringSet(k, defaultValue ?: mutableSetOf())
    }
}
