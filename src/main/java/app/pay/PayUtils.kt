/*
 * Payment helpers: converts dp to pixels from system display metrics and builds OkHttp form or
 * JSON request bodies from a map.
 */
package app.pay

import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.Gson
import java.math.RoundingMode
import java.text.DecimalFormat
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

const val ZERO = 0


/**
 * Keeps at most two decimals, truncating rather than rounding: 1.239 formats as 1.23.
 */
private val decimalFormat = DecimalFormat("#.##").apply {
    roundingMode = RoundingMode.DOWN
}




fun dpToPx(dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

fun <K, V> Map<K, V>.toFormBody(): RequestBody {
    val body = FormBody.Builder()

    forEach { entry ->
        val key = entry.key.toString()
        val value = entry.value.toString()

        // addEncoded adds text without URL-encoding it again, so keys and values must already be
        // encoded.
        body.addEncoded(key, value)
    }

    return body.build()
}

fun <K, V> Map<K, V>.toJsonBody(): RequestBody {
    val json = Gson().toJson(this)
    return json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
