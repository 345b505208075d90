/*
 * Writes a byte array under a key through store.mmkv() and returns encode's Boolean. Assign store
 * first.
 */
package com.tools.app.base

internal class StorageBytesEncoder : (String, ByteArray?) -> Boolean {
    internal lateinit var store: AppSettings

    override fun invoke(k: String, bs: ByteArray?): Boolean {
        return store.mmkv().encode(k, bs)
    }
}
