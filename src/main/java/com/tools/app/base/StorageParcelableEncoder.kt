/*
 * Writes a Parcelable, which may be null, under a key through store.mmkv() and returns encode's
 * Boolean. Assign store first.
 */
package com.tools.app.base

import android.os.Parcelable

class StorageParcelableEncoder : (String, Parcelable?) -> Boolean {
    internal lateinit var store: AppSettings

    override fun invoke(k: String, parcelable: Parcelable?): Boolean {
        return store.mmkv().encode(k, parcelable)
    }
}
