/*
 * Bridges OcrModule.OcrListener events to the optional lambdas in an OcrCallbacks object: each
 * listener method passes its arguments unchanged to the matching callback, and a null callback
 * turns that event into a no-op.
 */
package com.tools.app.factory

import java.io.File

class ModuleCallbackAdapter(private val callbacks: OcrModule.OcrCallbacks): OcrModule.OcrListener {
    override fun onResult(result: Boolean) {
        callbacks.resultCallback?.invoke(result)
    }

    override fun onFileOpened(f: File) {
        callbacks.fileOpenedCallback?.invoke(f)
    }

    override fun onFileSaved(f: File) {
        callbacks.fileSavedCallback?.invoke(f)
    }

    override fun onShowChanged(show: Boolean) {
        callbacks.showCallback?.invoke(show)
    }

    override fun onProgress(current:Int, total: Int, percentage: Float) {
        callbacks.progressCallback?.invoke(current, total, percentage)
    }
}
