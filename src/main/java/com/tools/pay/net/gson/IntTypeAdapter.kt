/*
 * Reads a JSON value as an Int, turning null, blank or unparsable strings, non-int numbers, and
 * objects or arrays into 0.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntTypeAdapter : TypeAdapter<Int>() {
    override fun read(reader: JsonReader?): Int {
        return when (reader?.peek()) {
            // A number that is not an int is consumed and read as 0
            JsonToken.NUMBER -> runCatching { reader.nextInt() }.onFailure { reader.nextDouble() }.getOrNull() ?: 0
            // A quoted "12" gives 12, but "12.0" is not an integer literal and gives 0.
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: 0
            JsonToken.NULL -> {
                reader.nextNull()
                0
            }
            else -> {
                reader?.skipValue()
                0
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Int?) {
        writer?.value(value)
    }
}
