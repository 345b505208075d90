/*
 * Base for recognition results shown as ordered label-to-value rows.
 */
package app.files

import org.apache.commons.collections4.map.LinkedMap

/**
 * 公用展示接口
 */
abstract class DisplayInfo {
    abstract fun getDisplayFields(): LinkedMap<String, String>

    val displayFields: LinkedMap<String, String>
        /**
         * Renaming the JVM getter avoids a clash with getDisplayFields, and each read rebuilds the
         * map.
         */
        @JvmName("displayFieldsValue") get() = getDisplayFields()
}
