package com.tools.app.ui

import com.tools.app.common.PermissionManager

internal object VipActivityOnCreateClosure :
    () -> Unit {
    override fun invoke() {
        PermissionManager.requestPermissions()
    }
}
