/*
 * Lenient adapter applying the same scheme to Float: numbers and numeric strings are read, and
 * null, blank, unparsable or structured values become 0f.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun read(reader: JsonReader?): Float = when (reader?.peek()) {
        // The value is read as a double and then narrowed, so large values round to the nearest
        // float: 16777217 becomes 16777216.0.
        JsonToken.NUMBER -> reader.nextDouble().toFloat()
        JsonToken.STRING -> {
            val text = reader.nextString()
            // "2.5" gives 2.5f, while "" or "x" give 0f.
            if (text.isNullOrBlank()) 0f else text.toFloatOrNull() ?: 0f
        }
        JsonToken.NULL -> {
            reader.nextNull()
            0f
        }
        else -> {
            reader?.skipValue()
            0f
        }
    }

    override fun write(out: JsonWriter?, value: Float?) {
        out?.value(value)
    }
}
