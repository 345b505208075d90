/*
 * Connects an asynchronous OkHttp call to a suspended coroutine. The coroutine is resumed with the
 * parsed AuditEnvelope on success. It is resumed with null on a network failure, a status outside
 * 2xx, or a parse error.
 */
package app.pay

import app.audit.AuditEnvelope
import com.tools.pay.GsonHolder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * 描述: okhttp 回调，结果回传给协程
 **/
class ResponseCallback(private val continuation: CancellableContinuation<AuditEnvelope?>) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val content = response.body?.string()

            try {
                val info = GsonHolder.gson.fromJson(
                    content ?: "",
                    AuditEnvelope::class.java
                )

                continuation.resume(info)
                // Returning here stops the null fallback below from resuming a second time.
                return
            } catch (e: Exception) {
            }
        }

        continuation.resume(null)
    }
}
