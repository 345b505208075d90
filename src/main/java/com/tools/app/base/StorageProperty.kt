/*
 * Property delegate that sends every read to decode and every write to encode, such as the
 * Storage*Decoder and Storage*Encoder blocks.
 */
package com.tools.app.base

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StorageProperty<V>(
    private val key: String?,
    private val decode: (String) -> V,
    private val encode: (String, V) -> Boolean
) : ReadWriteProperty<Any, V> {

    override fun getValue(thisRef: Any, property: KProperty<*>): V {
        // The key is the given key, or the property's name when key is null. For example, a
        // delegated property named token with a null key reads and writes under "token".
        return decode(key ?: property.name)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
        encode(key ?: property.name, value)
    }
}
