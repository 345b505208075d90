/*
 * Callback that asks PermissionManager to request permissions each time it runs.
 */
package com.tools.app.ui

import com.tools.app.common.PermissionManager

internal object RequestPermissionsBlock :
    () -> Unit {
    override fun invoke() {
        PermissionManager.requestPermissions()
    }
}
