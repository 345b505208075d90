/*
 * Writes a string set, which may be null, under a key through store.mmkv() and returns encode's
 * Boolean. Assign store first.
 */
package com.tools.app.base

internal class StorageStringSetEncoder : (String, MutableSet<String>?) -> Boolean {
    internal lateinit var store: AppSettings

    override fun invoke(k: String, set: MutableSet<String>?): Boolean {
        return store.mmkv().encode(k, set)
    }
}
