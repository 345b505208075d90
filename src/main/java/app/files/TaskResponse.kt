/*
 * Gson model of the response for a recognition task. It carries the task id, a return code where 0
 * means success, and, once processed, result data with an excel link and the raw OCR text. Only
 * taskId, retCode and resultData can be read from outside; the timing, progress and message fields
 * stay private.
 */
package app.files

import com.google.gson.annotations.SerializedName

/**
 * 识别任务生成Response
 * {
 *   "request_id": "058746051050",
 *   "task_id": "258753942789543",
 *   "ret_code": 0,
 *   "ret_msg": "Success",
 *   "percent": 0,
 *   "result_data": {
 *       "word": "<?php echo $image64.$image64"
 *   }
 * }
 */
class TaskResponse {
    @SerializedName(value = "request_id")
    private val requestId = ""

    /**
     * 任务ID
     */
    @SerializedName(value = "task_id")
    val taskId = ""

    /**
     *  Response状态码:0为成功
     */
    @SerializedName(value = "ret_code")
    val retCode = 0

    /**
     * Response状态信息
     */
    @SerializedName(value = "ret_msg")
    private val retMsg = ""

    /**
     * 任务进度(百分比)
     */
    @SerializedName(value = "percent")
    private val percent = 0

    /**
     * 文档识别结果
     */
    @SerializedName(value = "result_data")
    var resultData: ExcelWord? = null

    /**
     * 该request创建时间
     */
    @SerializedName(value = "create_time")
    private val createTime = ""

    /**
     * 该request开始处理时间
     */
    @SerializedName(value = "start_time")
    private val startTime = ""

    /**
     * 该request最后处理数据时间
     */
    @SerializedName(value = "end_time")
    private val endTime = ""

    /**
     * resultData stays null when the JSON lacks result_data. excel is a var, so callers can
     * overwrite it after parsing.
     */
    class ExcelWord {
        /**
         * excel的下载地址
         **/
        @SerializedName(value = "excel")
        var excel = ""
        /**
         *  OCR原始结果，为字符串类型
         **/
        @SerializedName(value = "word")
        val word = ""
    }
}
