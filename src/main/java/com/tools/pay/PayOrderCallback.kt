package com.tools.pay

import app.pay.ApiResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import model.PayOrder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 下单回调
internal class PayOrderCallback(
    private val continuation: CancellableContinuation<PayOrder?>,
) : Callback {

    private class ResponseType : TypeToken<ApiResponse<PayOrder>>()

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // 网络错误时统一返回null
        continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val bodyString = if (response.isSuccessful) {
            response.body?.string() ?: ""
        } else ""

        val result = if (bodyString.isNotEmpty()) {
            try {
                val apiResponse =
                    GsonHolder.gson.fromJson<ApiResponse<PayOrder>?>(bodyString, ResponseType().type)
                apiResponse?.data as? PayOrder
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        continuation.resume(result)
    }
}
