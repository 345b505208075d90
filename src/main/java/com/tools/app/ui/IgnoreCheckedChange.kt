package com.tools.app.ui

/**
 * A no-op listener, kept as one shared instance.
 */
internal object IgnoreCheckedChange :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The value is ignored.
    }
}
