/*
 * Completes a pending type-0 login with the given code, then clears the stored callback.
 */
package com.tools.pay

internal suspend fun loginCoroutine(code: String) {
    val cb = ThirdPartyLogin.pendingCallback
    ThirdPartyLogin.requestLogin(0, code, cb)
    ThirdPartyLogin.pendingCallback = null
}
