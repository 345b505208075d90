package com.tools.app.ui

import kotlinx.coroutines.CoroutineScope

internal class CaptureResultActivityStartRecognitionClosure1x2x1(
    private val activity: CaptureResultActivity,
    private val current: Int,
    private val total: Int,
    private val progress: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateMultiImageProgress(current, total, progress)
    }
}
