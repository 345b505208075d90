package com.tools.app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * 订阅观察者数据
 * @property flow Flow<S> 被订阅数据
 * @property property KProperty1<S, A> 委托方法
 * @constructor
 */
class CommonObserveEveryPropertyFlow<S, A>(/*被订阅数据*/private val flow: Flow<S>,/*委托方法*/private val property: KProperty1<S, A>) : Flow<A> {

    override suspend fun collect(collector: FlowCollector<A>) {

        //收集被订阅数据
        flow.collect(object : FlowCollector<S> {

            override suspend fun emit(value: S) {

                //获取委托方法返回值，并且执行订阅者
                collector.emit(property.get(value))
            }
        })
    }
}
