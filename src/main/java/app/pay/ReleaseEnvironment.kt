package app.pay

/**
 * 正式环境
 */
object ReleaseEnvironment: PayEnvironment()
