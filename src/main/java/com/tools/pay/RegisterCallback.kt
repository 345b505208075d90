/*
 * Handles the Umeng push registration result, logging both outcomes and saving the device token
 * only on success.
 */
package com.tools.pay

import app.pay.Logger
import com.umeng.message.api.UPushRegisterCallback

internal class RegisterCallback : UPushRegisterCallback {
    override fun onSuccess(deviceToken: String?) {
        Logger.log("push register success $deviceToken")
        // The token may be null and is stored as given.
        PaySpStore.pushDeviceToken = deviceToken
    }

    override fun onFailure(errCode: String?, errDesc: String?) {
        Logger.log("push register fail $errCode $errDesc")
    }
}
