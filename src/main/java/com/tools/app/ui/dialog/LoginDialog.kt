/*
 * Login dialog that gates a WeChat login on the agreement checkbox, then exchanges the auth code
 * with the server and stores the user. Control runs from the OK button to WxLogin, whose LiveData
 * result is observed on the hosting context. A coroutine on that context's lifecycle scope then
 * calls the login API, saves the name and avatar to AppSettings, posts LoginEvent and dismisses.
 * The agreement and privacy links are underlined and routed through the PaySdk navigator.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.files.WXUser
import com.hnmg.scanner.go.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tools.app.base.AppSettings
import com.tools.app.base.CommonDialog
import com.tools.app.common.LoginEvent
import com.tools.app.common.UiUtils
import com.tools.app.common.WxLogin
import app.binding.DialogLoginBinding
import com.tools.app.flowbus.postEvent
import com.tools.app.net.awaitData
import com.tools.app.net.getLoginApi
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

class LoginDialog(context: Context) : CommonDialog(context) {

    init {
        val binding = DialogLoginBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        UiUtils.clipRoundRectDp(binding.root, 9f)
        // Makes the root clip its content to its outline, so the rounded corners also apply to
        // child views.
        binding.root.clipToOutline = true
        binding.close.setOnClickListener { onCloseClick(this, it) }
        binding.ok.setOnClickListener { onLoginClick(binding, context, this, it) }
        binding.userAgreement.paintFlags = binding.userAgreement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.userAgreement.setOnClickListener { onUserAgreementClick(it) }
        binding.privacy.paintFlags = binding.privacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacy.setOnClickListener { onPrivacyClick(it) }
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(contentWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onLoginClick(binding: DialogLoginBinding, context: Context, dialog: LoginDialog, view: View) {
        // The checkbox must be ticked first. Otherwise a toast asks for agreement and no login
        // starts.
        if (!binding.checkbox.isChecked) {
            UiUtils.showToast(R.string.please_agree_privacy)
            return
        }
        // Observes the result only when loginWithWeChat returns true. The context must be a
        // LifecycleOwner, or the cast throws.
        if (WxLogin.loginWithWeChat()) {
            WxLogin.loginLiveData?.observe(context as LifecycleOwner) { onWechatAuthResult(context, dialog, it) }
        }
    }

    private fun onWechatAuthResult(context: Context, dialog: LoginDialog, resp: SendAuth.Resp?) {
        // A null response or any error code other than ERR_OK ends here without a toast.
        if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            (context as LifecycleOwner).lifecycleScope.launch {
                // Runs in the host's lifecycle scope, so the request is cancelled if the host is
                // destroyed. A null user means the exchange failed and leads to the fail toast.
                val user: WXUser? = getLoginApi().loginWithWeChat(resp.code).awaitData()
                if (user != null) {
                    UiUtils.showToast(R.string.login_success)
                    AppSettings.setName(user.name)
                    AppSettings.setAvatar(user.avatar)
                    LoginEvent.postEvent()
                    dialog.dismiss()
                } else {
                    UiUtils.showToast(R.string.login_fail)
                }
            }
        }
    }


    private fun onCloseClick(dialog: LoginDialog, view: View) {
        dialog.dismiss()
    }

    private fun onUserAgreementClick(view: View) {
        // Both links use the same navigator with a different key. If no navigator is set, the
        // click does nothing.
        PaySdk.payConfig.navigator?.invoke("user_agreement")
    }

    private fun onPrivacyClick(view: View) {
        PaySdk.payConfig.navigator?.invoke("privacy")
    }

}
