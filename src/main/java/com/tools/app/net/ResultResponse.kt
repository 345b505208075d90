/*
 * Reply wrapper whose success comes from the inherited status message rather than an error code.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class ResultResponse<T>(
    @SerializedName("result")
    val result: T? = null
) : BaseResponse() {
    /**
     * A missing message gives false; otherwise StatusMessage.isOk decides.
     */
    val isSuccess
        get() = message != null && message!!.isOk
}
