/*
 * Initializes the Umeng SDK with the given key, channel and secret, then registers for push and
 * attaches click and message handlers that share one PushListener.
 */
package com.tools.pay

import android.content.Context
import app.pay.PushListener
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent

internal class PushInitializer(
        private val context: Context,
        private val appKey: String,
        private val channel: String,
        private val secret: String,
        private val listener: PushListener
) {
    suspend fun start() {
        // 设备类型 普通用户
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, secret)
        // Registration runs after UMConfigure.init; its outcome reaches RegisterCallback, which
        // stores the device token.
        PushAgent.getInstance(context).register(RegisterCallback())
        // 消息处理回调
        PushAgent.getInstance(context).notificationClickHandler = ClickHandler(listener)
        PushAgent.getInstance(context).messageHandler = MessageHandler(listener)
    }
}
