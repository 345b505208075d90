/*
 * Singleton entry point for payment features; init must run first because context and payConfig
 * are lateinit and most members read them. Network methods build OkHttp requests on
 * PayApi.httpClient, and the suspend ones wrap the enqueued call in suspendCancellableCoroutine so
 * a typed callback resumes the caller with the parsed result. pay hands the purchase to payFlow on
 * the activity's lifecycleScope. showPayDialog and dismissPayDialog share the dialog field unless
 * payConfig.uiBridge supplies its own loading hooks.
 */
package com.tools.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import channel.ChannelInfo
import app.pay.ClickTracker
import core.EventCallback
import app.pay.LoadingDialog
import app.pay.Logger
import app.dialog.MessageDialog
import core.NetworkUtil
import app.pay.PayConfig
import app.pay.ResponseCallback
import core.Toaster
import app.pay.toJsonBody
import com.tools.app.net.scannerHost
import com.tools.pay.entity.ClickParam
import com.tools.pay.ui.SubInfoActivity
import device.DeviceInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import model.ComplaintConfig
import model.PurchaseOrder
import model.SubscriptionInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import push.PushClient
import app.audit.AuditEnvelope

@SuppressLint("StaticFieldLeak")
object PaySdk {
    /**
     * Fallback loading dialog, used only when uiBridge has no showLoading or hideLoading hook; it
     * is kept and reused while its owner is the same activity.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Assigned by init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    lateinit var payConfig: PayConfig

    /**
     * Same flow object as PayManager.userInfoFlow; isVip reads its current value.
     */
    val userState = PayManager.userInfoFlow

    fun init(context: Context, payConfig: PayConfig) {
        // The application context is stored so the singleton does not keep the caller's Activity
        // alive.
        PaySdk.context = context.applicationContext
        Logger.enabled = payConfig.logEnable
        PaySdk.payConfig = payConfig
        // When the device is offline at this moment, neither initPay nor push registration runs
        // here, and init does not retry them.
        if (NetworkUtil.isNetworkAvailable(context)) {
            PayManager.scope.launch {
                initPay()
            }
            // Anti-fraud push registration happens only when initAntiFraud is set and the network
            // check above passed.
            if (payConfig.initAntiFraud) {
                val deviceInfo = DeviceInfo.get(context)
                val channelInfo = ChannelInfo.get(context)
                PushClient.get().register(context, deviceInfo, channelInfo)
            }
        }
    }

    fun bindTouchTracking(view: View, alias: String? = null) {
        // Replaces any touch listener already set on the view; a null alias falls back to "pay".
        view.setOnTouchListener(ClickTracker(alias ?: "pay"))
    }

    /**
     * Codes 0 and 1 map to localized names; any other code yields an empty string.
     */
    fun getPayChannelName(payChannel: Int): String {
        return when (payChannel) {
            0 -> context.getString(R.string.pay_sdk_wx_app)
            1 -> context.getString(R.string.pay_sdk_alipay_app)
            else -> ""
        }
    }

    fun dismissPayDialog(activity: Activity) {
        val uiBridge = payConfig.uiBridge
        // When the bridge supplies hideLoading, the SDK's own dialog is left as it is; otherwise
        // it is dismissed and cleared so the next showPayDialog builds a fresh one.
        if (uiBridge?.hideLoading != null) {
            payConfig.uiBridge?.hideLoading?.invoke(activity)
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }

    suspend fun isSubscribed(): Boolean {
        val info = fetchSubscribeInfo()
        // Only a state of 1 counts as subscribed; a null result gives false.
        return info?.state() == 1
    }

    fun isVip(): Boolean {
        // Falls back to the stored flag while no user info has been loaded
        return PayManager.userInfoFlow.value?.isVip ?: PaySpStore.isVip
    }

    fun showPaySuccessToast() {
        Toaster.show(context.getString(R.string.pay_sdk_pay_success))
    }

    /**
     * Generic in the sku type so failBack receives the same object the caller passed in. The
     * loading UI is dismissed first; without failBack, info is shown in a message dialog with a
     * single OK button, and code is only logged.
     */
    fun <T> onPayFailed(
        activity: Activity,
        sku: T,
        info: String,
        code: Int,
        failBack: ((T, Int, String) -> Unit)?
    ) {
        Logger.log("pay onPayFailed $code")
        dismissPayDialog(activity)
        if (failBack != null) {
            failBack(sku, code, info)
        } else {
            MessageDialog(activity)
                .setContent(info)
                .setRightButton(activity.getString(R.string.ok), null)
                .show()
        }
    }

    fun openAlipay() {
        // runCatching swallows the exception startActivity throws when no app handles the scheme,
        // so the call quietly does nothing.
        kotlin.runCatching {
            val url = "alipays://platformapi/startapp?appId=20000024"
            val schemeIntent = Intent(Intent.ACTION_VIEW)
            schemeIntent.data = Uri.parse(url)
            // Needed because context is the application context, not an Activity.
            schemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(schemeIntent)
        }
    }

    fun openSubInfo(context: Context) {
        val intent = Intent(context, SubInfoActivity::class.java)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun reportEvent(
        clickParam: ClickParam
    ) {
        val url = scannerHost("https://events.example/api/v1/event")
        // Fire-and-forget: the ClickParam is serialized with Gson, posted as UTF-8 JSON, and
        // EventCallback handles the response without reporting back to the caller.
        val json = GsonHolder.gson.toJson(clickParam)
        val request = Request.Builder()
            .url(url)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        PayApi.httpClient.newCall(request).enqueue(
            EventCallback()
        )
    }

    fun pay(
        activity: FragmentActivity,
        sku: PurchaseOrder,
        paySuccess: ((PurchaseOrder) -> Unit)? = null,
        payFail: ((PurchaseOrder, Int, String) -> Unit)? = null,
    ) {
        Logger.log("pay $sku")
        // Returns at once; payFlow runs in the activity's lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        activity.lifecycleScope.launch {
            // payFlow takes the failure callback before the success callback, the reverse of this
            // method's parameter order.
            payFlow(
                activity,
                sku,
                payFail,
                paySuccess
            )
        }
    }

    suspend fun fetchSubscribeInfo(): SubscriptionInfo? {
        // Suspends until SubscribeInfoCallback resumes the continuation c with the parsed info or
        // null.
        return suspendCancellableCoroutine { c ->
            val requestBuilder = Request.Builder()
                .url("${PayApi.baseUrl}/api/v1/user/subscribe/info")
                .get()
            val request = requestBuilder.build()
            PayApi.httpClient.newCall(request).enqueue(
                SubscribeInfoCallback(c)
            )
        }
    }

    suspend fun loadUserInfo() = PayManager.fetchUserInfo()

    suspend fun fetchSkuList(): List<PurchaseOrder> {
        // Same suspend-and-enqueue pattern; SkuListCallback resumes c with the list.
        return suspendCancellableCoroutine { c ->
            val requestBuilder = Request.Builder()
                .url("${PayApi.baseUrl}/api/v1/sku/skuAll")
                .get()
            val request = requestBuilder.build()
            PayApi.httpClient.newCall(request).enqueue(
                SkuListCallback(c)
            )
        }
    }

    suspend fun unsubscribe(): AuditEnvelope? {
        return suspendCancellableCoroutine { c ->
            val params = emptyMap<String, Any>()
            val url = "${PayApi.baseUrl}/api/v1/sku/payment/unsubscribe"
            val requestBuilder = Request.Builder().url(url)
            // The request carries the empty params map through toJsonBody, since the endpoint
            // takes no arguments.
            requestBuilder.post(params.toJsonBody())
            val request = requestBuilder.build()
            PayApi.httpClient.newCall(request).enqueue(
                ResponseCallback(c)
            )
        }
    }

    suspend fun stopVipTime(): Boolean {
        val info: AuditEnvelope? = suspendCancellableCoroutine { c ->
            val params = emptyMap<String, Any>()
            val url = scannerHost("http://10.48.0.82:9977/api/v1/vip/stop/time")
            val requestBuilder = Request.Builder().url(url)
            requestBuilder.post(params.toJsonBody())
            val request = requestBuilder.build()
            PayApi.httpClient.newCall(request).enqueue(
                ResponseCallback(c)
            )
        }
        // True only when the envelope, its info and isActive() all hold; a null at either level
        // gives false.
        if (info?.info?.isActive() == true) {
            return true
        }
        return false
    }

    suspend fun fetchComplaintConfig(): String {
        // A null config or null content both come back as an empty string.
        return fetchComplaintConfigInternal()?.content.orEmpty()
    }

    private suspend fun fetchComplaintConfigInternal(): ComplaintConfig? {
        return suspendCancellableCoroutine { c ->
            val url = "${PayApi.baseUrl}/api/v1/app/complaint/config"
            val requestBuilder = Request.Builder()
                .url(url)
                .get()
            val request = requestBuilder.build()
            PayApi.httpClient.newCall(request).enqueue(
                ComplaintConfigCallback(c)
            )
        }
    }

    fun showPayDialog(activity: Activity) {
        val uiBridge = payConfig.uiBridge
        if (uiBridge?.showLoading != null) {
            payConfig.uiBridge?.showLoading?.invoke(activity)
        } else {
            // A null dialog or one owned by another activity is replaced; for example, after
            // dismissPayDialog cleared it, null differs from activity, so a new dialog is built
            // for that activity.
            if (dialog?.ownerActivity != activity) {
                dialog = LoadingDialog(activity).apply { setOwnerActivity(activity) }
            }
            dialog?.show()
        }
    }
}
