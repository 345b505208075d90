package com.tools.app.base

internal class StorageBytesClosure2 : (String, ByteArray?) -> Boolean {
    internal lateinit var store: AppSettings

    override fun invoke(k: String, bs: ByteArray?): Boolean {
        return store.mmkv().encode(k, bs)
    }
}
