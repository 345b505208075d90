package model

/**
 * 投诉配置（GET /api/v1/app/complaint/config 的 data）
 */
class ComplaintConfig {
    var content: String = ""
}
