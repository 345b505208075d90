/*
 * Reads the bytes stored under a key from store.mmkv(). Assign store before invoking; a null
 * defaultValue falls back to an empty array.
 */
package com.tools.app.base

internal class StorageBytesDecoder : (String) -> ByteArray? {
    internal lateinit var store: AppSettings
    internal var defaultValue: ByteArray? = null

    override fun invoke(k: String): ByteArray? {
        return store.mmkv().decodeBytes(k, defaultValue ?: byteArrayOf())
    }
}
