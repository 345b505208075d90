/*
 * Reads any scalar JSON value as a String and never returns null: a JSON null, an object or an
 * array becomes the empty string.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader?): String {
        return when (reader?.peek()) {
            // Numbers come back as their literal text, so 12.50 reads as "12.50" with the trailing
            // zero kept.
            JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
            // Booleans become the text "true" or "false".
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }
            else -> {
                reader?.skipValue()
                ""
            }
        }
    }

    override fun write(writer: JsonWriter?, value: String?) {
        writer?.value(value)
    }
}
