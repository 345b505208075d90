/*
 * Base for reply types that carry an optional status message under the "message" key.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("message")
    val message: StatusMessage? = null
}
