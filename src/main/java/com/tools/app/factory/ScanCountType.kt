package com.tools.app.factory

class ScanCountType(mTag: String) : ModeSpec(mTag) {
    override fun getModuleType(): String = "sc_count"

    override fun getTitleResIds(): List<Int> {
        return getCountTitleIds()
    }

    override fun getDefaultPosition(): Int {
        return getCountTags().indexOf(tag)
    }

    override fun getLabel(position: Int): String {
        return getCountTags()[position]
    }
}
