/*
 * Lenient adapter that turns booleans, strings and numbers into a Boolean and maps null or
 * structured values to false instead of failing.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader?): Boolean = when (reader?.peek()) {
        JsonToken.BOOLEAN -> reader.nextBoolean()
        // parseBoolean is true only for "true" in any letter case, so "yes" and "1" both give
        // false.
        JsonToken.STRING -> java.lang.Boolean.parseBoolean(reader.nextString())
        // Any nonzero integer counts as true: 2 gives true, 0 gives false.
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

    override fun write(out: JsonWriter?, value: Boolean?) {
        out?.value(value)
    }
}
