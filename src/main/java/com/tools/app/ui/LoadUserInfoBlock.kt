/*
 * Suspending block that ignores its scope and loads user info through PaySdk.
 */
package com.tools.app.ui

import com.tools.pay.PaySdk
import kotlinx.coroutines.CoroutineScope

internal class LoadUserInfoBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PaySdk.loadUserInfo()
    }
}
