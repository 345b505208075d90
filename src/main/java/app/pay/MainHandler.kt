/*
 * Gives payment code the main-looper Handler created lazily in AppGlobals.
 */
package app.pay

import android.os.Handler
import com.tools.app.AppGlobals

/**
 * 主线程 Handler
 */
object MainHandler {
    val handler: Handler
        get() = AppGlobals.mainHandler
}
