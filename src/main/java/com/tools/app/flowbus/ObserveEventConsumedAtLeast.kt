package com.tools.app.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 在生命周期至少达到 minState 时注册事件订阅。
 *
 * @param owner 生命周期SDK对象
 * @param minState 最小生命周期状态
 * @param core flowBus核心代理
 * @param eventName 事件名
 * @param sticky 是否是粘性事件
 * @param dispatcher 任务触发线程
 * @param onReceived 事件消费回调。回调参数是事件数据对象。
 */
internal suspend fun observeEventConsumedAtLeast(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    core: FlowBusCore,
    eventName: String,
    sticky: Boolean,
    dispatcher: CoroutineDispatcher,
    onReceived: (Any) -> Unit
) {
    owner.lifecycle.whenStateAtLeast(minState, observeEventConsumedBlock(core, eventName, sticky, dispatcher, onReceived))
}
