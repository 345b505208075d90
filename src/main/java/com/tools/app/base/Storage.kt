/*
 * Extension factories on AppSettings that build StorageProperty delegates backed by mmkv(). Each
 * factory pairs a read lambda carrying the default with a write lambda that encodes the value
 * under the key.
 */
package com.tools.app.base

fun AppSettings.bool(
    key: String? = null,
    defaultValue: Boolean? = null
): StorageProperty<Boolean> {
    // A null default is read as false.
    return StorageProperty(key, { k -> mmkv().decodeBool(k, defaultValue ?: false)
    }, { k, value ->
        mmkv().encode(k, value)
    })
}

fun AppSettings.string(
    key: String? = null,
    defaultValue: String? = null
): StorageProperty<String> {
    return StorageProperty(key, { k -> mmkv().decodeString(k, defaultValue?:"") }, { k, value ->
        mmkv().encode(k, value)
    })
}

fun AppSettings.int(
    key: String? = null,
    defaultValue: Int? = null
): StorageProperty<Int> {
    // A null default is read as 0.
    return StorageProperty(key, { k -> mmkv().decodeInt(k, defaultValue?:0) }, { k, value ->
        mmkv().encode(k, value)
    })
}

fun AppSettings.long(
    key: String? = null,
    defaultValue: Long? = null
): StorageProperty<Long> {
    // A null default is read as 0.
    return StorageProperty(key, { k -> mmkv().decodeLong(k, defaultValue?:0) }, { k, value ->
        mmkv().encode(k, value)
    })
}
