package com.tools.app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Blurred previews (shown to non-VIP users) and size fixes for images sent to recognition. */
class BlurBitmapHelper {

    /** Decodes the image at [path] small and returns a blurred copy, null when it cannot be read. */
    suspend fun loadBlurredBitmap(path: String?): Bitmap? = withContext(Dispatchers.Default) {
        if (path.isNullOrEmpty()) return@withContext null
        val bitmap = DocumentFiles.decodeSampledBitmap(path, BLUR_SIZE * 2) ?: return@withContext null
        val longest = max(bitmap.width, bitmap.height)
        val small = if (longest > BLUR_SIZE) {
            val scale = BLUR_SIZE.toFloat() / longest
            Bitmap.createScaledBitmap(bitmap, max(1, (bitmap.width * scale).roundToInt()), max(1, (bitmap.height * scale).roundToInt()), true)
        } else bitmap
        blur(small, BLUR_RADIUS)
    }

    /** Scales [bitmap] up when its shorter side is below the recognition minimum. */
    fun ensureMinSize(bitmap: Bitmap): Bitmap {
        val shortest = min(bitmap.width, bitmap.height)
        if (shortest >= MIN_SIZE || shortest <= 0) return bitmap
        val scale = MIN_SIZE.toFloat() / shortest
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
    }

    /** Two passes of a box blur of [radius] pixels (horizontal then vertical). */
    private fun blur(source: Bitmap, radius: Int): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(2) {
            boxBlur(pixels, tmp, w, h, radius, horizontal = true)
            boxBlur(tmp, pixels, w, h, radius, horizontal = false)
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in max(0, i - r)..min(len - 1, i + r)) {
                    val p = if (horizontal) src[line * w + k] else src[k * w + line]
                    a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                    n++
                }
                val v = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
                if (horizontal) dst[line * w + i] = v else dst[i * w + line] = v
            }
        }
    }

    companion object {
        private const val BLUR_SIZE = 200
        private const val BLUR_RADIUS = 6
        /** Baidu OCR: the shorter side must be at least 15 px. */
        private const val MIN_SIZE = 15
    }
}
