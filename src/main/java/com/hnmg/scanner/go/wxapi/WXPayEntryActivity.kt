/*
 * Passes each launching or new intent to PayManager's WeChat API, which calls onResp with the
 * result; pay responses are emitted on payResultFlow and the activity finishes after any response.
 */
package com.hnmg.scanner.go.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.pay.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tools.pay.PayManager

/**
 * 微信支付结果页（微信回调 <包名>.wxapi.WXPayEntryActivity）：
 * 把结果 0 成功 / -2 取消 / -1 失败 交给 [PayManager.payResultFlow]
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent, not the one that first started the
        // activity.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val api = PayManager.wxApi
        // Finishes at once when the API is unset, the intent is null, or the SDK rejects the
        // intent.
        if (api == null || intent == null || !api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        Logger.log("WXPayEntryActivity onResp ${resp?.errCode}")
        // Other response types emit nothing but still close the activity.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayManager.payResultFlow?.tryEmit(
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> 0
                    BaseResp.ErrCode.ERR_USER_CANCEL -> -2
                    else -> -1
                }
            )
        }
        finish()
    }
}
