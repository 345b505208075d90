/*
 * Draws a translucent, outlined rounded box over each detected object's location, with its 1-based
 * list position centred inside as a label. Everything is drawn through a canvas scaled by `scale`.
 * `setData` replaces the list and requests a redraw, but `setBitmapScale` does not, so a new scale
 * appears only at the next draw.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import app.files.DetectedObject
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.dpToPx

@Keep
class CountResultView: View {

    val RECT_RADIUS = 5f
    var data = ArrayList<DetectedObject>()
    var linePaint = Paint().apply {
        color = OcrHomeConfig.primaryColor
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1) * 1f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
        isDither = true
    }
    var bgPaint = Paint().apply {
        color = OcrHomeConfig.primaryColor
        // An alpha of 40 out of 255 keeps the fill faint, so whatever lies under the box stays
        // visible.
        alpha = 40
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }
    var textPaint = TextPaint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = dpToPx(1) * 1f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        textSize = dpToPx(12).toFloat()
        isAntiAlias = true
        isDither = true
    }
    /**
     * Multiplies every coordinate, radius, stroke width and text size at draw time; with 0.5, a
     * rect left of 200 is drawn at 100.
     */
    var scale = 1f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The save and restore pair keeps the scale from leaking into later drawing on this
        // canvas.
        canvas.save()
        canvas.scale(scale, scale)
        // Objects with a null location are skipped but still use up a number, because the index
        // counts every entry.
        data.forEachIndexed { index, result ->
            result.location?.let { rect->
                val left = rect.left
                val top = rect.top
                val right = rect.left + rect.width
                val bottom = rect.top + rect.height

                canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), RECT_RADIUS, RECT_RADIUS, bgPaint)
                canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), RECT_RADIUS, RECT_RADIUS, linePaint)
                // For left 100, width 50 and a label 10 wide, x is 120; y is the baseline, so the
                // text sits just above the centre.
                canvas.drawText(
                    "${index + 1}",
                    rect.left + rect.width / 2f - textPaint.measureText("${index + 1}") / 2f,
                    rect.top + rect.height / 2f,
                    textPaint
                )
            }
        }

        canvas.restore()
    }

    fun setData(requestResult: List<DetectedObject>?) {
        data.clear()
        // Passing null leaves the view empty.
        data.addAll(requestResult ?: arrayListOf())
        invalidate()
    }

    fun setBitmapScale(scale:Float) {
        this.scale = scale
    }

}
