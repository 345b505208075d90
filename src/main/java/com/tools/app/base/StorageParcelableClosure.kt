package com.tools.app.base

import android.os.Parcelable

class StorageParcelableClosure : (String) -> Parcelable? {
    internal lateinit var store: AppSettings

    override fun invoke(k: String): Parcelable? {
        return store.mmkv().decodeParcelable(k, Parcelable::class.java)
    }
}
