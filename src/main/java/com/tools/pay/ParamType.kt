/*
 * Exposes a package-level Gson type token built with Kotlin Any.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken

/**
 * Kotlin Any reaches Gson as java.lang.Object, the same type as objectType.
 */
val paramType = object : TypeToken<Any>() {}
