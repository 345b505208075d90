/*
 * Reply to FileApi.upload; its only readable value is content, whose sourceUrl is the one field
 * callers can use.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

open class UploadResponse(
    @SerializedName("code")
    private val code: Int = 0,
    @SerializedName("content")
    val content: UploadContent? = null,
    @SerializedName("msg")
    private val msg: String = "",
    @SerializedName("failure")
    private val failure: Boolean = true,
    @SerializedName("success")
    private val success: Boolean = true
) {
    /**
     * Gson matches the "sourceURl" key exactly as written, including its letter case.
     */
    class UploadContent(
        @SerializedName("sourceURl")
        val sourceUrl: String = ""
    )
}
