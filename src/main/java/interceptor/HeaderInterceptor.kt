package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the common JSON headers and, when given, the user token header. */
class HeaderInterceptor(private val token: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
        if (!token.isNullOrEmpty()) {
            builder.header("token", token)
        }
        return chain.proceed(builder.build())
    }
}
