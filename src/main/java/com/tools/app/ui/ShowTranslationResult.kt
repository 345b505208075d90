/*
 * Runs as a coroutine body for a PicTranslateResultActivity: it always dismisses loading, and it
 * binds the result views only when showResult is true.
 */
package com.tools.app.ui

import kotlinx.coroutines.CoroutineScope

internal class ShowTranslationResult(
    private val activity: PicTranslateResultActivity,
    private val showResult: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissLoading()
        if (showResult) {
            // Image mode uses the multi-image view; text mode uses the single-image one.
            if (activity.isShowingImage) {
                activity.module.bindMultiImageView(
                    activity.imageBinding
                )
            } else {
                activity.module.bindSingleImageView(activity.textBinding)
            }
        }
    }
}
