/*
 * Defines a two-position capture mode that starts at position 0, where only position 1 counts as
 * multi.
 */
package com.tools.app.factory

import com.hnmg.scanner.go.R

open class DualModeSpec(tag: String) : ModeSpec(tag) {
    private val labels = listOf(tag, tag)

    override val titleResIds get() = listOf(R.string.title_more_0, R.string.capture_mode_multi)

    override val defaultPosition get() = 0

    override fun isMultiPosition(position: Int) = position == 1

    /**
     * Both entries equal tag, so positions 0 and 1 return tag; any other position throws
     * IndexOutOfBoundsException.
     */
    override fun getLabel(position: Int) = labels[position]
}
