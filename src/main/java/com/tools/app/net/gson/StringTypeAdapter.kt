/*
 * Lenient String adapter: strings, numbers and booleans all come back as text, while null and
 * structured values become an empty string.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader?): String = when (reader?.peek()) {
        JsonToken.STRING,
        JsonToken.NUMBER -> reader.nextString()
        // A JSON true becomes the text "true".
        JsonToken.BOOLEAN -> java.lang.String.valueOf(reader.nextBoolean())
        JsonToken.NULL -> {
            reader.nextNull()
            ""
        }
        else -> {
            reader?.skipValue()
            ""
        }
    }

    override fun write(out: JsonWriter?, value: String?) {
        out?.value(value)
    }
}
