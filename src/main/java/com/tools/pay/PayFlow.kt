/*
 * Runs one purchase of a PurchaseOrder from start to finish. It shows the pay dialog, asks PayApi
 * for an order by skuId, passes that order and the SKU's channel to PayManager.callPay, then turns
 * the returned code into a single outcome. Codes -10, -2 and 0 each take their own branch, and
 * every other code falls through to the generic failure.
 */
package com.tools.pay

import androidx.fragment.app.FragmentActivity
import app.pay.EventReporter.reportEvent
import kotlinx.coroutines.launch
import model.PurchaseOrder

/**
 * 购买 VIP 流程（同 [PayCoin.paymentFlow]，商品为 [PurchaseOrder]）：创建订单 → 调起支付 → 按结果码回调。
 * 成功后关闭 PayDialog、刷新用户信息，并回调 [onOpenVip]（为空时展示支付成功提示）；
 * 失败或取消时回调 [onResult]（为空时弹出提示框）。
 */
internal suspend fun payFlow(
    activity: FragmentActivity,
    sku: PurchaseOrder,
    onResult: ((PurchaseOrder, Int, String) -> Unit)?,
    onOpenVip: ((PurchaseOrder) -> Unit)?,
) {
    PaySdk.showPayDialog(activity)

    val result = PayApi.payForSku(sku.skuId)
    // When the server returns no order, failure is reported with code -3 and the function returns
    // before the pay app is ever called.
    if (result == null) {
        PaySdk.onPayFailed(activity, sku, activity.getString(R.string.pay_sdk_failed_to_pay_no_order), -3, onResult)
        return
    }

    val code = PayManager.callPay(activity, result, sku.channel)
    if (code == -10) {
        PaySdk.onPayFailed(
            activity,
            sku,
            PaySdk.context.getString(R.string.pay_sdk_failed_not_install, PaySdk.getPayChannelName(sku.channel)),
            code,
            onResult
        )
    } else if (code == -2) {
        PaySdk.onPayFailed(activity, sku, PaySdk.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel), code, onResult)
    } else if (code == 0) {
        reportEvent("pay_suc")
        PaySdk.dismissPayDialog(activity)
        // The user-info refresh is launched, not awaited, so onOpenVip or the success toast runs
        // at once, possibly before the refresh has finished.
        PayManager.scope.launch {
            PayManager.fetchUserInfo()
        }
        if (onOpenVip != null) {
            onOpenVip.invoke(sku)
        } else {
            PaySdk.showPaySuccessToast()
        }
    } else {
        PaySdk.onPayFailed(activity, sku, PaySdk.context.getString(R.string.pay_sdk_failed_to_pay), code, onResult)
    }
}
