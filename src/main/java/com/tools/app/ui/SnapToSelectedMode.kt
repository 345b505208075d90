/*
 * Suspends for 200 ms, then calls snapToSelected on the camera activity with the capture-mode
 * adapter; the scope argument goes unused.
 */
package com.tools.app.ui

import com.tools.app.ui.adapter.CaptureModeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SnapToSelectedMode(
    private val activity: OcrCameraActivity,
    private val adapter: CaptureModeAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        activity.snapToSelected(adapter)
    }
}
