/*
 * Plain mutable record of one tap, filled in field by field: position and time at press and at
 * release, pointer details, and the origin and size of the tapped view. Fields that are never set
 * stay zero or empty.
 */
package com.tools.pay.entity

/**
 * 支付按钮点击埋点参数（POST 到事件上报地址的 JSON）
 */
class ClickParam {
    var caseType: String = ""

    var actionDownX: Float = 0f
    var actionDownY: Float = 0f
    var actionDownRawX: Float = 0f
    var actionDownRawY: Float = 0f
    var actionDownTs: Long = 0

    var actionUpX: Float = 0f
    var actionUpY: Float = 0f
    var actionUpRawX: Float = 0f
    var actionUpRawY: Float = 0f
    var actionUpTs: Long = 0

    var pressure: Float = 0f
    var size: Float = 0f
    var toolType: Int = 0
    var deviceId: Int = 0
    var source: Int = 0

    var viewOriginRawX: Int = 0
    var viewOriginRawY: Int = 0
    var viewWidth: Int = 0
    var viewHeight: Int = 0
}
