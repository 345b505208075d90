/*
 * Second privacy-consent dialog: a full-width dialog that cannot be cancelled by back or an
 * outside touch. Both of its buttons dismiss it and report through callback, passing true only for
 * accept.
 */
package com.tools.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.hnmg.scanner.go.R

/**
 * 隐私政策第二步：用户拒绝后再次确认，同意则回到第一步，仍不同意则退出应用
 */
class PolicyDialog(context: Context, callback: (Boolean) -> Unit) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_privacy_step2)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // An empty ColorDrawable is transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable())
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val reject = findViewById<View>(R.id.reject)
        val accept = findViewById<View>(R.id.accept)
        val listener = View.OnClickListener { view: View ->
            dismiss()
            callback(view == accept)
        }
        reject.setOnClickListener(listener)
        accept.setOnClickListener(listener)
    }
}
