/*
 * Fetches the application-scoped FlowBusCore once during init; the returned instance is not kept.
 */
package com.tools.app.common

import com.tools.app.flowbus.ApplicationScopeViewModelProvider
import com.tools.app.flowbus.FlowBusCore

/**
 * 公共模块初始化：创建应用级的事件总线
 */
object CommonModule {

    fun init() {
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
    }
}
