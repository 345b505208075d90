/*
 * A (ViewBinding) -> Unit block that does nothing: invoke passes the binding to acceptBinding,
 * which ignores it.
 */
package com.tools.app.base

import androidx.viewbinding.ViewBinding

/**
 * 空的 ViewBinding 初始化块
 */
object EmptyBindingInitBlock : (ViewBinding) -> Unit {
    fun acceptBinding(binding: ViewBinding) {}

    override fun invoke(binding: ViewBinding) {
        acceptBinding(binding)
    }
}
