/*
 * Defines the image recognition mode spec, which pairs a fixed list of title strings with the
 * recognition type codes in OcrHomeConfig to find its label and default position.
 */
package com.tools.app.factory

import com.hnmg.scanner.go.R
import com.tools.app.common.OcrHomeConfig

class ImageRecognitionType(mTag: String) : ModeSpec(mTag) {
    override val titleResIds: List<Int>? get() {
        return listOf(
            R.string.image_recognition_title,
            R.string.title_image_recog_more_1, R.string.title_image_recog_more_2,
            R.string.title_image_recog_more_3, R.string.title_image_recog_more_4,
            R.string.title_image_recog_more_5, R.string.title_image_recog_more_6,
            R.string.title_image_recog_more_7
        )
    }

    /**
     * This is -1 when the tag is not one of the recognition codes.
     */
    override val defaultPosition: Int get() {
        return OcrHomeConfig.getRecogTypeCodes().indexOf(tag)
    }

    /**
     * A position outside the code list throws IndexOutOfBoundsException.
     */
    override fun getLabel(position: Int): String {
        return OcrHomeConfig.getRecogTypeCodes()[position]
    }
}
