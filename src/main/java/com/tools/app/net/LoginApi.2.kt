package com.tools.app.net

import app.files.WXUser
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {
    @POST("api/v1/users/login?type=WeChat&invt=false")
    fun loginWithWeChat(@Query("code") code: String): Call<ResultResponse<WXUser>>
}
