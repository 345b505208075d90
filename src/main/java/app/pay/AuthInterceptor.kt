/*
 * Makes sure the pay client is registered before a request goes out, and registers again once when
 * the server answers with code 300 and error code H3015. The registration state lives in
 * PaySpStore.hasRegister, which every call shares. Login calls are serialized on the interceptor
 * instance, so requests running at the same time do not each start a login. The response body is
 * read fully into a string so it can be inspected and then attached again for the caller.
 */
package app.pay

import app.audit.AuditEnvelope
import com.tools.pay.GsonHolder
import com.tools.pay.PayApi
import com.tools.pay.PaySpStore
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 描述: 注册拦截器
 **/
class AuthInterceptor : Interceptor {
    /**
     * 请求前：请求未带 Register 头且尚未注册时，先调用注册
     *
     * 请求后：若返回码为 300 且错误码为 H3015，重新注册后重新发起原始请求
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headerBuilder = request.headers.newBuilder()
        val registerField = request.header("Register")

        // Requests that carry a Register header skip both the registration before sending and the
        // H3015 retry.
        val firstRegister = registerField == null
        if (firstRegister && !PaySpStore.hasRegister) {
            synchronized(this) {
                // Checked again inside the lock because another thread may have finished
                // registering while this one waited.
                if (!PaySpStore.hasRegister) {
                    val success = PayApi.login()
                    PaySpStore.hasRegister = success
                }
            }
        }

        val response = chain.proceed(
            request.newBuilder().headers(headerBuilder.build()).build()
        )
        val body = response.body
        // A body can be read only once, so it is buffered here and attached again before
        // returning; a null body becomes an empty string.
        val content = body?.string() ?: ""

        try {
            if (firstRegister && content.isNotEmpty()) {
                val info = GsonHolder.gson.fromJson(
                    content,
                    AuditEnvelope::class.java
                )

                if (info.info?.code == 300) {
                    if (info.info?.errorCode == "H3015") {
                        PaySpStore.hasRegister = false

                        // Login runs under the same lock as the first registration, so it never
                        // overlaps with one.
                        synchronized(this) {
                            Logger.log("H3015, register again")
                            val success = PayApi.login()
                            PaySpStore.hasRegister = success
                        }

                        // 重新注册后重新发起原始请求
                        Logger.log("start original request again")
                        // The retried response is returned without being parsed, so a second H3015
                        // does not trigger another login.
                        return chain.proceed(
                            request.newBuilder().headers(headerBuilder.build()).build()
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Other codes, other error codes and parse exceptions all reach this point, which returns
        // the original response with the buffered content and its content type.
        val newResponse = response.newBuilder()
            .body(content.toResponseBody(body?.contentType()))
            .build()

        return newResponse
    }
}
