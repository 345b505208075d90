/*
 * Dialog base that fans dismissal out to several listeners and guards show and dismiss against
 * failing window states. The constructor routes the platform's single dismiss listener into
 * notifyDismiss. As a result, setOnDismissListener adds to a set instead of replacing the previous
 * listener.
 */
package com.tools.app.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import kotlinx.coroutines.Job

open class CommonDialog(context: Context) : Dialog(context) {

    // ============================================================================================
    // jobs 收集
    // ============================================================================================
    private val jobs: MutableSet<Job> =
        mutableSetOf<Job>()


    // ============================================================================================
    // dismissListeners 收集
    // ============================================================================================
    private val dismissListeners: MutableSet<DialogInterface.OnDismissListener> =
        mutableSetOf<DialogInterface.OnDismissListener>()

    /**
     * Fixed at construction to 80% of the screen width, for example 864 on a screen 1080 pixels
     * wide.
     */
    protected val contentWidth: Int

    init {
        // Calls super so the platform listener is set directly, not added to dismissListeners
        // through the override below.
        super.setOnDismissListener { notifyDismiss(it) }
        contentWidth = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
    }

    private fun notifyDismiss(di: DialogInterface) {
        dismissListeners.forEach { it.onDismiss(di) }
        // Runs after every listener has been notified.
        jobs.forEach { it.cancel() }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.setDimAmount(0.7f)
        window?.setWindowAnimations(R.style.CommonDialogAnimation)
    }

    override fun show() {
        context.let {
            if (it is Activity) {
                // Skips showing when the host activity is finishing or destroyed; a context that
                // is not an Activity goes straight to show.
                if (it.isFinishing || it.isDestroyed) {
                    return
                }
            }
        }

        try {
            // A BadTokenException is swallowed, so show then does nothing.
            super.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    override fun dismiss() {
        try {
            // Any exception thrown while dismissing is swallowed.
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // A null listener is ignored and the set drops duplicates; this method cannot remove a
        // listener.
        listener?.let { dismissListeners.add(it) }
    }
}
