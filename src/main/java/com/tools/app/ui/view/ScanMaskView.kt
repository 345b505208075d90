/*
 * Dims the whole view except a centred window that keeps the aspect ratio of a requested mask
 * size, then outlines that window. setCanvasSize and setMaskSize each store their numbers and call
 * calcParams, which does nothing until the view and mask sizes are all nonzero. Once they are,
 * calcParams fits the window, caches the dimming path and the outline paths, loads any template
 * bitmap and invalidates. onDraw only paints from that cached state, and getMaskRect reports the
 * window in view pixels.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.tools.app.common.DocumentFiles
import com.tools.app.common.dpToPx
import com.tools.app.utils.Logger

@Keep
class ScanMaskView: View {

    var mTemplate: Bitmap? = null
    var left = 0f
    var top = 0f
    var canvasMaskW = 0f
    var canvasMaskH = 0f
    var maskHeight: Int = 0
    var isPortraitMask = false
    var maskRadius: Int = 0
    var maskWidth: Int = 0
    var viewHeight = 0
    var viewWidth = 0
    val bgColor = Color.parseColor("#88000000")
    val cornerColor = Color.WHITE
    var maskTemplate = ""
    /**
     * Share of the limiting view side that the window fills.
     */
    val MASK_RATIO = 0.9f
    var canvasMaskR = 0f
    var cornerPaint = Paint()
    var blackPaint = Paint()
    val path = Path()
    val clipPath = Path()
    val leftTop = Path()
    val leftBottom = Path()
    val rightTop = Path()
    val rightBottom = Path()

    /**
     * Arm length, in pixels, of each L-shaped corner bracket drawn when there is no radius.
     */
    val cornerSize = dpToPx(36)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {

        blackPaint.apply {
            color = bgColor
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            isDither = true
        }

        cornerPaint.apply {
            isAntiAlias = true
            isDither = true
            color = cornerColor
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(3) * 1f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

    }

    private fun calcParams() {
        if (viewWidth != 0 && viewHeight != 0 && maskWidth != 0 && maskHeight != 0) {
            // The window counts as portrait when the mask is relatively taller than the view, so
            // height limits it. For example, a 100x200 mask on a 1080x1920 view gives 2 > 1.78, so
            // H=1728, W=864, left=108 and top=96.
            isPortraitMask = (maskHeight * 1f / maskWidth) > (viewHeight * 1f / viewWidth)
            if (isPortraitMask) {
                canvasMaskH = viewHeight * MASK_RATIO
                canvasMaskW = canvasMaskH * maskWidth / maskHeight
                // The radius is scaled by the same factor as the sides, so the rounding keeps its
                // proportion to the window.
                canvasMaskR = canvasMaskH * maskRadius / maskHeight
            } else {
                canvasMaskW = viewWidth * MASK_RATIO
                canvasMaskH = canvasMaskW * maskHeight / maskWidth
                canvasMaskR = canvasMaskW * maskRadius / maskWidth
            }
            left = (viewWidth - canvasMaskW) / 2f
            top = (viewHeight - canvasMaskH) / 2f

            // The paths are reset so that repeated calls replace the geometry rather than adding
            // to it.
            path.reset()
            path.addRect(0f, 0f, viewWidth*1f, viewHeight*1f, Path.Direction.CW)
            clipPath.reset()
            if (hasRadius()) {
                clipPath.addRoundRect(left, top, left + canvasMaskW, top + canvasMaskH, canvasMaskR, canvasMaskR, Path.Direction.CW)
            } else {
                clipPath.addRect(left, top, left + canvasMaskW, top + canvasMaskH,  Path.Direction.CW)

                // The four brackets are rebuilt only on this branch; onDraw draws them only when
                // there is no radius, which is the same condition.
                leftTop.apply {
                    reset()
                    moveTo(left + cornerSize, top)
                    lineTo(left, top)
                    lineTo(left, top + cornerSize)
                }
                leftBottom.apply {
                    reset()
                    moveTo(left, top + canvasMaskH - cornerSize)
                    lineTo(left, top + canvasMaskH)
                    lineTo(left + cornerSize, top + canvasMaskH)
                }
                rightTop.apply {
                    reset()
                    moveTo(left + canvasMaskW - cornerSize, top)
                    lineTo(left + canvasMaskW, top)
                    lineTo(left + canvasMaskW, top + cornerSize)
                }
                rightBottom.apply {
                    reset()
                    moveTo(left + canvasMaskW - cornerSize, top + canvasMaskH)
                    lineTo(left + canvasMaskW, top + canvasMaskH)
                    lineTo(left + canvasMaskW, top + canvasMaskH - cornerSize)
                }
            }

            // This leaves the full-view rectangle with the window cut out, which is the area
            // blackPaint fills.
            path.op(clipPath, Path.Op.DIFFERENCE)

            // A named template is loaded from assets and drawn in place of the outline. Without a
            // name, any held bitmap is recycled and dropped.
            if (hasTemplate()) {
                mTemplate = DocumentFiles.loadAssetBitmap(context, maskTemplate)
            } else {
                mTemplate?.let {
                    if (!it.isRecycled) {
                        it.recycle()
                        mTemplate = null
                    }
                }
            }
            invalidate()
        }
        // This runs even when the size check failed, so it may print zeros or earlier values.
        Logger.e("$viewWidth x $viewHeight  => $canvasMaskW x $canvasMaskH from ($left,$top)")
    }

    /**
     * Fills the caller's two rects, truncating the float bounds to ints. Before calcParams has run
     * with all sizes set, the mask rect is all zeros.
     */
    fun getMaskRect(full: Rect, mask: Rect) {
        full.set(0, 0, this.viewWidth, this.viewHeight)
        mask.set(this.left.toInt(), this.top.toInt(), (this.left + canvasMaskW).toInt(), (this.top + canvasMaskH).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger.e("onDraw?")
        canvas.save()
        canvas.drawPath(path, blackPaint)
        canvas.restore()

        // The template bitmap takes priority, then the rounded outline, then the four corner
        // brackets.
        if (mTemplate != null) {
            canvas.drawBitmap(mTemplate!!, null, Rect(left.toInt(), top.toInt(),(left + canvasMaskW).toInt(), (top + canvasMaskH).toInt()), cornerPaint)
        } else if (hasRadius()) {
            canvas.drawPath(clipPath, cornerPaint)
        } else {
            canvas.drawPath(leftTop, cornerPaint)
            canvas.drawPath(leftBottom, cornerPaint)
            canvas.drawPath(rightTop, cornerPaint)
            canvas.drawPath(rightBottom, cornerPaint)
        }
    }

    /**
     * Changing the view size refits the window to the new size.
     */
    fun setCanvasSize(w: Int, h: Int) {
        this.viewWidth = w
        this.viewHeight = h
        calcParams()
    }

    /**
     * The defaults give square corners with brackets and no template bitmap.
     */
    fun setMaskSize(w: Int, h: Int, r:Int = 0, template:String = "") {
        this.maskWidth = w
        this.maskHeight = h
        this.maskRadius = r
        this.maskTemplate = template
        calcParams()
    }

    private fun hasRadius() = maskRadius > 0
    private fun hasTemplate() = !TextUtils.isEmpty(maskTemplate)

}
