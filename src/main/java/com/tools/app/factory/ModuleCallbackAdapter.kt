package com.tools.app.factory

import java.io.File

class ModuleCallbackAdapter(private val module: OcrModule.OcrCallbacks): OcrModule.OcrListener {
    override fun onResult(result: Boolean) {
        module.resultCallback?.invoke(result)
    }

    override fun onFileOpened(f: File) {
        module.fileOpenedCallback?.invoke(f)
    }

    override fun onFileSaved(f: File) {
        module.fileSavedCallback?.invoke(f)
    }

    override fun onShowChanged(show: Boolean) {
        module.showCallback?.invoke(show)
    }

    override fun onProgress(current:Int, total: Int, percentage: Float) {
        module.progressCallback?.invoke(current, total, percentage)
    }
}
