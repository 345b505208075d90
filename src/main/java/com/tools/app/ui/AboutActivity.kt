package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.ActivityAboutBinding
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.AiScanChangedEvent
import com.tools.app.common.AppFeatures
import com.tools.app.common.openUserAgreement
import com.tools.app.common.showToast
import com.tools.app.flowbus.postEvent

class AboutActivity : BaseActivity() {

    /**
     * Lazy, so inflate runs at first access in onCreate; null is passed to invoke because inflate
     * is static.
     */
    private val binding: ActivityAboutBinding by lazy {
        // The binding's static inflate method is looked up reflectively by its compiled name
        ActivityAboutBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAboutBinding
    }
    /**
     * Time of the first tap of the current burst; it is set only on a reset, so the 1-second
     * window counts from that tap.
     */
    private var lastClickTime = 0L
    /**
     * Taps after the first one in the current burst.
     */
    private var clickCount = 0

    private fun onVersionTapped(view: View) {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastClickTime
        if (timeDiff > 1000) {
            // 第一次点击或超过1秒，重置计数
            lastClickTime = System.currentTimeMillis()
            clickCount = 0
        } else {
            // 一秒内连续点击
            clickCount++
            if (clickCount >= 2) {
                // Taps at 0, 400 and 900 ms give counts 0, 1 and 2, so the third tap toggles; taps
                // at 0, 600 and 1200 ms reset on the third, since 1200 exceeds 1000.
                toggleAiScan()
                // With lastClickTime at zero, the next tap always starts a fresh burst.
                lastClickTime = 0L
                clickCount = 0
            }
        }
    }

    /**
     * The toast depends on VIP status, not on the new flag value; the posted event lets listeners
     * react.
     */
    private fun toggleAiScan() {
        val enabled = AppSettings.isAiScanEnabled()
        AppSettings.setAiScanEnabled(!enabled)
        if (AppFeatures.isVipUser()) {
            showToast("欢迎使用AI扫描君")
        } else {
            showToast("欢迎使用")
        }
        postEvent(AiScanChangedEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.versionText.text = "V1.0.0"
        binding.agreementButton.setOnClickListener {
            openAgreement(it)
        }
        binding.privacyButton.setOnClickListener {
            openPrivacyPolicy(it)
        }
        binding.versionButton.setOnClickListener {
            onVersionTapped(it)
        }
    }

    private fun openAgreement(view: View) {
        openUserAgreement(this)
    }

    private fun openPrivacyPolicy(view: View) {
        com.tools.app.common.openPrivacyPolicy(this)
    }
}
