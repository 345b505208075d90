/*
 * Reply wrapper whose payload sits under "results"; success is judged from the error code alone.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class OcrResponse<T>(
    @SerializedName("error_code")
    private val errorCode: Int? = 0,
    @SerializedName("error_msg")
    private val errorMsg: String? = null,
    @SerializedName("log_id")
    private val logId: String? = null,
    @SerializedName("result_num")
    private val resultNum: Int? = 0,
    @SerializedName("results")
    val results: T? = null
) : BaseResponse() {
    /**
     * Only errorCode 0 passes; null or any nonzero code gives false, whatever the inherited status
     * message says.
     */
    val isSuccess
        get() = errorCode == 0
}
