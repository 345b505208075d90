/*
 * Each call finds the scan binding's static inflate(LayoutInflater) method by reflection and runs
 * it with the activity's inflater, returning a fresh binding.
 */
package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import app.binding.ScanActivityBinding

/**
 * 说明: 通过反射创建扫描页面的视图绑定。
 */
class ScanActivityBindingInflater(private val activity: Activity) : () -> ScanActivityBinding {
    override fun invoke(): ScanActivityBinding {
        return ScanActivityBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ScanActivityBinding
    }

}
