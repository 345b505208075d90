package model

/**
 * 订阅信息（GET /api/v1/user/subscribe/info 的 data）
 */
class SubscriptionInfo {
    // 订阅开始时间（毫秒）
    var startTime: Long = 0

    // 扣款金额（分）
    var amount: Long = 0

    // 扣款方式 0 微信 1 支付宝
    var payChannel: Int = -1

    // 订阅状态，1 为订阅中
    var status: Int = 0

    fun state(): Int = status
}
