/*
 * Draws a rounded rectangle laid along the line between two points and rotated about a center.
 * update stores center, from and to, places handles half the handle size from the center toward
 * each end, and turns the ends by the line's negative tilt. It then sets an axis-aligned box
 * around the handles. drawShape rotates the canvas by the tilt before painting that box. contains
 * tests touches against a circle around the center, not the box.
 */
package app.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import app.geometry.Location
import com.tools.app.common.dpToPx
import com.tools.app.utils.Logger
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min

class RotatedRectOverlay(rect: Rect = Rect(), tag: String) : Overlay {
    private val cornerRadius = dpToPx(5)
    private val handleSize = dpToPx(37)
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val rotatedBounds = Rect()
    /**
     * This is the constructor's Rect itself, not a copy, so update overwrites the caller's rect
     * and getBounds hands out this same live object.
     */
    private var bounds = rect
    private var tag = tag
    /**
     * Angle in degrees, set by update and reused by drawShape. Because it comes from atan, it
     * stays between -90 and 90.
     */
    private var angle = 0.0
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

    private val center: Location = Location()
    private val from = Location()

    private val to = Location()
    private val startHandle = Location()
    private val endHandle = Location()
    override fun update(center: Location, from: Location, to: Location) {
        this.center.copyFrom(center)
        this.from.copyFrom(from)
        this.to.copyFrom(to)
        var rotateFrom = Location()
        var rotateTo = Location()
        startHandle.copyFrom(this.center.pointTowards(from, handleSize / 2.0f))
        endHandle.copyFrom(this.center.pointTowards(to, handleSize / 2.0f))
        Logger.e("start and end:$startHandle x $endHandle")
        // A level line needs no rotation, so the handles computed above are kept.
        if (from.getY == to.getY) {
            angle = 0.0
        } else {
            // For example, from (0,0) to (100,100) gives slope 1 and an angle of 45 degrees. Equal
            // X values divide by zero in doubles, which gives an infinite slope and ±90.
            angle =
                atan((from.getY * 1.0 - to.getY) / (from.getX - to.getX)) * 180 / Math.PI
            val matrix = Matrix()
            // Moving the center to the origin, rotating by minus the angle and moving back turns
            // the point about the center; the same is done for to, so the segment between them
            // becomes level.
            matrix.postTranslate(-center.getX.toFloat(), -center.getY.toFloat())
            matrix.postRotate(-angle.toFloat())
            matrix.postTranslate(center.getX.toFloat(), center.getY.toFloat())
            rotateFrom.copyFrom(
                Location.mapPoint(
                    Point(from.getX, from.getY), matrix
                )
            )
            val matrix1 = Matrix()
            matrix1.postTranslate(-center.getX.toFloat(), -center.getY.toFloat())
            matrix1.postRotate(-angle.toFloat())
            matrix1.postTranslate(center.getX.toFloat(), center.getY.toFloat())
            rotateTo.copyFrom(
                Location.mapPoint(
                    Point(to.getX, to.getY), matrix1
                )
            )
            Logger.e("${getTag()} angle is $angle")
            Logger.e("rotate to start and end:$startHandle x $endHandle")
            // Handles are recomputed toward the rotated ends, replacing those placed toward the
            // unrotated points.
            startHandle.copyFrom(this.center.pointTowards(rotateFrom, handleSize / 2.0F))
            endHandle.copyFrom(this.center.pointTowards(rotateTo, handleSize / 2.0f))
        }
        val left =
            min(
                startHandle.getX, endHandle.getX
            ).toInt()
        val top =
            min(
                startHandle.getY, endHandle.getY
            ).toInt()
        val right =
            max(
                startHandle.getX, endHandle.getX
            ).toInt()
        val bottom =
            max(
                startHandle.getY, endHandle.getY
            ).toInt()
        // The box around the two handles, grown by cornerRadius on every side.
        this.bounds.set(
            left - cornerRadius, top - cornerRadius, right + cornerRadius, bottom + cornerRadius
        )
    }

    override fun drawShape(canvas: Canvas) {
        canvas.save()
        // Rotating by +angle about the center reverses the -angle used in update, so the box shows
        // along the original from-to direction.
        canvas.rotate(
            angle.toFloat(), center.getX.toFloat(), center.getY.toFloat()
        )
        canvas.drawRoundRect(
            RectF(bounds), cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint
        )
        canvas.drawRoundRect(
            RectF(bounds),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            strokePaint
        )
        canvas.restore()
    }

    override fun contains(loc: Location): Boolean {
        // Integer division; the hit circle is centered on the overlay center and ignores the
        // rectangle's length.
        return center.distanceTo(loc) < handleSize / 2
    }

    override fun isCorner(): Boolean {
        return false
    }

    override fun getCenter(): Location {
        return center
    }

    fun getBounds(): Rect {
        return bounds
    }

    override fun getTag(): String {
        return tag
    }
}
