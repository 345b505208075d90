/*
 * Single entry point that passes the text straight to showToast.
 */
package core

import com.tools.app.common.showToast

/**
 * Toast 提示
 */
object Toaster {
    fun show(text: String) = showToast(text)
}
