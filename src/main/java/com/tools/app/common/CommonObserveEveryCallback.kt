package com.tools.app.common

/**
 * 接收方法 observeEvery
 * @property callback (A) -> Unit 接收方法
 * @constructor
 */
internal class CommonObserveEveryCallback<A>(/*接收方法*/private val callback: (A) -> Unit) : suspend (A) -> Unit {

    override suspend fun invoke(value: A) {

        callback(value)
    }
}
