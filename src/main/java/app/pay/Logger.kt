package app.pay

import android.util.Log

/**
 * 支付 SDK 日志，enabled 为 false 时不输出
 */
object Logger {
    var enabled: Boolean = false

    fun log(msg: String) {
        if (enabled) {
            Log.d("PaySdk", msg)
        }
    }
}
