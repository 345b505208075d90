package model

/**
 * 金币商品
 */
class PayProduct {
    var skuId: String = ""

    // 价格（分）
    var amount: Long = 0

    // 金币数
    var coin: Long = 0

    // 支付渠道 0 微信 1 支付宝
    var channel: Int = 0

    fun getPayChannel(): Int = channel
}
