/*
 * Reads a JSON value as a Boolean, accepting real booleans, strings and numbers, and falling back
 * to false.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader?): Boolean {
        return when (reader?.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            // Only the text true in any letter case gives true; "1" or "yes" give false.
            JsonToken.STRING -> reader.nextString().toBoolean()
            // Any nonzero integer counts as true, so 2 and -1 both read as true.
            JsonToken.NUMBER -> reader.nextInt() != 0
            JsonToken.NULL -> {
                reader.nextNull()
                false
            }
            else -> {
                reader?.skipValue()
                false
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Boolean?) {
        writer?.value(value)
    }
}
