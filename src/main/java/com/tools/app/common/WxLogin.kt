/*
 * Starts WeChat OAuth login through the WeChat open SDK, using a lazily built IWXAPI registered
 * with the app id from resources. Each attempt gets a fresh loginLiveData that another component
 * fills with the SendAuth response.
 */
package com.tools.app.common

import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.hnmg.scanner.go.R
import com.tools.app.AppGlobals

/**
 * 微信登录：发起授权，授权结果由 WXEntryActivity 写入 [loginLiveData]
 */
object WxLogin {
    val api: IWXAPI by lazy {
        // 微信开放平台 AppID
        val appId = AppGlobals.appContext.getString(R.string.wx_app_id)
        WXAPIFactory.createWXAPI(AppGlobals.appContext, appId, true).apply {
            registerApp(appId)
        }
    }

    var loginLiveData: MutableLiveData<SendAuth.Resp?>? = null

    /**
     * 拉起微信授权，未安装微信或发送失败时返回 false
     */
    fun loginWithWeChat(): Boolean {
        // Returns false after a toast when WeChat is missing; otherwise returns whatever sendReq
        // reports.
        if (!api.isWXAppInstalled) {
            showToast(R.string.wx_not_installed)
            return false
        }
        // Replaced before every request, so anything still observing an earlier LiveData does not
        // receive this attempt's response.
        loginLiveData = MutableLiveData()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        return api.sendReq(req)
    }
}
