package com.tools.app.net

import interceptor.HeaderInterceptor

private val loginApiLazy by lazy {
    retrofitWith("https://api.example", null, HeaderInterceptor(null))
        .create(LoginApi::class.java)
}
fun getLoginApi(): LoginApi {
    return loginApiLazy
}
