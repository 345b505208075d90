/*
 * Reads a JSON value as a Long, turning null, blank or unparsable strings, non-long numbers, and
 * objects or arrays into 0L.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long>() {
    override fun read(reader: JsonReader?): Long {
        return when (reader?.peek()) {
            // A number that is not a long is consumed and read as 0
            JsonToken.NUMBER -> runCatching { reader.nextLong() }.onFailure { reader.nextDouble() }.getOrNull() ?: 0L
            // Quoted text must be a plain integer: "42" gives 42, while "42.0" gives 0L.
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toLongOrNull() ?: 0L
            JsonToken.NULL -> {
                reader.nextNull()
                0L
            }
            else -> {
                reader?.skipValue()
                0L
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Long?) {
        writer?.value(value)
    }
}
