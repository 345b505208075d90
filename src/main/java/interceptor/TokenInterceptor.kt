package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the Baidu AI access token (`access_token` query parameter) to every request. */
class TokenInterceptor(private val token: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().setQueryParameter("access_token", token).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
