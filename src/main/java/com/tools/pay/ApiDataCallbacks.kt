/*
 * Bridges OkHttp callbacks to suspending callers. Each callback resumes its continuation with the
 * data field of an ApiResponse parsed by GsonHolder.gson, or with a fallback. The subclasses fix
 * the response type through a TypeToken and set the fallback: null for subscription info and
 * complaint config, an empty list for products.
 */
package com.tools.pay

import app.pay.ApiResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import model.ComplaintConfig
import model.PurchaseOrder
import model.SubscriptionInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 读取服务器返回的 data 字段，网络或解析错误时返回 fallback
internal open class ApiDataCallback<T>(
    private val continuation: CancellableContinuation<T>,
    private val type: Type,
    private val fallback: T,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        continuation.resume(fallback)
    }

    override fun onResponse(call: Call, response: Response) {
        // Non-2xx responses and empty bodies end in the fallback, just like network failures.
        val bodyString = if (response.isSuccessful) {
            response.body?.string() ?: ""
        } else ""

        val result = if (bodyString.isNotEmpty()) {
            try {
                // Parse errors and a missing or null data field also yield the fallback.
                GsonHolder.gson.fromJson<ApiResponse<T>?>(bodyString, type)?.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        continuation.resume(result ?: fallback)
    }
}

// 订阅信息回调
internal class SubscribeInfoCallback(continuation: CancellableContinuation<SubscriptionInfo?>) :
    ApiDataCallback<SubscriptionInfo?>(continuation, object : TypeToken<ApiResponse<SubscriptionInfo>>() {}.type, null)

// 商品列表回调，出错时返回空列表
internal class SkuListCallback(continuation: CancellableContinuation<List<PurchaseOrder>>) :
    ApiDataCallback<List<PurchaseOrder>>(continuation, object : TypeToken<ApiResponse<List<PurchaseOrder>>>() {}.type, emptyList())

// 投诉配置回调
internal class ComplaintConfigCallback(continuation: CancellableContinuation<ComplaintConfig?>) :
    ApiDataCallback<ComplaintConfig?>(continuation, object : TypeToken<ApiResponse<ComplaintConfig>>() {}.type, null)
