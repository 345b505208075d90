/*
 * Exposes another package-level Gson type token built with Kotlin Any.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken

/**
 * This is a separate instance, but its captured type equals paramType's.
 */
val passType = object : TypeToken<Any>() {}
