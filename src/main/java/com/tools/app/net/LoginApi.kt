/*
 * Declares the WeChat login endpoint and exposes one lazily created LoginApi, built through
 * retrofitWith with a HeaderInterceptor, so every caller shares the cached Retrofit.
 */
package com.tools.app.net

import app.files.WXUser
import interceptor.HeaderInterceptor
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {
    @POST("api/v1/users/login?type=WeChat&invt=false")
    fun loginWithWeChat(@Query("code") code: String): Call<ResultResponse<WXUser>>
}

private val loginApiLazy by lazy {
    // the login host, scanner.host when set
    retrofitWith(scannerHost("https://accounts.example/"), null, HeaderInterceptor(null))
        .create(LoginApi::class.java)
}
fun getLoginApi(): LoginApi {
    return loginApiLazy
}
