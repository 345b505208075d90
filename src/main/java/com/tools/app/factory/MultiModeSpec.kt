package com.tools.app.factory

import com.hnmg.scanner.go.R

/**
 * Three-position mode spec whose labels line up index by index with the three title resources.
 */
open class MultiModeSpec(tag: String) : ModeSpec(tag) {
    private val labels = listOf("sxsb", tag, "bgwd")

    override val titleResIds get() = listOf(
        R.string.title_more_6, R.string.capture_mode_single,
        R.string.capture_mode_multi
    )

    /**
     * The tag decides the start position: "sxsb" starts at 0, "OCR_MULTI" at 2, any other tag at
     * 1.
     */
    override val defaultPosition get() = when (tag) {
        "sxsb" -> 0
        "OCR_MULTI" -> 2
        else -> 1
    }

    override fun isMultiPosition(position: Int) = position == 2

    /**
     * Positions outside 0 to 2 throw, since labels has three entries.
     */
    override fun getLabel(position: Int) = labels[position]
}
