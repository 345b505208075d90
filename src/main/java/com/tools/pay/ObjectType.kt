/*
 * Exposes a single package-level Gson type token for java.lang.Object.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken

/**
 * The anonymous subclass keeps the type argument readable at runtime.
 */
val objectType = object : TypeToken<Object>() {}
