/*
 * Converts Gson JSON trees into plain Kotlin maps, lists, strings, booleans and numbers by
 * recursing through convertJsonElement, so whole-valued numbers come back as Long rather than
 * Double.
 */
package com.tools.app.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type

class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any?>> {

  override fun deserialize(
    jsonElement: JsonElement,
    type: Type,
    jsonDeserializationContext: JsonDeserializationContext
  ): Map<String, Any?>? {
    // A root that is not a JSON object, such as an array, yields null through the safe cast.
    return convertJsonElement(jsonElement) as? Map<String, Any?>
  }

  fun convertJsonElement(json: JsonElement): Any? {
    return when {
      json.isJsonArray -> json.asJsonArray.map { convertJsonElement(it) }
      json.isJsonObject -> json.asJsonObject.entrySet().fold(LinkedTreeMap<String, Any?>()) { acc, entry ->
        acc.apply { put(entry.key, convertJsonElement(entry.value)) }
      }
      json.isJsonPrimitive -> with(json.asJsonPrimitive) {
        when {
          isString -> asString
          isBoolean -> asBoolean
          isNumber -> {
            val num = asNumber
            // Whole values become Long: 3.0 gives 3L, while 2.5 stays 2.5 because toLong truncates
            // it to 2, which no longer compares equal.
            if (num.toDouble() == num.toLong().toDouble()) num.toLong() else num.toDouble()
          }
          else -> null
        }
      }
      else -> null
    }
  }
}
