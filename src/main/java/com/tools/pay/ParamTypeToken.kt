/*
 * Gson TypeToken subclass whose captured type is JsonObject, read from its superclass.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken

internal class ParamTypeToken : TypeToken<com.google.gson.JsonObject>() {
}
