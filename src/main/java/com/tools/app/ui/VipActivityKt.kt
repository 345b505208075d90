@file:JvmName("VipActivityKt")

package com.tools.app.ui

import android.content.Context
import com.tools.pay.PaySdk
import model.PurchaseOrder

// Passes 0 to the callback when already subscribed, otherwise opens the VIP page and passes 1 afterwards.
fun checkVip(context: Context, tag: String, callback: ((Int) -> Unit)?): Boolean {
    val isVip = PaySdk.isVip()
    if (isVip) {
        callback?.invoke(0)
    } else {
        VipActivity.startWithCallback(context, tag) { callback?.invoke(1) }
    }
    return isVip
}

fun getSkuKey(sku: PurchaseOrder): Int = sku.key()
