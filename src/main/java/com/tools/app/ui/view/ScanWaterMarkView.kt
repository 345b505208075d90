/*
 * Draws a semi-transparent gray text watermark tiled diagonally over the view. setWaterMark stores
 * the text and calls invalidate, which schedules onDraw. onDraw rotates the canvas, shifts it left
 * and draws a grid of copies of the text. When the watermark text is empty, nothing is drawn
 * beyond the base View.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.tools.app.common.dpToPx
import com.tools.app.entity.ScanItem

@Keep
class ScanWaterMarkView : View {

    var mScanItem: ScanItem = ScanItem("", 0, 0, 200, 200, 1)

    var canvasMaskW = 0f
    var canvasMaskH = 0f
    var left = 0f
    var top = 0f
    var viewWidth = 0
    var viewHeight = 0
    var isPortraitMask = false
    val bgColor = Color.WHITE

    var mWaterMark = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var imagePaint = Paint()
    var textPaint = Paint()
    var backgroundPaint = Paint()
    val path = Path()

    val MARK_WIDTH = 400f
    val MARK_HEIGHT = 100f
    val MARK_DIFF = 100f

    init {
        backgroundPaint.color = Color.WHITE
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE

        imagePaint.color = Color.WHITE
        imagePaint.style = Paint.Style.STROKE
        // The stroke is 4 dp, converted to pixels by dpToPx.
        imagePaint.strokeWidth = dpToPx(4) * 1.0f
        imagePaint.strokeCap = Paint.Cap.ROUND
        imagePaint.strokeJoin = Paint.Join.ROUND

        textPaint.textSize = dpToPx(12).toFloat()
        textPaint.color = Color.GRAY
        // An alpha of 128 out of 255 draws the text about half opaque over the content.
        textPaint.alpha = 128
        textPaint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The save and restore pair keeps the rotation and translation from affecting later
        // drawing on this canvas.
        canvas.save()
        if (!TextUtils.isEmpty(mWaterMark)) {
            canvas.rotate(-45f)
            // After the -45° turn, the tiles are shifted left by 3 × 400 = 1200 px so the tilted
            // grid also covers the view's left corners.
            canvas.translate(-3 * MARK_WIDTH, 0f)

            // Tile the watermark text diagonally across the rotated canvas
            canvas.run {
                save()
                for (i in 0..watermarkRows) {
                    for (j in 0..watermarkCols) {
                        // Each row j moves down 100 px and left 100 px, giving the diagonal
                        // stagger. For example, i=1 and j=2 draws at x = 400 − 200 = 200 and y =
                        // 200.
                        drawText(mWaterMark, (i * MARK_WIDTH) - (j * MARK_DIFF), j * MARK_HEIGHT, textPaint)
                    }
                }
                restore()
            }
        }
        canvas.restore()
    }

    var bitmaps = arrayListOf<Bitmap>()

    fun calcParams() {

    }

    /**
     * Both loop ranges are inclusive, so the defaults draw 21 × 21 = 441 copies.
     */
    var watermarkRows = 20
    var watermarkCols = 20

    fun setParam(param: ScanItem) {
        mScanItem = param
        calcParams()
    }

    fun setBitmap(images: ArrayList<Bitmap>) {
        bitmaps.clear()
        bitmaps.addAll(images)
    }

    fun setCanvasSize(w: Int, h: Int) {
        viewWidth = w
        viewHeight = h
    }

    fun setWaterMark(str: String) {
        mWaterMark = str
        invalidate()
    }
}
