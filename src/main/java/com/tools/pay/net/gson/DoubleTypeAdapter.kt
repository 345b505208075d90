/*
 * Reads a JSON value as a Double, treating null, blank or unparsable strings, and any object or
 * array, as 0.0.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun read(reader: JsonReader?): Double {
        return when (reader?.peek()) {
            JsonToken.NUMBER -> reader.nextDouble()
            // Quoted numbers are parsed by Kotlin's rules, so "2.5" gives 2.5 while "2,5" gives
            // 0.0.
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toDoubleOrNull() ?: 0.0
            JsonToken.NULL -> {
                reader.nextNull()
                0.0
            }
            else -> {
                // Skipping the whole object or array keeps the reader lined up with the next
                // field.
                reader?.skipValue()
                0.0
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Double?) {
        writer?.value(value)
    }
}
