package app.pay

/**
 * 支付配置
 */
data class PayConfig(
    // 日志输出
    val logEnable: Boolean = false,
    // 环境，默认pro
    val environment: PayEnvironment? = ReleaseEnvironment,
    // 是否需要支付风控初始化
    val initAntiFraud: Boolean = true,
    // activity 跳转路由
    val navigator: ((String) -> Unit)? = null,
    // 依赖其他库如Glide，才能显示图片。通过此变量传入显示图片方法
    val uiBridge: UiBridge? = null,

    // 暂无用途
    val pushConfig: ResultCallback? = null
)
