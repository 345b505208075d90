/*
 * Shows a consent dialog that can't be cancelled. Its text is built from three string resources,
 * with two clickable ranges in the middle part that open the user agreement and the privacy
 * policy. Either button dismisses the dialog and then reports the choice to the callback.
 */
package com.tools.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hnmg.scanner.go.R
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement

class PrivacyDialog(context: Context, callback: (Boolean) -> Unit) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_privacy_step1)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Replaces the window's default background with a ColorDrawable of default,
            // transparent color.
            setBackgroundDrawable(ColorDrawable())
        }
        // With back press and outside touches both blocked, the dialog can only be closed from the
        // reject or accept button here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val reject = findViewById<View>(R.id.reject)
        val accept = findViewById<View>(R.id.accept)

        // Dismisses first, then calls back; any clicked view other than accept counts as a
        // rejection (false).
        val listener = View.OnClickListener { view: View ->
            dismiss()
            if (view == accept) {
                callback(true)
            } else {
                callback(false)
            }
        }

        reject.setOnClickListener(listener)
        accept.setOnClickListener(listener)

        val content = findViewById<TextView>(R.id.content)
        val builder = SpannableStringBuilder(context.getString(R.string.splash_privacy_step1_1, context.getString(com.baidu.ocr.sdk.R.string.app_name)))
        // Offsets of the links count from the end of the first part. For example, if it is 20
        // characters, the agreement span covers indexes 21 to 24. The second part must hold at
        // least 12 characters, or setSpan throws.
        val length = builder.length
        builder.append(context.getString(R.string.splash_privacy_step1_2))
        // The two links sit at fixed offsets inside the second text part
        builder.setSpan(UserAgreementSpan(context, this), length + 1, length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(PrivacySpan(context, this), length + 8, length + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(context.getString(R.string.splash_privacy_step1_3))
        content.text = builder
        // Without this movement method, taps on the ClickableSpans would not reach their onClick.
        content.movementMethod = LinkMovementMethod.getInstance()
    }

    private class UserAgreementSpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // The superclass call keeps the default link styling, such as the underline; only the
            // color is overridden.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, com.baidu.ocr.sdk.R.color.colorPrimary)
        }

        override fun onClick(widget: View) {
            openUserAgreement(context)
        }
    }

    private class PrivacySpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, com.baidu.ocr.sdk.R.color.colorPrimary)
        }

        override fun onClick(widget: View) {
            openPrivacyPolicy(context)
        }
    }

}
