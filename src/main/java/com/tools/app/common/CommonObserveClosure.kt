package com.tools.app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.reflect.KProperty1

/**
 * 订阅 value
 * @property flow Flow<S> 被订阅数据
 * @property property KProperty1<S, A> 委托方法
 * @property callback (A) -> Unit 接收方法
 * @constructor
 */
internal class CommonObserveClosure<S, A>(/*被订阅数据*/private val flow: Flow<S>,/*委托方法*/private val property: KProperty1<S, A>,/*接收方法*/private val callback: (A) -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        //获取委托方法返回值，去重后执行接收方法
        flow.map { property.get(it) }.distinctUntilChanged().collectLatest { value -> callback(value) }
    }
}
