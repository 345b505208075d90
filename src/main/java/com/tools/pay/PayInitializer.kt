/*
 * On first open, logs out through PayApi on the IO dispatcher and clears the flag, then launches
 * user-info and coin refreshes concurrently in the receiver scope without waiting for them.
 */
package com.tools.pay

import app.pay.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.initPay() {
    if (PaySpStore.isFirstOpen) {
        Logger.log("is first open, ensure logout")
        withContext(Dispatchers.IO) {
            PayApi.logout()
        }
        PaySpStore.isFirstOpen = false
    }

    launch {
        Logger.log("init user")
        PayManager.fetchUserInfo()
    }
    launch {
        Logger.log("init coin")
        PayCoin.refreshCoin()
    }
}
