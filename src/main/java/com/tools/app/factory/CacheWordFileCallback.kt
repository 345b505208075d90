package com.tools.app.factory

import java.util.concurrent.atomic.AtomicReference

internal class CacheWordFileCallback(
    private val module: OcrConvertModule,
    private val wordLink: String,
    private val wordPath: AtomicReference<String?>,
    private val excelLink: String
) : (String) -> Unit {

    /**
     * Caches the Word file once the Excel path is known. An unset wordPath is passed as an empty
     * string.
     */
    override fun invoke(excelPath: String) {
        module.cacheFile(
            link = wordLink,
            path = wordPath.get() ?: "",
            callback = RecognizeExcelCallback(
                module = module,
                excelPath = excelPath,
                excelLink = excelLink,
                wordLink = wordLink,
                wordPath = wordPath
            )
        )
    }

}
