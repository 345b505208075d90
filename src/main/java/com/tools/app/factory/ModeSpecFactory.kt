package com.tools.app.factory

import com.tools.app.common.isInGroupOne
import com.tools.app.common.isInGroupThree
import com.tools.app.common.isInGroupTwo

class ModeSpecFactory {
    companion object {
        fun createSpec(tag: String): ModeSpec {
            return when {
                tag.isInGroupOne() -> ImageRecognitionType(tag)
                tag.isInGroupThree() -> MultiModeSpec(tag)
                tag.isInGroupTwo() -> TableTypeSpec(tag)
                tag == "zjsm" -> PlainModeSpec(tag)
                tag == "pzfy" -> DualModeSpec(tag)
                isScanTag(tag) -> ScanCountType(tag)
                else -> ModeSpec(tag)
            }
        }
    }
}
