/*
 * Starts third-party payments and tracks the user's account state, all held in one singleton.
 * fetchUserInfo sends a GET through PayApi's client and suspends until ResponseCallback resumes
 * it. It then copies the result into userInfoFlow and PaySpStore. callPay picks a channel, creates
 * a fresh payResultFlow, and starts the external payment: a WeChat SDK request, an Alipay deep
 * link, or an Alipay coroutine. It then suspends until the first value arrives on that flow.
 * Because payResultFlow is one shared field, each call replaces whatever flow an earlier call
 * created.
 */
package com.tools.pay

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.pay.Logger
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import model.PayOrder
import model.PayState

object PayManager {

    internal val scope = MainScope()

    // ---- 用户信息状态流 ----
    internal val userInfoFlow = MutableStateFlow<PayState?>(null)

    /**
     * 拉取用户信息。同时更新 userInfoFlow 和 SP 缓存。
     */
    suspend fun fetchUserInfo(): PayState? {
        val api = PayApi
        // The coroutine resumes only when ResponseCallback resumes cont, and a null result is
        // treated as a failed fetch below.
        val result = suspendCancellableCoroutine<PayState?> { cont ->
            val request = okhttp3.Request.Builder()
                .url("${api.baseUrl}/api/v1/user/info")
                .get()
                .build()
            api.httpClient.newCall(request).enqueue(ResponseCallback(cont))
        }
        if (result != null) {
            userInfoFlow.value = result
            PaySpStore.hasRegister = result.isRegistered
        } else {
            // On failure both the flow and the cached flag are reset, so a failed fetch reads as
            // an unregistered user.
            userInfoFlow.value = null
            PaySpStore.hasRegister = false
        }
        return result
    }

    /**
     * Created on the first WeChat payment with that order's appId and reused afterwards, so later
     * orders keep the first appId's registration.
     */
    internal var wxApi: IWXAPI? = null

    /**
     * Holds the result of the payment in progress; replay = 1 keeps a value emitted before
     * collection starts, and DROP_OLDEST means tryEmit never fails for lack of space.
     */
    var payResultFlow: MutableSharedFlow<Int>? = null

    /**
     * Returns -10 when the needed client is not installed, -1 for an unknown channel, otherwise
     * the first value emitted to payResultFlow, or -1 if waiting ends without one.
     */
    suspend fun callPay(mActivity: FragmentActivity, payReq: PayOrder, payChannel: Int): Int {
        Logger.log("callPay payChannel $payChannel")

        when (payChannel) {
            // 微信支付
            0 -> {
                if (wxApi == null) {
                    val appId = payReq.appId
                    wxApi = WXAPIFactory.createWXAPI(PaySdk.context, appId, false)
                    wxApi?.registerApp(appId)
                }
                // 未安装客户端
                if (wxApi?.isWXAppInstalled != true) return -10
                Logger.log("callPay payByWx")
                // The flow must exist before sendReq so the result handler has somewhere to emit.
                payResultFlow = MutableSharedFlow(
                    replay = 1,
                    extraBufferCapacity = 1,
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
                )
                val req = PayReq()
                req.appId = payReq.appId
                req.partnerId = payReq.partnerId
                req.prepayId = payReq.prepayId
                req.packageValue = payReq.packageValue
                req.nonceStr = payReq.nonceStr
                req.timeStamp = payReq.timeStamp
                req.sign = payReq.sign
                wxApi?.sendReq(req)
            }

            // 支付宝
            1 -> {
                val aliPayParams = payReq.aliPayParams
                // A full gateway URL takes the deep-link path; any other string is passed to
                // aliPayCoroutine as is.
                if (aliPayParams.startsWith("https://openapi.alipay.com/gateway.do?")) {
                    var isInstallAli: PackageInfo? = null
                    val ctx = PaySdk.context
                    val pm = ctx.packageManager
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // leaving isInstallAli null.
                        isInstallAli = pm.getPackageInfo("com.eg.android.AlipayGphone", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    // 未安装客户端
                    if (isInstallAli == null) return -10
                    val outTradeNo = payReq.payOrderId
                    payResultFlow = MutableSharedFlow(
                        replay = 1,
                        extraBufferCapacity = 1,
                        onBufferOverflow = BufferOverflow.DROP_OLDEST
                    )
                    try {
                        val sign_params = aliPayParams.removePrefix(
                            "https://openapi.alipay.com/gateway.do?"
                        )
                        val url =
                            "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=$sign_params"
                        val uri = Uri.parse(url)
                        mActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        // Runs in the activity's lifecycle scope, so it stops if the activity is
                        // destroyed.
                        mActivity.lifecycleScope.launch(
                            block = AliCyclePaySignCoroutine(
                                mActivity,
                                outTradeNo
                            )
                        )

                    } catch (e: Exception) {
                        // If starting the activity throws, -1 is emitted, and replay lets the wait
                        // below return it at once.
                        payResultFlow?.tryEmit(-1)
                    }
                } else {
                    val payParams = payReq.aliPayParams
                    Logger.log("callPay payByAli")
                    payResultFlow = MutableSharedFlow(
                        replay = 1,
                        extraBufferCapacity = 1,
                        onBufferOverflow = BufferOverflow.DROP_OLDEST
                    )
                    mActivity.lifecycleScope.launch { aliPayCoroutine(mActivity, payParams) }
                }
            }

            else -> {
                Logger.log("callPay payChannel not found")
                return -1
            }
        }

        Logger.log("callPay payResultFlow $payResultFlow")
        // Stays -1 if the collecting job is cancelled before any value arrives, for example when
        // the activity is destroyed.
        var payResult = -1
        if (payResultFlow != null) {
            Logger.log("callPay waiting")
            val job = mActivity.lifecycleScope.launch {
                payResultFlow?.collect { value ->
                    Logger.log("callPay payResult collect $value")
                    payResult = value
                    payResultFlow = null
                    // collect never ends by itself; cancelling after the first value ends the job
                    // so join can return.
                    cancel()
                }
            }
            job.join()
        } else {
            Logger.log("callPay return payResult")
        }
        return payResult
    }
}
