package com.tools.app.net

import android.util.Base64
import retrofit2.Retrofit
import java.io.File

/** Retrofit for the Baidu AI host, every request carrying the access token. */
fun getBaiduRetrofit(baseUrl: String, tk: String): Retrofit = retrofit(baseUrl, tk)

object ImageEncoder {
    /** Base64 without line breaks, as the Baidu `image` parameter wants it. */
    fun encodeBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}

object ImageFiles {
    fun readBytes(path: String): ByteArray = File(path).readBytes()
}
