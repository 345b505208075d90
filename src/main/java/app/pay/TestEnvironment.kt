package app.pay

/**
 * 测试环境
 */
object TestEnvironment: PayEnvironment()
