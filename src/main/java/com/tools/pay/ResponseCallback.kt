/*
 * Bridges an OkHttp callback into a suspended coroutine and resumes it with the parsed PayState,
 * or with null on any failure.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import app.pay.ApiResponse
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import model.PayState
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ResponseCallback(
    private val continuation: CancellableContinuation<PayState?>
) : Callback {

    /**
     * Network errors resume with null instead of throwing into the coroutine.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status or a missing body gives an empty string, which resumes with null below.
        val body = if (response.isSuccessful) response.body?.string().orEmpty() else ""
        val result = if (body.isNotEmpty()) {
            try {
                // Parses the ApiResponse envelope and takes its data; malformed JSON and a null
                // data field both give null, just like a network failure.
                GsonHolder.gson.fromJson<ApiResponse<PayState>>(
                    body, object : TypeToken<ApiResponse<PayState>>() {}.type
                )?.data as? PayState
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        continuation.resume(result)
    }
}
