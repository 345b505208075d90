/*
 * Decides feature access from trial counters in AppSettings, the channel from ChannelProvider and
 * VIP state from PaySdk. It also maps home tab indices to fragments and reads the VIP privilege
 * string and icon arrays.
 */
package com.tools.app.common

import android.content.Context
import androidx.fragment.app.Fragment
import com.hnmg.scanner.go.R
import com.tools.app.AppGlobals
import com.tools.app.base.AppSettings
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.DocumentFragment
import com.tools.app.ui.ImageRecogFragment
import com.tools.app.ui.MeFragment
import com.tools.app.ui.OcrAllFragment
import com.tools.app.ui.OcrFragment
import com.tools.pay.PaySdk
import channel.ChannelProvider

/**
 * 渠道、功能开关与试用次数
 */
object AppFeatures {

    /** 每种功能可免费试用的次数 */
    private const val FREE_TRY_COUNT = 1

    /** 首页“文字识别”试用标记 */
    val trialTag: String = "wz"

    private fun tryKey(type: String) = "try_count_$type"

    /**
     * With FREE_TRY_COUNT 1, a fresh type can try once; after one recordTryCount the count is 1
     * and this returns false.
     */
    fun canTry(type: String): Boolean = AppSettings.getInt(tryKey(type)) < FREE_TRY_COUNT

    fun recordTryCount(type: String) {
        AppSettings.putInt(tryKey(type), AppSettings.getInt(tryKey(type)) + 1)
        postEvent(Event.VipUpdate)
    }

    fun isTrialExhausted(): Boolean = !canTry(trialTag)

    fun isVipUser(): Boolean = PaySdk.isVip()

    fun getHomeTabTextRes(): Int = R.array.home_tab_text

    fun getHomeTabDrawableRes(): Int = R.array.home_tab_drawable

    fun createFragment(i: Int): Fragment = when (i) {
        // Tab 0 follows the AI scan setting at creation; indices above 2 or below 0 give
        // MeFragment.
        0 -> if (AppSettings.isAiScanEnabled()) OcrAllFragment() else OcrFragment()
        1 -> ImageRecogFragment()
        2 -> DocumentFragment()
        else -> MeFragment()
    }

    fun identity(position: Int): Int = position

    fun getVipPrivilegeText(i: Int): CharSequence =
        AppGlobals.appContext.resources.getStringArray(R.array.vip_privilege_text)[i]

    fun getVipIconRes(i: Int): Int {
        val icons = AppGlobals.appContext.resources.obtainTypedArray(R.array.vip_privilege_icon)
        // An entry that is not a resource reference yields 0; the TypedArray is recycled before
        // returning.
        val res = icons.getResourceId(i, 0)
        icons.recycle()
        return res
    }

    fun isInTab2Config(context: Context, type: String): Boolean = isRecogType(type)

    /**
     * A null channel becomes an empty string, so every channel comparison below is false.
     */
    private fun channel(): String = ChannelProvider.getChannel(AppGlobals.appContext) ?: ""

    fun isHuaweiPromotion(): Boolean = channel() == "huawei_promotion"

    fun isGdtPromotion(): Boolean = channel() == "gdt_promotion"

    fun isPromotionChannel(): Boolean = isHuaweiPromotion() || isGdtPromotion()

    fun shouldShowVivoTrial(): Boolean = channel() == "vivo_trial"

    fun isZhiWuMode(): Boolean = channel() == "zhiwu"

    /** 协议勾选框默认不勾选 */
    fun isAdAllowed(): Boolean = false
}
