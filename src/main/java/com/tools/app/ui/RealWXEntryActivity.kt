/*
 * Receives WeChat Open SDK callbacks: each intent, at creation or on redelivery, is handed to
 * WxLogin.api, which calls back onReq or onResp. A successful SendAuth response is posted to
 * WxLogin.loginLiveData, and the activity finishes after any response.
 */
package com.tools.app.ui

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tools.app.base.BaseActivity
import com.tools.app.common.WxLogin
import com.tools.app.utils.Logger

class RealWXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxLogin.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps later getIntent calls on the redelivered one.
        setIntent(intent)
        WxLogin.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        Logger.log("WXEntryActivity onResp ", resp.toString())
        if (resp?.errCode == 0 && resp is SendAuth.Resp) {
            WxLogin.loginLiveData?.value = resp
        }
        finish()
    }
}
