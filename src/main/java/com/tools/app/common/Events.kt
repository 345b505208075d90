/*
 * Singleton event types for the flow bus, each posted and observed as itself; LoginEvent adds a
 * helper that posts itself, and VipUpdate sits nested under Event.
 */
package com.tools.app.common

import com.tools.app.flowbus.postEvent

// 事件总线按类名匹配事件：发送方与订阅方须使用同一个事件对象

object AiScanChangedEvent
object RefreshDocumentsEvent
object EnterSelectEvent
object ExitSelectEvent
object FinishEvent
object SaveEvent
object FlashModeEvent
object ZoomRatioEvent
object GuideEvent
object UserActionEvent
object VibrateEvent

object LoginEvent {
    fun postEvent() {
        postEvent(this)
    }
}

object Event {
    object VipUpdate
}
