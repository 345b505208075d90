package com.tools.app.factory

// Suspend reference to the module's request, used to start recognition.
internal class PicTranslateRequest(private val module: OcrPicTranslateModule) : suspend () -> Boolean {
    /**
     * Returns whatever recognizeBlock reports, unchanged.
     */
    override suspend fun invoke(): Boolean = module.recognizeBlock()
}
