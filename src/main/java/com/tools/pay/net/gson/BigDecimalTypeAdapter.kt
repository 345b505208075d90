/*
 * Reads a JSON value into a BigDecimal, turning null, blank, unparsable or structured input into
 * zero instead of throwing.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {
    override fun read(reader: JsonReader?): BigDecimal {
        when (reader?.peek()) {
            // nextString on a number returns its literal text, so 0.10 becomes BigDecimal 0.10
            // with scale 2 and never passes through double rounding.
            JsonToken.NUMBER, JsonToken.STRING -> return reader.nextString()?.takeIf {
                it.isNotBlank()
            }?.toBigDecimalOrNull() ?: BigDecimal.ZERO

            JsonToken.NULL -> {
                reader.nextNull()
                return BigDecimal.ZERO
            }

            else -> {
                reader?.skipValue()
                return BigDecimal.ZERO
            }
        }
    }

    override fun write(writer: JsonWriter?, value: BigDecimal?) {
        writer?.value(value)
    }
}
