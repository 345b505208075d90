package app.pay

import android.os.Handler
import android.os.Looper

/**
 * 主线程 Handler
 */
object MainHandler {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
