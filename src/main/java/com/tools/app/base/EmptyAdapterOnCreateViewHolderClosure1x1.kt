package com.tools.app.base

internal class EmptyAdapterOnCreateViewHolderClosure1x1 : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
