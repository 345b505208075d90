/*
 * Dialog telling the user that their device model is unsupported, with one button that closes it.
 * The message is filled in only by showUnsupportedModel, which formats the model into a string
 * resource and then shows the dialog. Calling show() directly skips that text.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.hnmg.scanner.go.R
import com.tools.app.base.CommonDialog
import com.tools.app.common.UiUtils
import app.binding.DialogArUnsupportedBinding

class UnsupportedModelDialog(context: Context) : CommonDialog(context) {

    private val binding = DialogArUnsupportedBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        UiUtils.clipRoundRectDp(binding.root, 10f)
        binding.dialogButton.setOnClickListener { onCloseClick(this, it) }
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(contentWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun showUnsupportedModel(model: String?) {
        // The model is passed as the format argument of ar_unsupported_content.
        binding.content.text = context.getString(R.string.ar_unsupported_content, model)
        super.show()
    }

    private fun onCloseClick(dialog: UnsupportedModelDialog, view: View) {
        dialog.dismiss()
    }

}
