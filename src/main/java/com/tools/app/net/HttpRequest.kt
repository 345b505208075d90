/*
 * Builds and caches Retrofit instances that decode JSON with one set of Gson adapters and run on
 * clients derived from a single lazily built OkHttpClient. retrofit() adds a TokenInterceptor for
 * the given token, while retrofitWith() adds caller-supplied interceptors. Both store results in
 * the same map, so repeated calls with an equal key return the same instance.
 */
package com.tools.app.net

import com.tools.app.net.gson.BigDecimalTypeAdapter
import com.tools.app.net.gson.BooleanTypeAdapter
import com.tools.app.net.gson.DoubleTypeAdapter
import com.tools.app.net.gson.FloatTypeAdapter
import com.tools.app.net.gson.IntTypeAdapter
import com.tools.app.net.gson.LongTypeAdapter
import com.tools.app.net.gson.StringTypeAdapter
import com.tools.app.utils.Logger
import interceptor.TokenInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Built once, on the first getHttpClient() call. Each per-Retrofit client comes from newBuilder()
 * on it, so it keeps these timeouts and connection specs.
 */
private val clientLazy by lazy {
    val spec = ConnectionSpec.MODERN_TLS
    OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS) // 连接超时：60秒
        .readTimeout(30, TimeUnit.SECONDS) // 读取超时：30秒
        .writeTimeout(30, TimeUnit.SECONDS) // 写入超时：30秒
        .retryOnConnectionFailure(true) // 连接失败重试
        .connectionSpecs(listOf(spec, ConnectionSpec.CLEARTEXT))
        .build()
}

/**
 * Holds entries from both builders. Being private to this file, it is never cleared, so each
 * distinct url/token or url/interceptor-class combination keeps its Retrofit for the life of the
 * process.
 */
private val retrofitCache = mutableMapOf<String, Retrofit>()

fun retrofit(baseUrl:String, tk:String): Retrofit {
    // keyed by url and token: a new token needs a new client
    val key = "$baseUrl#$tk"
    var retrofit = retrofitCache[key]
    if(null == retrofit) {
        // 日志拦截器创建后未加入客户端
        val logInterceptor = HttpLoggingInterceptor { msg: String -> logMessage(msg) }
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // This runs only on a cache miss. The Gson adapters registered here match the set
        // retrofitWith uses, so responses decode alike on both paths.
        retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    com.google.gson.GsonBuilder()
                        .registerTypeAdapter(String::class.java, StringTypeAdapter())
                        .registerTypeAdapter(java.math.BigDecimal::class.java, BigDecimalTypeAdapter())
                        .registerTypeAdapter(Int::class.java, IntTypeAdapter())
                        .registerTypeAdapter(Float::class.java, FloatTypeAdapter())
                        .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
                        .registerTypeAdapter(Long::class.java, LongTypeAdapter())
                        .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
                        .create()
                )
            )
            .client(
                getHttpClient().newBuilder()
                    .addInterceptor(TokenInterceptor(tk))
                    .build()
            )
            .build()
        retrofitCache[key] = retrofit
    }
    return retrofit!!
}

fun retrofitWith(baseUrl:String, salt:String? = null, vararg interceptors: Interceptor): Retrofit {
    val key = baseUrl + interceptors.joinToString(prefix = "#") { it.javaClass.name }
    var retrofit = retrofitCache[key]
    if(null == retrofit) {
        val build = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    com.google.gson.GsonBuilder()
                        .registerTypeAdapter(String::class.java, StringTypeAdapter())
                        .registerTypeAdapter(java.math.BigDecimal::class.java, BigDecimalTypeAdapter())
                        .registerTypeAdapter(Int::class.java, IntTypeAdapter())
                        .registerTypeAdapter(Float::class.java, FloatTypeAdapter())
                        .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
                        .registerTypeAdapter(Long::class.java, LongTypeAdapter())
                        .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
                        .create()
                )
            )
        val httpClient = getHttpClient().newBuilder()
        // Interceptors are added in argument order, which is the order OkHttp runs them on each
        // request.
        for (interceptor in interceptors) {
            httpClient.addInterceptor(interceptor)
        }
        retrofit = build.client(httpClient.build()).build()
        retrofitCache[key] = retrofit
    }
    return retrofit!!
}

private fun logMessage(message: String) {
    Logger.e(message)
}

fun getHttpClient(): OkHttpClient {
    return clientLazy
}
