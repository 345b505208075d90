/*
 * A suspend function object that, when run in a coroutine scope, passes its stored counts and
 * progress to CaptureResultActivity.updateMultiImageProgress.
 */
package com.tools.app.ui

import kotlinx.coroutines.CoroutineScope

internal class UpdateMultiImageProgress(
    private val activity: CaptureResultActivity,
    private val current: Int,
    private val total: Int,
    private val progress: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateMultiImageProgress(current, total, progress)
    }
}
