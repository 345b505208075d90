package com.tools.app.common

import android.graphics.Bitmap
import jp.wasabeef.glide.transformations.internal.FastBlur
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min
import kotlin.math.roundToInt

/** Blurred previews (shown to non-VIP users) and size fixes for images sent to recognition. */
class BlurBitmapHelper {

    /** Decodes the image at [path] small and returns a blurred copy, null when it cannot be read. */
    suspend fun loadBlurredBitmap(path: String?): Bitmap? = withContext(Dispatchers.Default) {
        if (path.isNullOrEmpty()) return@withContext null
        val bitmap = DocumentFiles.decodeSampledBitmap(path, BLUR_SIZE) ?: return@withContext null
        FastBlur.blur(bitmap, BLUR_RADIUS, false)
    }

    /** Scales [bitmap] up when its shorter side is below the recognition minimum. */
    fun ensureMinSize(bitmap: Bitmap): Bitmap {
        val shortest = min(bitmap.width, bitmap.height)
        if (shortest >= MIN_SIZE || shortest <= 0) return bitmap
        val scale = MIN_SIZE.toFloat() / shortest
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
    }

    companion object {
        private const val BLUR_SIZE = 200
        private const val BLUR_RADIUS = 6
        /** Baidu OCR: the shorter side must be at least 15 px. */
        private const val MIN_SIZE = 15
    }
}
