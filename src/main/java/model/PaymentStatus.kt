package model

/**
 * 订单状态（GET /api/v1/sku/payment/{payOrderId} 的 data），code 为 1 表示已支付
 */
class PaymentStatus {
    var code: Int = 0
}
