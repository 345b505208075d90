/*
 * Gson adapter that reads numbers and numeric strings as BigDecimal and turns every unusable value
 * into zero instead of failing; write hands the value straight to JsonWriter.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {
    override fun write(out: JsonWriter?, value: BigDecimal?) {
        out?.value(value)
    }

    /**
     * A null reader peeks as null, falls through to the else branch and returns zero.
     */
    override fun read(reader: JsonReader?): BigDecimal = when (reader?.peek()) {
        JsonToken.NUMBER,
        JsonToken.STRING -> {
            val text = reader.nextString()
            // Blank or unparsable text yields zero: "12.50" gives 12.50, while "abc" and "" both
            // give 0.
            if (text.isNullOrBlank()) BigDecimal.ZERO else text.toBigDecimalOrNull() ?: BigDecimal.ZERO
        }

        JsonToken.NULL -> {
            reader.nextNull()
            BigDecimal.ZERO
        }

        else -> {
            // Objects and arrays are skipped whole, so the reader stays aligned on the next field.
            reader?.skipValue()
            BigDecimal.ZERO
        }
    }
}
