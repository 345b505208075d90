/*
 * A dialog for recovering a VIP account: its views are built in code in init, and the confirm
 * button sends the account and password to PayApi.auditAccount. The request runs in the
 * lifecycleScope of the page passed as context, so that context must be a LifecycleOwner or
 * construction fails with a cast error. On success the user info is reloaded before the dialog is
 * dismissed, and the callback then receives the audit result.
 */
package com.tools.pay.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.Color
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.pay.dpToPx
import com.tools.app.base.CommonDialog
import com.tools.pay.PayApi
import com.tools.pay.PaySdk
import com.tools.pay.R
import kotlinx.coroutines.launch

/**
 * 找回 VIP 账号：输入账号密码，由服务端审核（POST /api/v1/vip/audit），结果回调 true/false
 */
class VipAccountDialog(context: Context, private val callback: (Boolean) -> Unit) : CommonDialog(context) {

    // 对话框的 context 是包装过的，协程跟随传入的页面
    private val owner = context as LifecycleOwner
    private val nameInput: EditText
    private val pwdInput: EditText

    init {
        // 16 dp converted to pixels and used as the padding on all four sides of the dialog's root
        // view.
        val padding = dpToPx(16).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply {
            setText(R.string.pay_sdk_find_account_title)
            gravity = Gravity.CENTER
            textSize = 17f
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        nameInput = EditText(context).apply {
            setHint(R.string.pay_sdk_account_hint)
            inputType = InputType.TYPE_CLASS_TEXT
            setSingleLine()
        }
        root.addView(nameInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pwdInput = EditText(context).apply {
            setHint(R.string.pay_sdk_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setSingleLine()
        }
        root.addView(pwdInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val okButton = Button(context).apply { setText(R.string.ok) }
        okButton.setOnClickListener { onConfirm(okButton) }
        root.addView(okButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(root)
        // The window can be null, in which case its background, gravity and size are left
        // unchanged; the ColorDrawable with no colour gives a transparent background behind the
        // white root view.
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onConfirm(okButton: Button) {
        val name = nameInput.text.toString().trim()
        val pwd = pwdInput.text.toString()
        // The name is trimmed but the password is not, so a password of only spaces is still sent.
        // When either field is empty, the tap does nothing and the button stays enabled.
        if (name.isEmpty() || pwd.isEmpty()) {
            return
        }
        // The button is disabled so that more taps cannot start parallel audits; it is not enabled
        // again here, because the dialog is dismissed once the reply arrives.
        okButton.isEnabled = false
        owner.lifecycleScope.launch {
            val success = PayApi.auditAccount(name, pwd)
            if (success) {
                // 以服务端的用户信息为准
                PaySdk.loadUserInfo()
            }
            // The dialog is dismissed and the callback called only after loadUserInfo has been
            // called, on either outcome.
            dismiss()
            callback(success)
        }
    }
}
