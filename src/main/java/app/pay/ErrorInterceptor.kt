package app.pay

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 描述: 异常拦截器，把请求过程中的任何异常转为 IOException，交给回调的 onFailure 处理
 **/
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            Logger.log("request error ${chain.request().url} $e")
            throw e
        } catch (e: Exception) {
            Logger.log("request error ${chain.request().url} $e")
            throw IOException(e)
        }
    }
}
