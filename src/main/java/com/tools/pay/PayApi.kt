/*
 * Wraps the payment backend's HTTP endpoints for account audit, SKU ordering, payment lookup,
 * login and logout. The suspend methods enqueue an OkHttp call inside suspendCancellableCoroutine
 * and stay suspended until a callback resumes the continuation with a parsed value or null. Login
 * and logout instead block on execute and reduce the reply to whether message.code equals 200.
 * Every URL is built from baseUrl, which is recomputed from the SDK environment on each access.
 * Two lazily created clients share timeouts and connection specs; only client carries
 * AuthInterceptor, and logout alone goes through legacyClient.
 */
package com.tools.pay

import app.pay.ApiResponse
import app.pay.AuthInterceptor
import app.pay.ErrorInterceptor
import app.pay.LoggingInterceptor
import app.pay.ResponseCallback
import app.pay.TestEnvironment
import app.pay.toJsonBody
import app.audit.AuditEnvelope
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.app.net.scannerHost
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import model.PayOrder
import model.PaymentStatus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion

/**
 * 支付 API 客户端
 */
internal object PayApi {

    /**
     * 获取基础 URL
     */
    internal val baseUrl: String
        get() = scannerHost(if (PaySdk.payConfig.environment == TestEnvironment) {
            "http://10.48.0.82:9977"
        } else {
            "https://pay-api.example"
        })

    /** 共享连接池与配置 */
    internal val httpClient: OkHttpClient
        get() = this.client

    /**
     * 认证验证
     */
    suspend fun auditAccount(name: String, pwd: String): Boolean {
        val url = "${this.baseUrl}/api/v1/vip/audit"
        val authParams = mapOf("name" to name, "pwd" to pwd)
        // Suspends until ResponseCallback resumes ctn; a null envelope, or one whose info is null,
        // falls through to false below.
        val auditResult = suspendCancellableCoroutine<AuditEnvelope?> { ctn ->
            val req = Request.Builder()
                .url(url)
                .post(authParams.toJsonBody())
                .build()
            // enqueue runs the call on OkHttp's dispatcher threads, so the coroutine's thread is
            // not held while waiting for the reply.
            httpClient.newCall(req).enqueue(ResponseCallback(ctn))
        }

        // 返回null时默认失败
        return auditResult?.info?.isValid() ?: false
    }

    /**
     * 付费下单
     */
    suspend fun payForSku(skuId: String): PayOrder? {
        val url = "${this.baseUrl}/api/v1/sku/payment/pay"
        // payType is always sent as 1; only skuId varies from call to call.
        val checkoutParams = mapOf("skuId" to skuId, "payType" to 1)
        return suspendCancellableCoroutine { ctn ->
            val req = Request.Builder()
                .url(url)
                .post(checkoutParams.toJsonBody())
                .build()
            // PayCallback resumes with null on network failure, non-2xx status, empty body or
            // parse error, so a null result stands for every kind of failure.
            PayApi.httpClient.newCall(req).enqueue(PayCallback(ctn))
        }
    }

    /**
     * 注销用户
     */
    fun logout(): Boolean {
        val url = "${this.baseUrl}/api/v1/user/logout"
        val req = Request.Builder()
            .url(url)
            .get()
            .build()
        return try {
            // Uses legacyClient, so AuthInterceptor does not run for this request; execute blocks
            // the calling thread until the reply arrives or a 30 second timeout passes.
            val response = legacyClient.newCall(req).execute()
            val bodyString = if (response.isSuccessful) {
                // A non-2xx reply becomes an empty string, which Gson parses to null; the next
                // line then throws and the catch returns false.
                response.body?.string() ?: ""
            } else ""
            val json = GsonHolder.gson.fromJson(bodyString, JsonObject::class.java)
            // For example, {"message":{"code":200}} gives true, code 401 gives false, and a reply
            // without a message object throws and ends as false.
            json.getAsJsonObject("message").get("code").asInt == 200
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 查询支付状态
     */
    suspend fun queryPayment(paymentId: String): PaymentStatus? {
        val url = "${this.baseUrl}/api/v1/sku/payment/$paymentId"
        return suspendCancellableCoroutine { ctn ->
            val req = Request.Builder()
                .url(url)
                .get()
                .build()
            // PaymentStatusCallback resumes this continuation with the parsed status, or with null
            // on any failure.
            PayApi.httpClient.newCall(req).enqueue(PaymentStatusCallback(ctn))
        }
    }

    /**
     * 首次注册用户
     */
    fun login(): Boolean {
        val url = "${this.baseUrl}/api/v1/user/login"
        // The body is an empty JSON object, and the Register header marks the request as a
        // first-time registration.
        val body = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
        val req = Request.Builder()
            .url(url)
            .header("Register", "true")
            .post(body)
            .build()

        return try {
            // Unlike logout, this call goes through the authenticated client, but it blocks the
            // caller in the same way.
            val response = httpClient.newCall(req).execute()
            val bodyString = if (response.isSuccessful) {
                response.body?.string() ?: ""
            } else ""
            val json = GsonHolder.gson.fromJson(bodyString, JsonObject::class.java)
            json.getAsJsonObject("message").get("code").asInt == 200
        } catch (e: Exception) {
            false
        }
    }

    /** 共享连接池与配置 */
    internal val client: OkHttpClient by lazy(ClientFactory)

    /** 不带认证拦截器的客户端 */
    private val legacyClient: OkHttpClient by lazy(LegacyClientFactory)

    // 创建 OkHttpClient 的工厂对象
    private object ClientFactory : () -> OkHttpClient {
        // Interceptors run in the order they are added: AuthInterceptor, then LoggingInterceptor,
        // then ErrorInterceptor.
        override fun invoke(): OkHttpClient {
            val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build()
            // Without this cleartext spec, OkHttp would reject the plain http base URL used in the
            // test environment.
            val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()

            // 构建 OkHttpClient
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionSpecs(listOf(spec, cleartextSpec))
                .addInterceptor(AuthInterceptor())
                .addInterceptor(LoggingInterceptor())
                .addInterceptor(ErrorInterceptor())
                .build()
        }
    }

    // 创建 OkHttpClient 的工厂对象
    private object LegacyClientFactory : () -> OkHttpClient {
        /**
         * Builds the same settings as ClientFactory but without AuthInterceptor, so a change to
         * timeouts or specs must be made in both factories.
         */
        override fun invoke(): OkHttpClient {
            val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build()
            val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()

            // 构建 OkHttpClient
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionSpecs(listOf(spec, cleartextSpec))
                .addInterceptor(LoggingInterceptor())
                .addInterceptor(ErrorInterceptor())
                .build()
        }
    }

    // 支付结果回调
    internal class PayCallback(
        private val continuation: CancellableContinuation<PayOrder?>,
    ) : Callback {

        /**
         * Subclassing TypeToken keeps the generic type ApiResponse<PayOrder>, which erasure would
         * otherwise hide from Gson at runtime.
         */
        private class PayResponseType : TypeToken<ApiResponse<PayOrder>>()

        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            // 网络错误时统一返回null
            continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            val bodyString = if (response.isSuccessful) {
                // A response body can be read only once, so it is captured here as a string before
                // parsing.
                response.body?.string() ?: ""
            } else ""

            val order = if (bodyString.isNotEmpty()) {
                try {
                    val apiResponse =
                        GsonHolder.gson.fromJson<ApiResponse<PayOrder>?>(bodyString, PayResponseType().type)
                    // as? yields null instead of throwing when data is missing or is not a
                    // PayOrder.
                    apiResponse?.data as? PayOrder
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            // Every path above reaches this single resume, so the continuation is resumed once per
            // response.
            continuation.resume(order)
        }
    }

    // 支付状态查询回调
    private class PaymentStatusCallback(
        private val continuation: CancellableContinuation<PaymentStatus?>,
    ) : Callback {

        /**
         * Does the same job as PayResponseType, but for ApiResponse<PaymentStatus>.
         */
        private class PaymentStatusType : TypeToken<ApiResponse<PaymentStatus>>()

        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            // 网络错误时统一返回null
            continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            val bodyString = if (response.isSuccessful) {
                response.body?.string() ?: ""
            } else ""

            val status = if (bodyString.isNotEmpty()) {
                try {
                    val apiResponse =
                        GsonHolder.gson.fromJson<ApiResponse<PaymentStatus>?>(bodyString, PaymentStatusType().type)
                    // Missing or mismatched data gives null to the caller of queryPayment.
                    apiResponse?.data as? PaymentStatus
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            // Mirrors PayCallback: network failure, a non-2xx status, an empty body and bad JSON
            // all resume with null.
            continuation.resume(status)
        }
    }
}
