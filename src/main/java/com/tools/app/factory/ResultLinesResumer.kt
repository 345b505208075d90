/*
 * Wraps a suspended coroutine's continuation as a (Boolean) -> Unit callback, reading the module's
 * resultLines only when recognition reports.
 */
package com.tools.app.factory

import kotlinx.coroutines.CancellableContinuation

class ResultLinesResumer(
    private val continuation: CancellableContinuation<List<String>?>,
    private val module: OcrModule
) : (Boolean) -> Unit {
    // Resumes with the recognized lines on success, with null otherwise
    override fun invoke(recognized: Boolean) {
        if (recognized) {
            continuation.resumeWith(kotlin.Result.success(module.resultLines))
        } else {
            continuation.resumeWith(kotlin.Result.success(null))
        }
    }
}
