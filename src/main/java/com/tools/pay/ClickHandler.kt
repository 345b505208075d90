/*
 * Umeng notification-click handler holding a PushListener; it declares no overrides of its own.
 */
package com.tools.pay

import app.pay.PushListener
import com.umeng.message.UmengNotificationClickHandler

internal class ClickHandler(private val listener: PushListener) : UmengNotificationClickHandler()
