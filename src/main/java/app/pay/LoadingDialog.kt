/*
 * Shows a loading dialog that cannot be cancelled, with a tinted spinning image, and dismisses it
 * by itself after 30 seconds. onStart starts the endless rotation and schedules the timed
 * dismissal on MainHandler. onStop cancels both, so a dialog dismissed early leaves no pending
 * callback behind.
 */
package app.pay

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.tools.app.base.CommonDialog
import com.tools.pay.R

/**
 * 描述: loading对话框
 **/
class LoadingDialog(context: Context) : CommonDialog(context) {
    private var animator: ObjectAnimator? = null
    /**
     * Kept in a field so the same instance can be removed from the handler queue later.
     */
    private val dismissRunnable = Runnable {
        dismiss() // 自动消失
    }

    init {
        val imageView = ImageView(context).apply {
            setImageResource(R.drawable.pay_sdk_loading)
            setColorFilter(
                ContextCompat.getColor(
                    context, R.color.pay_color_primary
                )
            )
        }
        setContentView(imageView)

        // 动画
        animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 360f).apply {
            // One full turn from 0 to 360 degrees every 2000 ms, at constant speed, repeating
            // without end.
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }

        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // An empty ColorDrawable is transparent, so only the image shows, without the default
            // dialog frame.
            setBackgroundDrawable(ColorDrawable())
            // Resource 0 turns off the window's enter and exit animations.
            setWindowAnimations(0)
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        animator?.start()

        // 设置超时自动关闭
        MainHandler.handler.removeCallbacks(dismissRunnable)
        MainHandler.handler.postDelayed(dismissRunnable, 30000L)
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
        MainHandler.handler.removeCallbacks(dismissRunnable)
    }
}
