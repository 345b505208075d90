/*
 * Gson maps a JSON reply onto a generic result plus status fields; only result and isSuccess are
 * visible to callers.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class ApiResponse<T>(
    @SerializedName("result")
    val result: T? = null,
    @SerializedName("result_num")
    private val resultNum: Int? = 0,
    @SerializedName("log_id")
    private val logId: String? = null,
    @SerializedName("error_code")
    private val errorCode: Int? = 0,
    @SerializedName("error_msg")
    private val errorMsg: String? = null,
    @SerializedName("code")
    private val code: Int? = null,
    @SerializedName("success")
    private val success: Boolean? = null,
) {
    /**
     * Either signal is enough: error_code 5 with success true still counts as success, while a
     * null errorCode with success absent fails.
     */
    val isSuccess: Boolean
        get() = errorCode == 0 || success == true
}
