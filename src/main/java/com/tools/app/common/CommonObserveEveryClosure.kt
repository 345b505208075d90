package com.tools.app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty1

/**
 * A suspend (CoroutineScope) -> Unit, so it can be launched like a lambda; invoke suspends until
 * the flow completes or collection is cancelled.
 */
class CommonObserveEveryClosure(
  private val flow: Flow<Any?>,
  private val property: KProperty1<Any?, Any?>,
  private val action: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Maps each emitted value to the observed property and hands the latest one to the action
    CommonObserveEveryPropertyFlow(flow, property)
      .collectLatest(CommonObserveEveryCallback(action))
  }
}
