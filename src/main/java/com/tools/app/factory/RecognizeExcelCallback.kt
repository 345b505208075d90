/*
 * Receives the saved Word path after a conversion and records every path and link on the module.
 * It then either saves the Word file again from its link or finishes by binding listeners and
 * reporting the result.
 */
package com.tools.app.factory

import com.tools.app.common.FileHelper
import java.util.concurrent.atomic.AtomicReference

internal class RecognizeExcelCallback(
    private val module: OcrConvertModule,
    private val excelPath: String,
    private val excelLink: String,
    private val wordLink: String,
    private val wordPath: AtomicReference<String?>
) : (String) -> Unit {

    override fun invoke(savedWordPath: String) {
        module.saveResult = SaveFileResult(
            wordPath = savedWordPath,
            excelPath = excelPath,
            wordLink = wordLink,
            excelLink = excelLink
        )
        // Only when both local paths are empty and a Word link exists is the file saved again from
        // that link, using the suffix held in wordPath at this moment. Otherwise, success means at
        // least one path is non-empty.
        if (excelPath.isEmpty() && savedWordPath.isEmpty() && wordLink.isNotEmpty()) {
            FileHelper.helper.saveFile(
                path = wordLink,
                suffix = wordPath.get(),
                callback = RecognizeExcelPathCallback(module = module)
            )
        } else {
            module.apply {
                bindListeners()
                listener?.onResult(excelPath.isNotEmpty() || savedWordPath.isNotEmpty())
            }
        }
    }

}
