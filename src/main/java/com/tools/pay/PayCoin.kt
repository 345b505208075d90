/*
 * Drives a paid purchase and keeps a shared coin balance in step with the server. paymentFlow
 * shows the pay dialog, posts an order request, hands the returned PayOrder to PayManager.callPay
 * and branches on the result code, launching refreshCoin on success. addCoin, subCoin and
 * refreshCoin each wrap one asynchronous OkHttp call in suspendCancellableCoroutine, unwrap the
 * ApiResponse envelope into a CoinResult and, when one arrives, write its coin total into
 * coinBalance. Network and parse failures become null instead of exceptions, so callers see a
 * false return or an unchanged balance.
 */
package com.tools.pay

import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import app.pay.ApiResponse
import app.pay.TestEnvironment
import app.pay.EventReporter.reportEvent
import app.pay.toFormBody
import app.pay.toJsonBody
import com.tools.app.net.scannerHost
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import model.CoinResult
import model.PayOrder
import model.PayProduct
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/** 金币"命令式"操作入口：增 / 减 / 取余额，均为 suspend。*/
object PayCoin {

    /**
     * Order requests take their host from PayApi.baseUrl, while the coin endpoints below use this
     * object's baseUrl().
     */
    private val api get() = PayApi

    /**
     * Holds 0 until a coin call succeeds. Each success replaces it with the server's total, not a
     * delta, and tryEmit on a MutableStateFlow never fails.
     */
    val coinBalance = MutableStateFlow(0L)

    /**
     * The environment is read on every call, so a config change applies to the next request.
     */
    fun baseUrl(): String =
        scannerHost(if (PaySdk.payConfig.environment == TestEnvironment) "http://203.0.113.16:8883" else "https://api.example")

    /**
     * 支付流程：创建订单 → 调起支付 → 按结果码回调 [onResult]。
     * 成功后关闭 PayDialog、刷新金币余额，并回调 [onOpenVip]（为空时展示支付成功提示）。
     */
    suspend fun paymentFlow(
        scope: CoroutineScope,
        activity: FragmentActivity,
        product: PayProduct,
        onResult: (PayProduct, Int, String) -> Unit,
        onOpenVip: ((PayProduct) -> Unit)?,
    ) {
        // Shown before the order request. In this file it is dismissed only in the code 0 branch.
        PaySdk.showPayDialog(activity)

        val skuId = product.skuId

        val price = product.amount
        // Serialized to a JSON string and sent as the customData field, so the request body
        // carries JSON nested as a string.
        val honorPayData = mapOf(
            "skuId" to skuId,
            "price" to price,
            "totalCoin" to product.coin,
        )

        val params = mapOf(
            "skuId" to skuId,
            "payType" to 1,
            "businessCode" to 1,
            "customData" to GsonHolder.gson.toJson(honorPayData),
        )
        // Suspends until PayCallback resumes with an order or null. A null result is reported as
        // failure code -3 before any pay channel is called.
        val result = suspendCancellableCoroutine<PayOrder?> { cont ->
            val url = "${api.baseUrl}/api/v1/sku/payment/pay"
            val req = Request.Builder().url(url).post(params.toJsonBody()).build()
            api.httpClient.newCall(req).enqueue(PayApi.PayCallback(cont))
        }
        if (result == null) {
            PaySdk.onPayFailed(activity, product, activity.getString(R.string.pay_sdk_failed_to_pay_no_order), -3, onResult)
            return
        }

        // Codes map as follows: -10 means the channel's app is missing (the message names the
        // channel), -2 means the user cancelled, and 0 means success. Any other value, such as -1,
        // gets the generic message with that code passed through.
        val code = PayManager.callPay(activity, result, product.getPayChannel())
        if (code == -10) {
            PaySdk.onPayFailed(
                activity,
                product,
                PaySdk.context.getString(R.string.pay_sdk_failed_not_install, PaySdk.getPayChannelName(product.getPayChannel())),
                code,
                onResult
            )
        } else if (code == -2) {
            PaySdk.onPayFailed(activity, product, PaySdk.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel), code, onResult)
        } else if (code == 0) {
            // Events are reported before the dialog closes. onResult is called only on the failure
            // paths, not here.
            reportEvent("pay_suc")
            reportEvent("recharge_suc")
            PaySdk.dismissPayDialog(activity)
            // Launched in the caller's scope, so onOpenVip or the toast may run before the new
            // balance arrives.
            scope.launch {
                refreshCoin()
            }
            if (onOpenVip != null) {
                onOpenVip.invoke(product)
            } else {
                PaySdk.showPaySuccessToast()
            }
        } else {
            PaySdk.onPayFailed(activity, product, PaySdk.context.getString(R.string.pay_sdk_failed_to_pay), code, onResult)
        }
    }

    /** 增加金币，成功后更新余额。*/
    suspend fun addCoin(coinAmount: Long): Boolean {
        // Sent as a form field. The JSON body is used only for the order request.
        val params = mapOf("amount" to coinAmount)
        val map = suspendCancellableCoroutine<CoinResult?> { cont ->
            val url = "${baseUrl()}/api/v1/coin/add"
            val req = Request.Builder().url(url).post(params.toFormBody()).build()
            // Runs on an OkHttp thread. Every path resumes exactly once, with null on I/O failure.
            api.httpClient.newCall(req).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    cont.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx status yields empty text, so the body is read only on success.
                    val text = if (response.isSuccessful) response.body?.string().orEmpty() else ""
                    // Gives null when the JSON is malformed, when data is missing, or when data is
                    // not a CoinResult.
                    val data: CoinResult? = if (text.isEmpty()) null else try {
                        val type = object : TypeToken<ApiResponse<CoinResult>>() {}.type
                        GsonHolder.gson.fromJson<ApiResponse<CoinResult>?>(text, type)?.data as? CoinResult
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    cont.resume(data)
                }
            })
        }
        // Returns true only when the server sent a CoinResult, and then the balance has already
        // been updated.
        if (map != null) coinBalance.tryEmit(map.coin)
        return map != null
    }

    /** 扣减金币，code 随请求一并提交，成功后更新余额。*/
    suspend fun subCoin(coinAmount: Long, extra: String): Boolean {
        // extra is posted as the "code" form field next to amount.
        val params = mapOf("amount" to coinAmount, "code" to extra)
        val map = suspendCancellableCoroutine<CoinResult?> { cont ->
            val url = "${baseUrl()}/api/v1/coin/sub"
            val req = Request.Builder().url(url).post(params.toFormBody()).build()
            api.httpClient.newCall(req).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    cont.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    val text = if (response.isSuccessful) response.body?.string().orEmpty() else ""
                    val data: CoinResult? = if (text.isEmpty()) null else try {
                        val type = object : TypeToken<ApiResponse<CoinResult>>() {}.type
                        GsonHolder.gson.fromJson<ApiResponse<CoinResult>?>(text, type)?.data as? CoinResult
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    cont.resume(data)
                }
            })
        }
        if (map != null) coinBalance.tryEmit(map.coin)
        return map != null
    }

    /** 获取当前用户金币总数。*/
    suspend fun refreshCoin() {
        // A plain GET with no parameters.
        val coinRes = suspendCancellableCoroutine<CoinResult?> { cont ->
            val url = "${baseUrl()}/api/v1/coin/getUserCoin"
            val req = Request.Builder().url(url).get().build()
            api.httpClient.newCall(req).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    cont.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    val text = if (response.isSuccessful) response.body?.string().orEmpty() else ""
                    val data: CoinResult? = if (text.isEmpty()) null else try {
                        val type = object : TypeToken<ApiResponse<CoinResult>>() {}.type
                        GsonHolder.gson.fromJson<ApiResponse<CoinResult>?>(text, type)?.data as? CoinResult
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    cont.resume(data)
                }
            })
        }
        // On failure the balance keeps its last value and nothing signals the error to the caller.
        if (coinRes != null) coinBalance.tryEmit(coinRes.coin)
    }
}
