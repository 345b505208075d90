/*
 * Umeng message handler holding a PushListener; it declares no overrides of its own.
 */
package com.tools.pay

import app.pay.PushListener
import com.umeng.message.UmengMessageHandler

internal class MessageHandler(private val listener: PushListener) : UmengMessageHandler()
