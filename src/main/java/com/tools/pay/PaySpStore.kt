/*
 * Stores SDK flags and a push token in a private SharedPreferences file named pay_sdk, exposed as
 * delegated properties. Each property passes its key to PrefDelegate, whose decode lambda reads
 * the value and whose encode lambda writes it with apply(), so writes are asynchronous.
 */
package com.tools.pay

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal object PaySpStore {
    /**
     * The editor field below calls prefs.edit() while the object initializes, so this file opens
     * as soon as PaySpStore is first touched, and PaySdk.context must already be set by then.
     */
    val prefs: SharedPreferences by lazy {
        PaySdk.context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)
    }
    private val editor: SharedPreferences.Editor = prefs.edit()

    var isFirstOpen: Boolean by prefBoolean("k_isfstop", default = true)
    /**
     * A null default reads as false, so hasRegister, isExchangeVip and isVip are false until
     * written.
     */
    var hasRegister: Boolean by prefBoolean("k_hasregis", default = null)
    var isExchangeVip: Boolean by prefBoolean("k_isexchvp", default = null)
    var isVip: Boolean by prefBoolean("k_isvpi", default = null)
    /**
     * An absent token reads as an empty string, not null, because the null default is replaced by
     * "".
     */
    var pushDeviceToken: String? by prefString("k_pualdtk", default = null)
    var notificationSwitch: Boolean by prefBoolean("k_notienble", default = true)

    // ---------------- Boolean 委托 ----------------

    fun PaySpStore.prefBoolean(key: String, default: Boolean?) =
        PrefDelegate<Boolean>(
            key,
            { k -> prefs.getBoolean(k, default ?: false) },
            { k, v -> prefs.edit().putBoolean(k, v).apply() }
        )

    // ---------------- String 委托 ----------------

    private fun prefString(key: String, default: String?) =
        PrefDelegate<String?>(
            key,
            { k -> prefs.getString(k, default ?: "") },
            { k, v -> prefs.edit().putString(k, v).apply() }
        )

    // ---------------- 通用委托 ----------------

    class PrefDelegate<V>(
        private val key: String?,
        private val decode: (String) -> V,
        private val encode: (String, V) -> Unit
    ) : ReadWriteProperty<Any, V> {
        // Uses the given key and falls back to the property name only when key is null; every
        // property here passes a key.
        override fun getValue(thisRef: Any, property: KProperty<*>): V =
            decode(key ?: property.name)

        // Each write opens a fresh editor and commits it with apply(), so the value is visible to
        // reads at once but reaches disk later.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
            encode(key ?: property.name, value)
        }
    }
}
