/*
 * Runs an Alipay payment off the main thread, reports the outcome as an analytics event, then
 * emits a numeric result to PayManager.payResultFlow on the main dispatcher. The IO block and the
 * main block share only the local status string. If anything in the IO block throws, the status
 * stays empty and maps to -1. Failure events are named from the response JSON's code, or from the
 * raw status if there is no code.
 */
package com.tools.pay

import androidx.fragment.app.FragmentActivity
import app.pay.Logger
import com.alipay.sdk.app.PayTask
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun aliPayCoroutine(activity: FragmentActivity, payOrderInfo: String) {
    // Stays empty if payV2 throws, so the emitted result becomes -1.
    var aliResultStatus = ""

    withContext(Dispatchers.IO) {
        try {
            val alipay = PayTask(activity)
            // payV2 blocks until the payment flow finishes, which is why it runs under
            // Dispatchers.IO.
            val result = alipay.payV2(payOrderInfo, true)

            Logger.log("aliPay result $result")
            aliResultStatus = result["resultStatus"].orEmpty()

            var reportAppendData: Map<String, String>? = null
            val reportEvent = when (aliResultStatus) {
                "9000" -> "pay_ali_suc"
                "6001" -> "pay_ali_cancel"
                else -> {
                    // With status "4000" and no readable code in the result JSON, the event
                    // becomes "pay_ali_fail_4000".
                    var errCode = ""
                    try {
                        val payResultStr = result["result"]
                        if (payResultStr != null) {
                            val responseData = GsonHolder.gson.fromJson(payResultStr, JsonObject::class.java)
                                .getAsJsonObject("alipay_trade_app_pay_response")

                            val codeElement: JsonElement = responseData.get("code")
                            errCode = try {
                                codeElement.asString
                            } catch (_: Exception) {
                                ""
                            }

                            val msgElement: JsonElement = responseData.get("msg")
                            val aliResultMsg = try {
                                msgElement.asString
                            } catch (_: Exception) {
                                ""
                            }
                            // Set only when the result JSON parses and has a msg; otherwise the
                            // event carries no extra data.
                            reportAppendData = mapOf("msg" to aliResultMsg)
                        }
                    } catch (_: Throwable) {
                    }

                    "pay_ali_fail_${errCode.ifEmpty { aliResultStatus }}"
                }
            }

            // This call is inside the outer try, so a failure here is swallowed and the result is
            // still emitted below.
            FunReportSdk.get().payEvent(
                reportEvent,
                0.00,
                FunReportSdk.PaymentCurrency.CNY, reportAppendData
            )
        } catch (_: Throwable) {
        }
    }

    // If payResultFlow is null, nothing is emitted; tryEmit does not suspend.
    withContext(Dispatchers.Main) {
        // 0 = success, -2 = cancelled, -1 = failed
        PayManager.payResultFlow?.tryEmit(
            when (aliResultStatus) {
                "9000" -> 0
                "6001" -> -2
                else -> -1
            }
        )
    }
}
