/*
 * Lenient Int adapter: integer numbers and numeric strings are read, and null, blank, unparsable,
 * out-of-range or structured values become 0.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntTypeAdapter : TypeAdapter<Int>() {
    /**
     * nextInt accepts a whole-valued decimal such as 2.0, giving 2, but 3000000000 exceeds Int,
     * takes the failure path and gives 0.
     */
    override fun read(reader: JsonReader?): Int = when (reader?.peek()) {
        // a non-integer number is consumed and read as 0
        JsonToken.NUMBER -> runCatching { reader.nextInt() }
            .onFailure { reader.nextDouble() }.getOrNull() ?: 0
        JsonToken.STRING -> {
            val text = reader.nextString()
            // Text is parsed more strictly than numbers: "4.2" and "2.0" both give 0.
            if (text.isNullOrBlank()) 0 else text.toIntOrNull() ?: 0
        }
        JsonToken.NULL -> {
            reader.nextNull()
            0
        }
        else -> {
            reader?.skipValue()
            0
        }
    }

    override fun write(out: JsonWriter?, value: Int?) {
        out?.value(value)
    }
}
