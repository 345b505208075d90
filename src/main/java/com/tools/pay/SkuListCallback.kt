package com.tools.pay

import app.pay.ApiResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import model.PurchaseOrder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 商品列表回调，出错时返回空列表
internal class SkuListCallback(
    private val continuation: CancellableContinuation<List<PurchaseOrder>>,
) : Callback {

    private class ResponseType : TypeToken<ApiResponse<List<PurchaseOrder>>>()

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // 网络错误时统一返回空列表
        continuation.resume(emptyList())
    }

    override fun onResponse(call: Call, response: Response) {
        val bodyString = if (response.isSuccessful) {
            response.body?.string() ?: ""
        } else ""

        val result = if (bodyString.isNotEmpty()) {
            try {
                val apiResponse =
                    GsonHolder.gson.fromJson<ApiResponse<List<PurchaseOrder>>?>(bodyString, ResponseType().type)
                apiResponse?.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        continuation.resume(result ?: emptyList())
    }
}
