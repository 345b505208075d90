/*
 * Default mode spec: one position with no titles, labelled by its tag.
 */
package com.tools.app.factory

open class ModeSpec(open val tag: String) {

    open val titleResIds: List<Int>? get() = null

    open val defaultPosition: Int get() = 0

    open fun isMultiPosition(position: Int): Boolean = false

    open fun getLabel(position: Int): String = tag
}
