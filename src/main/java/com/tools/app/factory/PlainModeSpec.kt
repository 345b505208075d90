package com.tools.app.factory

/**
 * Overrides TableTypeSpec back to one untitled position, always labelled by the tag.
 */
open class PlainModeSpec(tag: String) : TableTypeSpec(tag) {

    override val titleResIds: List<Int>? get() = null

    override val defaultPosition get() = 0

    override fun getLabel(position: Int) = tag
}
