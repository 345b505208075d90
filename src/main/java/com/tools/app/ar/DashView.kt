/*
 * Draws one horizontal dashed line through the vertical middle of the view, spanning its full
 * width.
 */
package com.tools.app.ar

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.tools.app.common.OcrHomeConfig

/**
 * 测量预览用的虚线，沿视图宽度绘制
 */
class DashView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = OcrHomeConfig.primaryColor
        style = Paint.Style.STROKE
    }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        // Stroke width and dash lengths scale with height: 10 px high gives 30 px dashes and 20 px
        // gaps.
        paint.strokeWidth = h
        paint.pathEffect = DashPathEffect(floatArrayOf(h * 3, h * 2), 0f)
        path.reset()
        path.moveTo(0f, h / 2)
        path.lineTo(width.toFloat(), h / 2)
        canvas.drawPath(path, paint)
    }
}
