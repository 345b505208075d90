/*
 * Gson maps only data from the reply; data stays null if missing.
 */
package app.pay

import com.google.gson.annotations.SerializedName

/**
 * 支付服务返回：{"message":{...},"data":{...}}
 */
class ApiResponse<T> {
    @SerializedName("data")
    val data: T? = null
}
