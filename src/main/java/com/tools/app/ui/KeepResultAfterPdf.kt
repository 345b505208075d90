package com.tools.app.ui

import com.tools.app.factory.OcrModule.OcrCallbacks

// Leaves the saved result unchanged after a PDF is generated.
internal object KeepResultAfterPdf : Function1<OcrCallbacks, Unit> {
    /**
     * A single shared object, so every caller gets the same no-op.
     */
    override operator fun invoke(callbacks: OcrCallbacks) = Unit
}
