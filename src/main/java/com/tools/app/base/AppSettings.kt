/*
 * Reads and writes settings through delegated properties keyed by fixed strings in the default
 * MMKV instance; the public functions wrap these properties.
 */
package com.tools.app.base

import com.tencent.mmkv.MMKV

/**
 * 应用设置，保存在 MMKV 中
 */
object AppSettings {

    /**
     * MMKV has to be initialised before this is first called.
     */
    fun mmkv(): MMKV = MMKV.defaultMMKV()

    /** 是否已同意隐私政策 */
    var isPrivacyAccepted by bool("privacy_accepted")

    private var flashModeValue by int("flash_mode")
    private var couponStartTimeValue by long("coupon_start_time")
    private var ibuUserValue by bool("is_ibu_user")
    private var aiScanEnabledValue by bool("ai_scan_enabled")
    private var nameValue by string("user_name")
    private var avatarValue by string("user_avatar")
    private var ocrTokenValue by string("ocr_token")

    /** 同意隐私政策后才可初始化各 SDK */
    fun isLoggedIn(): Boolean = isPrivacyAccepted

    /**
     * Absent keys read as 0, which AppFeatures relies on for fresh trial counters.
     */
    fun getInt(key: String): Int = mmkv().decodeInt(key, 0)

    fun putInt(key: String, value: Int) {
        mmkv().encode(key, value)
    }

    /** 闪光灯模式：0 自动，1 开启，2 关闭，3 常亮 */
    fun getFlashMode(): Int = flashModeValue

    fun setFlashMode(mode: Int) {
        flashModeValue = mode
    }

    fun getCouponStartTime(): Long = couponStartTimeValue

    fun setCouponStartTime(time: Long) {
        couponStartTimeValue = time
    }

    fun isIbuUser(): Boolean = ibuUserValue

    fun setIbuUser(value: Boolean) {
        ibuUserValue = value
    }

    fun isAiScanEnabled(): Boolean = aiScanEnabledValue

    fun setAiScanEnabled(value: Boolean) {
        aiScanEnabledValue = value
    }

    fun setName(value: String) {
        nameValue = value
    }

    /**
     * Empty means unset: after logout or setName("") this returns null.
     */
    fun getName(): String? = nameValue.ifEmpty { null }

    fun setAvatar(value: String) {
        avatarValue = value
    }

    fun getAvatarUrl(): String? = avatarValue.ifEmpty { null }

    fun setOcrToken(token: String?) {
        // null is stored as an empty string, which getOcrToken maps back to null.
        ocrTokenValue = token ?: ""
    }

    fun getOcrToken(): String? = ocrTokenValue.ifEmpty { null }

    /** 退出登录：清除用户信息 */
    fun logout() {
        // Only name and avatar are cleared; the OCR token and other settings stay.
        nameValue = ""
        avatarValue = ""
    }

    fun clearAll() {
        // Erases every key in the default instance, including the trial counts written by putInt.
        mmkv().clearAll()
    }
}
