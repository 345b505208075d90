/*
 * A non-cancelable loading dialog with an endlessly spinning icon. onStart starts the spin and
 * posts an automatic dismiss 30 seconds later, and onStop cancels both. This way a stuck operation
 * cannot leave the dialog on screen forever.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.tools.app.base.CommonDialog
import app.binding.LoadingDialogBinding

class LoadingDialog(context: Context) : CommonDialog(context) {
    private val binding = LoadingDialogBinding.inflate(layoutInflater)
    private var animator: ObjectAnimator? = null
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable {
        dismiss()
    }
    init {
        setContentView(binding.root)
        // The icon turns through 0 to 360 degrees every 2000 ms at constant speed and restarts
        // indefinitely until it is cancelled in onStop.
        animator = ObjectAnimator.ofFloat(binding.icon, View.ROTATION, 0f, 360f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(0)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        animator?.start()
        // Any pending dismiss is removed before a new one is posted, so showing the dialog again
        // restarts the full 30000 ms timeout instead of keeping the earlier, sooner one.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, 30000)
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
        // This clears the timeout after a manual dismiss, so a stale runnable cannot fire against
        // a later showing.
        handler.removeCallbacks(dismissRunnable)
    }

    /**
     * A null message leaves the previously shown text unchanged.
     */
    fun setMessage(text: String?) {
        text?.let {
            binding.message.text = it
        }
    }
}
