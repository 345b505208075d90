package app.pay

/**
 * 支付环境
 */
sealed class PayEnvironment
