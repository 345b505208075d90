package core

import android.os.Looper
import android.widget.Toast
import app.pay.MainHandler
import com.tools.pay.PaySdk

/**
 * Toast 提示（可在任意线程调用）
 */
object Toaster {
    fun show(text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(PaySdk.context, text, Toast.LENGTH_SHORT).show()
        } else {
            MainHandler.handler.post {
                Toast.makeText(PaySdk.context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
