/*
 * Runs WeChat and Alipay third-party login: a platform code is posted to the backend login
 * endpoint, and the result is reported through PayCallback. requestLogin suspends on an OkHttp
 * call that the envelope callback resumes, then maps the AuditEnvelope message to onSuccess or
 * onError. startAlipayAuth gets the code from Alipay's OpenAuthTask and logs in with type 1, while
 * loginCoroutine reads pendingCallback and uses type 0.
 */
package com.tools.pay

import android.app.Activity
import com.alipay.sdk.app.OpenAuthTask
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.pay.ResponseCallback as EnvelopeCallback
import app.pay.Logger
import app.pay.PayCallback
import app.pay.toJsonBody
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import app.audit.AuditEnvelope

/**
 * 微信/支付宝第三方登录流程。
 */
internal object ThirdPartyLogin {

    /** 微信 API 实例。*/
    var wxApi: IWXAPI? = null

    /** 等待中的微信登录回调，登录请求完成后清空。*/
    var pendingCallback: PayCallback? = null

    /**
     * 使用第三方平台返回的 [thirdPlatformCode] 调用
     * `POST /api/v1/user/login?type=…&thirdPlatformCode=…`。
     *
     * 成功时回调 [PayCallback.onSuccess]；code 为 300 且 errorCode 为 H3016 时
     * 提示登录冲突，其余情况提示登录失败。
     */
    suspend fun requestLogin(
        type: Int,
        thirdPlatformCode: String,
        callback: PayCallback?,
    ) {
        // The code is URL-encoded so characters such as & or = cannot split the query; type is an
        // Int and needs no encoding.
        val url = "${PayApi.baseUrl}/api/v1/user/login?type=$type&thirdPlatformCode=" +
            URLEncoder.encode(thirdPlatformCode, "UTF-8")
        // Suspends until EnvelopeCallback resumes the continuation with the parsed envelope or
        // null.
        val resp = suspendCancellableCoroutine<AuditEnvelope?> { continuation ->
            val request = Request.Builder().url(url)
                .post(emptyMap<String, Any>().toJsonBody())
                .build()
            PayApi.client.newCall(request).enqueue(EnvelopeCallback(continuation))
        }
        val message = resp?.message
        when {
            // A null response or a null message falls through to the error branch.
            message?.success == true -> callback?.onSuccess()
            else -> {
                // Example: code 300 with errorCode H3016 shows the conflict text, but code 300
                // with any other errorCode shows the generic failure text.
                val isConflict = message?.code == 300 && message.errorCode == "H3016"
                val msg = PaySdk.context.getString(
                    if (isConflict) R.string.pay_sdk_login_conflict else R.string.pay_sdk_login_fail
                )
                // When no message was parsed, the error code passed on is -1.
                callback?.onError(message?.code ?: -1, msg)
            }
        }
    }

    /**
     * 通过 [OpenAuthTask] 使用支付宝授权（"pay_auth" / [OpenAuthTask.BizType.AccountAuth]）。
     *
     * @param authInfo 拼接到支付宝授权地址后的参数。
     * @param callback 登录结果回调。
     */
    fun startAlipayAuth(activity: Activity, authInfo: String, callback: PayCallback?) {
        val task = OpenAuthTask(activity)
        task.execute(
            "pay_auth",
            OpenAuthTask.BizType.AccountAuth,
            mapOf("url" to "https://authweb.alipay.com/auth?$authInfo"),
            { code, msg, bundle ->
                Logger.log("alipay OpenAuthTask result code=$code msg=$msg")
                // Only code 9000 with a non-null bundle proceeds to login; any other code, or a
                // missing bundle, reports the Alipay auth failure with Alipay's own code.
                if (code == 9000 && bundle != null) {
                    // A missing auth_code becomes an empty string and is still sent to the
                    // backend.
                    val authCode = bundle.getString("auth_code").orEmpty()
                    // The result lambda is not a coroutine, so runBlocking blocks the thread that
                    // delivers the Alipay result until the login request finishes.
                    runBlocking {
                        requestLogin(type = 1, thirdPlatformCode = authCode, callback = callback)
                    }
                } else {
                    callback?.onError(code, PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail))
                }
            },
            true,
        )
    }
}
