/*
 * Defines the counting mode spec, which takes its titles, labels and default position from the
 * shared count tables.
 */
package com.tools.app.factory

class ScanCountType(mTag: String) : ModeSpec(mTag) {
    fun getModuleType(): String = "sc_count"

    override val titleResIds: List<Int>? get() {
        return getCountTitleIds()
    }

    /**
     * This is -1 when the tag is not a count tag.
     */
    override val defaultPosition: Int get() {
        return getCountTags().indexOf(tag)
    }

    override fun getLabel(position: Int): String {
        return getCountTags()[position]
    }
}
