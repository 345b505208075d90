/*
 * Reply wrapper with a generic payload under "words_result" plus top-level Province and
 * InvoiceType strings that default to empty.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class WordsResponse<T>(
    @SerializedName("log_id")
    private val logId: String? = null,
    @SerializedName("Province")
    val province: String = "",
    @SerializedName("InvoiceType")
    val invoiceType: String = "",
    @SerializedName("words_result")
    val wordsResult: T? = null,
    @SerializedName("error_code")
    private val errorCode: Int? = 0,
    @SerializedName("error_msg")
    private val errorMsg: String? = null,
    @SerializedName("words_result_num")
    private val wordsResultNum: Int? = 0,
) : BaseResponse() {
    /**
     * Only errorCode 0 passes; error_code 17 or null gives false even when wordsResult is filled.
     */
    val isSuccess
        get() = errorCode == 0
}
