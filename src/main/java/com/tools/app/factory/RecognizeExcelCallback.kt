package com.tools.app.factory

import com.tools.app.common.FileHelper
import java.util.concurrent.atomic.AtomicReference

internal class RecognizeExcelCallback(
    private val module: OcrConvertModule,
    private val word: String,
    private val suffix: String,
    private val textPath: String,
    private val cachePath: AtomicReference<String?>
) : (String) -> Unit {

    override fun invoke(excel: String) {
        module.saveResult = SaveFileResult(
            wordPath = excel,
            excelPath = word,
            wordLink = textPath,
            excelLink = suffix
        )
        if (word.isEmpty() && excel.isEmpty() && textPath.isNotEmpty()) {
            FileHelper.helper.saveFile(
                path = textPath,
                suffix = cachePath.get(),
                callback = RecognizeExcelPathCallback(module = module)
            )
        } else {
            module.apply {
                bindListeners()
                listener?.onResult(word.isNotEmpty() || excel.isNotEmpty())
            }
        }
    }

}
