package model

/**
 * 用户信息（GET /api/v1/user/info 的 data）
 */
class PayState {
    // 是否 VIP
    var isVip: Boolean = false

    // 设备是否已注册
    var isRegistered: Boolean = false
}
