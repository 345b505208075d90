package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import databinding.ActivityScanBinding

/**
 * 说明: 通过反射创建扫描页面的视图绑定。
 */
class ScanCameraActivitySpecialInlinedInflateClosure(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityScanBinding::class.java.getMethod("d", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityScanBinding
    }

}
