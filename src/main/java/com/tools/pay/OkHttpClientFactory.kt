/*
 * Builds an OkHttp client with 30-second connect, read and write timeouts, retry on connection
 * failure, two connection specs and an ErrorInterceptor on every request.
 */
package com.tools.pay

import app.pay.ErrorInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * As a function type, the object fits wherever a () -> OkHttpClient supplier is expected; each
 * invoke builds a new client, so callers wanting one shared connection pool must keep the result.
 */
object OkHttpClientFactory : () -> OkHttpClient {
    // Accepts TLS 1.0 to 1.2 with all cipher suites, plus plain HTTP
    override fun invoke() =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .allEnabledCipherSuites()
                    .build()
                    .let {
                        // The three timeouts apply separately, so one request can take longer than
                        // 30 seconds overall; the TLS spec is listed before the cleartext one.
                        OkHttpClient.Builder()
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true)
                                .connectionSpecs(
                                        listOf(
                                                it,
                                                ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
                                        )
                                )
                                .addInterceptor(ErrorInterceptor())
                                .build()
                    }
}
