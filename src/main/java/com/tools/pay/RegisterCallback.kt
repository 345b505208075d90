package com.tools.pay

import com.umeng.message.api.UPushRegisterCallback

internal class RegisterCallback : UPushRegisterCallback {
}
