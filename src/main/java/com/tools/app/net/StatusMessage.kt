/*
 * Status block nested in replies; only its code is exposed, through isOk, which passes for 200
 * alone.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class StatusMessage(
    @SerializedName("code")
    private val code: Int,
    @SerializedName("messageInfo")
    private val messageInfo: String?,
    @SerializedName("serverTime")
    private val serverTime: Long
) {
    val isOk
        get() = code == 200
}
