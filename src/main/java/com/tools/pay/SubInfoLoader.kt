/*
 * Fetches the subscription from PaySdk and fills the activity's start time, amount, pay channel
 * and cancel button; load suspends, so callers need a coroutine.
 */
package com.tools.pay

import com.tools.pay.ui.SubInfoActivity
import java.text.SimpleDateFormat
import java.util.Locale

object SubInfoLoader {
    suspend fun load(activity: SubInfoActivity) {
        val subInfo = PaySdk.fetchSubscribeInfo()
        // 有效期
        val startTime = subInfo?.startTime
        // A null or non-positive start time shows the no-info text, while a formatting failure
        // leaves the field empty.
        activity.mBinding.tvStartTime.text = if (startTime != null && startTime > 0) {
            try {
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                sdf.format(startTime)
            } catch (e: Exception) {
                ""
            }
        } else {
            activity.getString(R.string.pay_sdk_no_sub_info)
        }

        // 金额
        val amount = subInfo?.amount
        // Amount is divided by 100, so 1990 shows as 19.9元.
        activity.mBinding.tvAmount.text = if (amount != null && amount > 0) {
            "${amount / 100F}元"
        } else {
            activity.getString(R.string.pay_sdk_no_sub_info)
        }

        // 扣款方式
        val channel = subInfo?.payChannel
        activity.mBinding.tvPayChannel.text = if (channel != null) {
            PaySdk.getPayChannelName(channel)
        } else {
            activity.getString(R.string.pay_sdk_no_sub_info)
        }

        // 状态为 1 时按钮可用
        activity.mBinding.btnCancel.isEnabled = subInfo?.status == 1
    }
}
