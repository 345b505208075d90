/*
 * Gson deserializer that reads JSON numbers as Int and returns null for strings, booleans,
 * objects, arrays and JSON null.
 */
package com.tools.app.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class IntJsonDeserializer : JsonDeserializer<Int> {
  override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Int? {
    return if (json.isJsonPrimitive) {
      val prim = json.asJsonPrimitive
      if (prim.isNumber)
        // A fractional number is cut toward zero, so 3.9 becomes 3.
        prim.asNumber.toInt() // asFloat / asDouble as necessary
      else null
    } else null
  }
}
