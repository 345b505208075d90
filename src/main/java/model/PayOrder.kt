/*
 * One order id plus a parameter set for each pay channel. Every field defaults to an empty string,
 * so unset values read as blanks rather than null.
 */
package model

/**
 * 下单结果（POST /api/v1/sku/payment/pay 的 data）：微信支付参数或支付宝支付参数
 */
class PayOrder {
    // 订单号
    var payOrderId: String = ""

    // 微信支付参数
    var appId: String = ""
    var partnerId: String = ""
    var prepayId: String = ""
    var packageValue: String = ""
    var nonceStr: String = ""
    var timeStamp: String = ""
    var sign: String = ""

    // 支付宝支付参数（orderInfo，或周期扣款签约地址 https://openapi.alipay.com/gateway.do?...）
    var aliPayParams: String = ""
}
