/*
 * Logs method and URL, then response code and body, only while Logger is enabled; otherwise it
 * just proceeds.
 */
package app.pay

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 描述: 日志拦截器，Logger 打开时输出请求与返回
 **/
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!Logger.enabled) {
            return chain.proceed(request)
        }
        Logger.log("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        val body = try {
            // peekBody reads at most 1 MiB without consuming the response; read errors log an
            // empty body.
            response.peekBody(1024 * 1024L).string()
        } catch (e: Exception) {
            ""
        }
        Logger.log("<-- ${response.code} ${request.url} $body")
        return response
    }
}
