/*
 * Picks a ModeSpec subtype for a tag by testing the checks below in order, and falls back to a
 * base ModeSpec when none of them match.
 */
package com.tools.app.factory

import com.tools.app.common.isRecogType
import com.tools.app.common.isFileType
import com.tools.app.common.isHomeType

class ModeSpecFactory {
    companion object {
        fun createSpec(tag: String): ModeSpec {
            // Branch order matters, because a tag that passes several checks gets the spec of the
            // first one that matches.
            return when {
                tag.isRecogType() -> ImageRecognitionType(tag)
                tag.isFileType() -> MultiModeSpec(tag)
                tag.isHomeType() -> TableTypeSpec(tag)
                tag == "zjsm" -> PlainModeSpec(tag)
                tag == "pzfy" -> DualModeSpec(tag)
                isScanTag(tag) -> ScanCountType(tag)
                else -> ModeSpec(tag)
            }
        }
    }
}
