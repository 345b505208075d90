/*
 * Confirmation dialog that shows a text, copies it to the clipboard on the right button and closes
 * on either button. Callers set the text through setContent, which returns the dialog so the call
 * can be chained before showing.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.tools.app.base.CommonDialog
import com.tools.app.common.UiUtils
import com.tools.app.common.copyToClipboard
import app.binding.ArCopyDialogBinding

class CopyDialog(context: Context) : CommonDialog(context) {

    private val binding = ArCopyDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        UiUtils.clipRoundRectDp(binding.root, 10f)
        binding.dialogBtnLeft.setOnClickListener { onCancelClick(this, it) }
        binding.dialogBtnRight.setOnClickListener { onCopyClick(this, it) }
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(contentWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onCopyClick(dialog: CopyDialog, view: View) {
        // Reads the text from the view at click time, so the latest setContent value is the one
        // copied, then closes the dialog.
        copyToClipboard(dialog.context, dialog.binding.content.text.toString())
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: CopyDialog, view: View) {
        dialog.dismiss()
    }

    fun setContent(content: String): CopyDialog {
        binding.content.text = content
        return this
    }

}
