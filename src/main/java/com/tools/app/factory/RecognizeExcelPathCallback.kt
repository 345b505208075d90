package com.tools.app.factory

internal class RecognizeExcelPathCallback(
    private val module: OcrConvertModule
) : (String) -> Unit {

    override fun invoke(path: String) {
        // Stores the path only when saveResult exists; otherwise nothing is saved.
        module.saveResult?.excelPath = path
        module.apply {
            bindListeners()
            // An empty path reports failure (false) to the listener.
            listener?.onResult(path.isNotEmpty())
        }
    }

}
