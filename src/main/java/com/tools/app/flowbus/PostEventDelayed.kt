/*
 * Suspends for the given milliseconds, then emits the value into the shared flow.
 */
package com.tools.app.flowbus

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun postEventDelayed(timeMillis: Long, flow: MutableSharedFlow<Any>, value: Any?) {
    delay(timeMillis)
    flow.emit(value ?: Any()) // 数据为空时用占位对象代替
}
