/*
 * Models a JSON reply read through Gson, in which the "message" object carries code, errorCode and
 * success; info returns that same object, and isActive and isValid both report only success.
 */
package app.audit

import com.google.gson.annotations.SerializedName

/**
 * 通用返回外壳：{"message":{"code":200,"errorCode":"","success":true}}
 */
class AuditEnvelope {
    @SerializedName("message")
    val message: Info? = null

    val info: Info?
        get() = message

    class Info {
        @SerializedName("code")
        val code: Int = 0

        @SerializedName("errorCode")
        val errorCode: String? = null

        @SerializedName("success")
        val success: Boolean = false

        fun isActive(): Boolean = success

        fun isValid(): Boolean = success
    }
}
