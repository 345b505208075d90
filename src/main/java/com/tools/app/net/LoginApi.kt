package com.tools.app.net

import interceptor.HeaderInterceptor

private val loginApiLazy by lazy {
    // the login host (was the absolute @POST url), scanner.host when set
    retrofitWith(scannerHost("https://accounts.example/"), null, HeaderInterceptor(null))
        .create(LoginApi::class.java)
}
fun getLoginApi(): LoginApi {
    return loginApiLazy
}
