package com.tools.app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.reflect.KProperty1

/**
 * 订阅两个 value
 * @property flow Flow<S> 被订阅数据
 * @property property KProperty1<S, A> 委托方法
 * @property property1 KProperty1<S, B> 委托方法
 * @property callback (A, B) -> Unit 接收方法
 * @constructor
 */
internal class CommonObserveClosure2<S, A, B>(/*被订阅数据*/private val flow: Flow<S>,/*委托方法*/private val property: KProperty1<S, A>,/*委托方法*/private val property1: KProperty1<S, B>,/*接收方法*/private val callback: (A, B) -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        //获取两个委托方法返回值，去重后执行接收方法
        flow.map { Pair(property.get(it), property1.get(it)) }.distinctUntilChanged().collectLatest { (first, second) -> callback(first, second) }
    }
}
