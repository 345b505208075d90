/*
 * Reads a Parcelable of type clazz for a key from store.mmkv(). Assign both store and clazz before
 * invoking, or the lateinit access throws.
 */
package com.tools.app.base

import android.os.Parcelable

class StorageParcelableDecoder : (String) -> Parcelable? {
    internal lateinit var store: AppSettings
    internal lateinit var clazz: Class<out Parcelable>

    override fun invoke(k: String): Parcelable? {
        return store.mmkv().decodeParcelable(k, clazz)
    }
}
