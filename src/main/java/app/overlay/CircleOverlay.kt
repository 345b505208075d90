/*
 * Draws a round handle at a point. update stores the point as the center, drawShape paints a
 * filled disc with an outline there, and contains hit-tests touches against it. Overlay.draw runs
 * update before drawShape.
 */
package app.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.geometry.Location
import com.tools.app.common.dpToPx
import com.tools.app.utils.Logger

class CircleOverlay(rect: Rect = Rect(), tag: String) : Overlay {
    private val radius: Float = dpToPx(10).toFloat()
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val center = Location()
    private var bounds = rect
    private var tag = tag
    init {
        fillPaint.color = Color.WHITE

        fillPaint.alpha = 154
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        strokePaint.color = Color.parseColor("#2e76fe")
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = dpToPx(1) * 1.0f
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
    }

    /**
     * Logs on every call. The hit area reaches twice the drawn radius, so a touch 15dp from the
     * center counts even though the drawn radius is 10dp.
     */
    override fun contains(loc: Location): Boolean {
        Logger.e("${getTag()} at ${getCenter()}")
        return center.distanceTo(loc) < radius * 2
    }

    override fun drawShape(canvas: Canvas) {
        // A center at exactly (0,0) draws nothing, so a handle placed at the origin stays
        // invisible.
        if(center.getX == 0 && center.getY == 0) return
        canvas.save()
        // The fill is drawn first and the stroke second, so the outline sits on top.
        canvas.drawCircle(center.getX.toFloat(), center.getY.toFloat(), radius, fillPaint)
        canvas.drawCircle(center.getX.toFloat(), center.getY.toFloat(), radius, strokePaint)
        canvas.restore()
    }

    override fun update(loc: Location, from: Location, to: Location) {
        // from and to are ignored, so only the center moves.
        center.copyFrom(loc)
    }

    override fun isCorner(): Boolean {
        return true
    }

    override fun getCenter(): Location {
        return center
    }

    override fun getTag(): String {
        return tag
    }
}
