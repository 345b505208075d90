/*
 * Dialog that shows a phone number and, on its button, opens the phone dialer with that number
 * filled in. The close button only dismisses. The init block builds the view, wires both listeners
 * and sizes the window, so the dialog is ready once constructed.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.tools.app.base.CommonDialog
import com.tools.app.common.UiUtils
import app.binding.DialogContactBinding

class CallDialog(private val phoneNumber: String, context: Context) : CommonDialog(context) {

    private val binding = DialogContactBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        UiUtils.clipRoundRectDp(binding.root, 10f)
        binding.close.setOnClickListener { onCancelClick(this, it) }
        binding.number.text = phoneNumber
        binding.dialogButtonOne.setOnClickListener { onCallClick(context, this, it) }
        window?.apply {
            // An empty drawable replaces the default window background, so the rounded clip from
            // clipRoundRectDp is what shows.
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(contentWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onCallClick(context: Context, dialog: CallDialog, view: View) {
        val intent = Intent()
        // ACTION_DIAL opens the dialer without placing the call. The number is passed as a tel:
        // URI.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:" + dialog.phoneNumber)
        context.startActivity(intent)
    }

    private fun onCancelClick(dialog: CallDialog, view: View) {
        dialog.dismiss()
    }

}
