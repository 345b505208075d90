/*
 * Defines the table recognition mode spec, which is open for subclassing and pairs a fixed list of
 * title strings with the home type codes in OcrHomeConfig to find its label and default position.
 */
package com.tools.app.factory

import com.hnmg.scanner.go.R
import com.tools.app.common.OcrHomeConfig

open class TableTypeSpec(mTag: String) : ModeSpec(mTag) {

    override val titleResIds: List<Int>? get() {
        return listOf(
            R.string.ocr_excel_title,
            R.string.title_more_4, R.string.title_more_5, R.string.title_more_7, R.string.title_more_8,
            R.string.title_more_9, R.string.title_more_10, R.string.title_more_11, R.string.title_more_12,
            R.string.title_more_13, R.string.title_more_16, R.string.title_more_15, R.string.title_more_17,
            R.string.title_more_18
        )
    }

    /**
     * This is -1 when the tag is not a home type code.
     */
    override val defaultPosition: Int get() {
        return OcrHomeConfig.getHomeTypeCodes().indexOf(tag)
    }

    /**
     * This indexes the same code list, so the position must be below its size.
     */
    override fun getLabel(position: Int): String {
        return OcrHomeConfig.getHomeTypeCodes()[position]
    }
}
