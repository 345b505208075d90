package app.pay

/**
 * 推送配置回调（PayConfig.pushConfig，暂无用途）
 */
interface ResultCallback
