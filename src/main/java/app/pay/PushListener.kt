package app.pay

/**
 * 推送消息监听（通知点击、消息到达由推送 SDK 的处理器转交）
 */
interface PushListener
