package com.tools.app.base

internal class StorageFloatClosure2 : (String, Float) -> Boolean {
    internal lateinit var store: AppSettings

    override fun invoke(k: String, f: Float): Boolean {
        return store.mmkv().encode(k, f)
    }
}
