/*
 * Table reply exposing excelFile, which defaults to an empty string, alongside the inherited
 * status message.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class TableResult(
    @SerializedName("log_id")
    private val logId: String? = null,
    @SerializedName("table_num")
    private val tableNum: Int? = 0,
    @SerializedName("excel_file")
    val excelFile: String = ""
) : BaseResponse()
