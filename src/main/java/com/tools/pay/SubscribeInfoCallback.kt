package com.tools.pay

import app.pay.ApiResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import model.SubscriptionInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 订阅信息回调
internal class SubscribeInfoCallback(
    private val continuation: CancellableContinuation<SubscriptionInfo?>,
) : Callback {

    private class ResponseType : TypeToken<ApiResponse<SubscriptionInfo>>()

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
                    GsonHolder.gson.fromJson<ApiResponse<SubscriptionInfo>?>(bodyString, ResponseType().type)
                apiResponse?.data as? SubscriptionInfo
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        continuation.resume(result)
    }
}
