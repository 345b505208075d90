/*
 * Reply wrapper exposing a generic payload under "data", plus the status message inherited from
 * BaseResponse.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class DataResponse<T>(
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("log_id")
    private val logId: String? = null,
    @SerializedName("result_num")
    private val resultNum: Int? = 0,
    @SerializedName("error_code")
    private val errorCode: Int? = 0,
    @SerializedName("error_msg")
    private val errorMsg: String? = null,
) : BaseResponse() {
    /**
     * Only errorCode 0 passes, so a null or nonzero code gives false; the inherited message is
     * never consulted.
     */
    val isSuccess
        get() = errorCode == 0
}
