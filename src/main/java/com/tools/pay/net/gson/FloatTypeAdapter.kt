/*
 * Reads a JSON value as a Float, with 0f for null, blank or unparsable strings and for any object
 * or array.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun read(reader: JsonReader?): Float {
        return when (reader?.peek()) {
            // The number is read as a double and then narrowed, so digits beyond float precision
            // are lost; 0.1 becomes the nearest float, about 0.100000001.
            JsonToken.NUMBER -> reader.nextDouble().toFloat()
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toFloatOrNull() ?: 0f
            JsonToken.NULL -> {
                reader.nextNull()
                0f
            }
            else -> {
                reader?.skipValue()
                0f
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Float?) {
        writer?.value(value)
    }
}
