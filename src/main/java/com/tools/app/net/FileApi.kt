/*
 * Retrofit interface that posts a multipart form to the "file" path and returns a Call yielding
 * UploadResponse.
 */
package com.tools.app.net

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FileApi {
    @POST("file")
    fun upload(@Body form: MultipartBody): Call<UploadResponse>
}
