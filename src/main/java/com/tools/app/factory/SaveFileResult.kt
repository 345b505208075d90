/*
 * Carries optional Word and Excel paths and links from a save; presence checks read only the
 * links.
 */
package com.tools.app.factory

import androidx.annotation.Keep

@Keep
class SaveFileResult(
    var wordPath: String?,
    var excelPath: String?,
    val wordLink: String?,
    val excelLink: String?,
) {

    /**
     * True for any non-empty link, even when excelPath is null.
     */
    fun hasExcel(): Boolean {
        return !excelLink.isNullOrEmpty()
    }

    fun hasWord(): Boolean {
        return !wordLink.isNullOrEmpty()
    }

}
