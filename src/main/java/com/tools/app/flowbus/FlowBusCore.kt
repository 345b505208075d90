/*
 * Keeps one MutableSharedFlow per event name, in separate maps for plain and sticky delivery,
 * created on first use so posters and observers of a name share it. Posting emits to both flows of
 * the name in viewModelScope. Sticky flows replay the latest value to new collectors, while plain
 * flows reach only collectors already present. Observers collect in their lifecycle scope and get
 * each value on the dispatcher they chose.
 */
package com.tools.app.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * flowBus核心：每个事件名对应一个 SharedFlow，粘性事件重放最近一次
 */
class FlowBusCore : ViewModel() {

    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    internal fun getEventFlow(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> {
        val flows = if (isSticky) stickyEventFlows else eventFlows
        return flows.getOrPut(eventName) {
            // The unbounded extra buffer keeps emit from suspending when collectors are slow.
            MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    fun observeEventConsumed(
        owner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (Any) -> Unit
    ) {
        owner.lifecycleScope.launch {
            observeEventConsumedAtLeast(owner, minState, this@FlowBusCore, eventName, isSticky, dispatcher, onReceived)
        }
    }

    fun postEvent(eventName: String, value: Any?, timeMillis: Long) {
        // A single post therefore reaches both sticky and non-sticky observers of the name.
        listOf(getEventFlow(eventName, false), getEventFlow(eventName, true)).forEach { flow ->
            viewModelScope.launch {
                postEventDelayed(timeMillis, flow, value)
            }
        }
    }
}

internal fun observeEventConsumedBlock(
    core: FlowBusCore,
    eventName: String,
    sticky: Boolean,
    dispatcher: CoroutineDispatcher,
    onReceived: (Any) -> Unit
): suspend CoroutineScope.() -> Unit = {
    core.getEventFlow(eventName, sticky).collect { value ->
        withContext(dispatcher) {
            onReceived(value)
        }
    }
}
