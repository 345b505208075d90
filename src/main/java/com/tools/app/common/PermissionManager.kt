/*
 * Holds a process-wide flag for one-time report setup and gates storage writes behind the legacy
 * storage permission. Before Android 10 the callback runs only once WRITE_EXTERNAL_STORAGE is
 * held. Otherwise the user is asked; a refusal shows a toast, and a permanent refusal also opens
 * the app settings.
 */
package com.tools.app.common

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.`fun`.report.sdk.FunReportSdk
import com.hnmg.scanner.go.R
import com.tools.app.PermissionTool
import report.ReportInitializer

class PermissionManager {
  companion object {
    /**
     * The flag lives only in memory, so it resets when the process restarts.
     */
    private var isGranted = false
    fun isGranted(): Boolean {
      return isGranted
    }
    fun setGranted(isGranted: Boolean) {
      this.isGranted = isGranted
    }

    fun ensureWriteStoragePermission(activity: FragmentActivity, callback: () -> Unit) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // 分区存储
        callback()
      } else {
        if (PermissionTool.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          callback()
        } else {
          val reason = activity.getString(R.string.permission_apply_external_storage)
          PermissionTool.requestPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            reason,
            callback
          ) { isForever ->
            UiUtils.showToastResource(R.string.plz_grant_storage)
            if (isForever) {
              PermissionTool.openAppSettings()
            }
          }
        }
      }
    }

    /**
     * The flag makes later calls return at once. The SDK is told to wait for privacy, then set up,
     * then released, in that order.
     */
    fun initReport(){
      if (PermissionManager.isGranted()) {
        return
      }
      FunReportSdk.get().waitForPrivacy()
      ReportInitializer.initialize()
      FunReportSdk.get().onPrivacyGranted()
      PermissionManager.setGranted(true)
    }

    // the names callers use: report init once the permission step is done
    val instance get() = this

    /**
     * Both names only run the one-time report setup.
     */
    fun grantAll() = initReport()

    fun requestPermissions() = initReport()
  }
}
