package model

/**
 * 商品（GET /api/v1/sku/skuAll 的 data 列表项）
 */
class PurchaseOrder {
    var skuId: String = ""

    // 支付渠道 0 微信 1 支付宝
    var channel: Int = 0

    var title: String = ""

    // 价格（分）
    var price: Long = 0

    // 划线价文案
    var strikeText: String? = null

    // 是否试用
    var isTrial: Boolean = false

    // 试用期
    var period: Int = 0

    // 商品类型，2 为自动续费
    var skuType: Int = 0

    // 续费价格（分）
    var periodPrice: Long = 0

    // 周期 0 年 1 季 2 月 4 永久 5 周
    var periodType: Int = 0

    // 总价（分）与数量，用于计算单价
    var totalPrice: Long = 0
    var quantity: Int = 1

    // 扩展信息 JSON，如 {"sku_desp": "..."}
    var external: String? = null

    // 排序
    var sort: Int = 0

    fun key(): Int = periodType

    fun sortOrder(): Int = sort
}
