/*
 * A no-argument block that throws a NullPointerException every time it is invoked.
 */
package com.tools.app.base

internal class ThrowNullPointerBlock : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
