/*
 * Lenient adapter reading numbers or numeric strings as Double; null, blank, unparsable or
 * structured values all become 0.0, so parsing never fails on them.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun read(reader: JsonReader?): Double = when (reader?.peek()) {
        JsonToken.NUMBER -> reader.nextDouble()
        JsonToken.STRING -> {
            val text = reader.nextString()
            // "3.5" gives 3.5, while "" and "n/a" give 0.0.
            if (text.isNullOrBlank()) 0.0 else text.toDoubleOrNull() ?: 0.0
        }
        JsonToken.NULL -> {
            reader.nextNull()
            0.0
        }
        else -> {
            // Skipping the whole object or array keeps the reader positioned for the next field.
            reader?.skipValue()
            0.0
        }
    }

    override fun write(out: JsonWriter?, value: Double?) {
        out?.value(value)
    }
}
