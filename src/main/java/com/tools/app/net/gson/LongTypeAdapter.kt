/*
 * Lenient Long adapter: integer numbers and numeric strings are read, and null, blank, unparsable,
 * out-of-range or structured values become 0L.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long>() {
    /**
     * nextLong accepts a whole-valued number such as 7.0, giving 7, while 7.5 fails and ends up as
     * 0.
     */
    override fun read(reader: JsonReader?): Long = when (reader?.peek()) {
        // a non-integer number is consumed and read as 0
        JsonToken.NUMBER -> runCatching { reader.nextLong() }
            .onFailure { reader.nextDouble() }.getOrNull() ?: 0L
        JsonToken.STRING -> {
            val text = reader.nextString()
            // As text only plain integers parse: "7" gives 7, but "7.0" gives 0.
            if (text.isNullOrBlank()) 0L else text.toLongOrNull() ?: 0L
        }
        JsonToken.NULL -> {
            reader.nextNull()
            0L
        }
        else -> {
            reader?.skipValue()
            0L
        }
    }

    /**
     * The boxed value goes straight to JsonWriter, which writes a null as JSON null.
     */
    override fun write(out: JsonWriter?, value: Long?) {
        out?.value(value)
    }
}
