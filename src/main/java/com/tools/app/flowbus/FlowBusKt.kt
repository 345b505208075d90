package com.tools.app.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 注册事件订阅。
 *
 * @param event 事件。当事件是String对象时，直接用作事件名，否则使用事件的类名作为事件名。
 * @param dispatcher 任务触发线程，默认主线程
 * @param minActiveState 用于控制 onReceived 函数在哪个生命周期回调中执行
 * @param isSticky 是否是粘性事件
 * @param onReceived 事件消费回调。回调参数是事件数据对象。
 */
fun LifecycleOwner.observeEvent(
    event: Any, dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    isSticky: Boolean = false, onReceived: (Any) -> Unit
) {
    val core = ApplicationScopeViewModelProvider
        .getViewModel<FlowBusCore>(FlowBusCore::class.java)
    core.observeEventConsumed(this, if (event is String) event else event.javaClass.simpleName, minActiveState, dispatcher, isSticky, onReceived)
}

/**
 * 发送事件。
 *
 * @param event 事件。当事件是String对象时，直接用作事件名，否则使用事件的类名作为事件名。只按名称匹配，不处理两者的继承关系。
 * @param value 事件数据对象
 * @param timeMillis 延时发送。小于等于0则立即发送。
 */
fun postEvent(event: Any, value: Any? = null, timeMillis: Long = 0L) {
    val core = ApplicationScopeViewModelProvider
        .getViewModel<FlowBusCore>(FlowBusCore::class.java)
    core.postEvent(if (event is String) event else event.javaClass.simpleName, value, timeMillis)
}
