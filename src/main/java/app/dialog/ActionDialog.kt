/*
 * Shows a full-width sheet at the bottom of the screen with share-as-PDF, Word and image buttons
 * plus a close button. Each share button calls the matching ActionDialogCallback method and then
 * dismisses the dialog. Call setCallback before the user taps, because with no callback set a tap
 * only closes the dialog.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogShareBinding
import com.tools.app.base.CommonDialog

class ActionDialog(context: Context) : CommonDialog(context) {
    private val binding = DialogShareBinding.inflate(LayoutInflater.from(context))
    private var callback: ActionDialogCallback? = null

    interface ActionDialogCallback {
        fun onShareImage()
        fun onSharePdf()
        fun onShareWord()
    }

    init {
        setContentView(binding.root)
        window?.apply {
            // A ColorDrawable with no color is transparent, so only the inflated layout's own
            // background shows.
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.shareInPdf.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            callback?.onSharePdf()
            dismiss()
        }
        binding.shareInWord.setOnClickListener {
            callback?.onShareWord()
            dismiss()
        }
        binding.shareInImage.setOnClickListener {
            callback?.onShareImage()
            dismiss()
        }
    }

    fun setCallback(cb: ActionDialogCallback) {
        this.callback = cb
    }
}
