package com.tools.app.factory

import java.util.concurrent.atomic.AtomicReference

internal class OcrConvertModuleRecognizeResumeWithClosure2x1(
    private val module: OcrConvertModule,
    private val textPath: String,
    private val cachePath: AtomicReference<String?>,
    private val suffix: String
) : (String) -> Unit {

    override fun invoke(word: String) {
        module.cacheFile(
            link = textPath,
            path = cachePath.get() ?: "",
            callback = RecognizeExcelCallback(
                module = module,
                word = word,
                suffix = suffix,
                textPath = textPath,
                cachePath = cachePath
            )
        )
    }

}
