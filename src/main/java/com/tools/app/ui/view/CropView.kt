/*
 * Shows a draggable four-corner crop frame over an image that is drawn elsewhere using
 * mBitmapMatrix, and reports the frame back in bitmap pixels. The corners are held in screen
 * coordinates. They are produced by toScreenLoc, which maps through mBitmapMatrix and then adds
 * PADDING, and toBitmapLoc undoes both steps. A touch-down picks a corner or side handle, each
 * move drags it after bounds, size and convexity checks, and touch-up or cancel sends the mapped
 * corners to the CropCallback. setBitmapSize and setCropPoints must come before setBitmapMatrix,
 * because that call runs initData, which reads both.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import app.geometry.Location
import app.overlay.CircleOverlay
import app.overlay.Overlay
import app.overlay.RotatedRectOverlay
import com.tools.app.common.dpToPx
import com.tools.app.common.getScreenWidth
import com.tools.app.utils.Logger

/**
 * Custom view that is also its own touch listener, and draws a dim mask, a border, eight handles
 * and an optional magnifier.
 */
@Keep
class CropView : View, View.OnTouchListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mIsCrop = true
    /**
     * Screen-space margin between the view origin and where mBitmapMatrix places the image, added
     * in toScreenLoc and removed in toBitmapLoc.
     */
    private val PADDING = dpToPx(20)
    var mPointCount: Int = 0
    var enableMagnifier = true
    /**
     * Raw pixel threshold, not converted from dp, that a corner's minAxisDistance to the opposite
     * corner must exceed.
     */
    private var MIN_SIZE = 20
    private var MAGNIFIER_CROSS_SIZE = dpToPx(10)
    /**
     * Bitmap-to-screen transform without the padding, replaced by setBitmapMatrix.
     */
    val mBitmapMatrix = Matrix()
    private var mBitmap: Bitmap? = null
    private val mMagnifierMatrix = Matrix()
    private var mCallback: CropCallback? = null
    /**
     * Lazily built by initMagnifier and cleared by setBitmap so the next draw rebuilds it from the
     * new image.
     */
    private var mMagnifierDrawable: ShapeDrawable? = null
    var linePaint = Paint()
    var bgPaint = Paint()
    var magnifierPaint = Paint()


    //region widget position
    private val ltCorner = CircleOverlay(tag = "lt")
    private val rtCorner = CircleOverlay(tag = "rt")
    private val lbCorner = CircleOverlay(tag = "lb")
    private val rbCorner = CircleOverlay(tag = "rb")
    private val topSide = RotatedRectOverlay(tag = "t")
    private val bottomSide = RotatedRectOverlay(tag = "b")
    private val leftSide = RotatedRectOverlay(tag = "l")
    private val rightSide = RotatedRectOverlay(tag = "r")
    /**
     * These four screen points are the crop frame itself, and onDraw, updatePath and the touch-up
     * callback all read them.
     */
    private val leftTopPoint = Location()
    private val leftBottomPoint = Location()
    private val rightTopPoint = Location()
    private val rightBottomPoint = Location()
    /**
     * Optional preset corners in bitmap space, ordered left-top, right-top, right-bottom,
     * left-bottom, and read only by initData.
     */
    private var mCropedPoints: Array<Point>? = null
    //endregion

    val originalRect = Rect()

    init {
        bgPaint.color = Color.BLACK
        bgPaint.alpha = 88
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true
        bgPaint.isDither = true


        linePaint.color = Color.parseColor("#2e76fe")
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = dpToPx(1) * 1f
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeJoin = Paint.Join.ROUND
        linePaint.isAntiAlias = true
        linePaint.isDither = true


        magnifierPaint.color = Color.parseColor("#2e76fe")
        magnifierPaint.style = Paint.Style.FILL
        magnifierPaint.strokeWidth = 1f
        magnifierPaint.strokeCap = Paint.Cap.ROUND
        magnifierPaint.strokeJoin = Paint.Join.ROUND
        magnifierPaint.isAntiAlias = true
        magnifierPaint.isDither = true
        setOnTouchListener(this)
    }

    val path = Path()
    val clipPath = Path()

    /**
     * Hit-testing walks this list in order, so the four corners win over the sides wherever their
     * areas overlap.
     */
    val overlays = arrayListOf<Overlay>(ltCorner, rtCorner, lbCorner, rbCorner, topSide, rightSide, bottomSide, leftSide)
    /**
     * Non-null only between a touch-down that hit a handle and the following up or cancel.
     */
    var touchedOverlay: Overlay? = null

    //点悬浮放大镜
    private fun drawMagnifier(canvas: Canvas) {
        // Draws nothing unless a handle is being dragged.
        touchedOverlay ?: return
        val center = touchedOverlay!!.getCenter()
        if (mMagnifierDrawable == null) {
            initMagnifier()
        }
        mMagnifierDrawable ?: return
        val pointX = center.getX.toFloat()
        val pointY = center.getY.toFloat()
        // The lens diameter is a quarter of the view width, for example 270 px on a 1080 px view.
        val radius = (width / 8).toFloat()
        val inset = dpToPx(1)
        var paintX = 0f
        // The threshold moves with the lens side to stop it flipping back and forth: on a 1080 px
        // screen it is 360 while the lens is on the left and 720 while it is on the right. A touch
        // at x=200 sends the lens right, and it then stays right until the touch reaches x=720.
        val left =
            (isLeftMagnifier && center.getX >= 0 && center.getX < getScreenWidth(getContext()) / 3) || (!isLeftMagnifier && center.getX >= 0 && center.getX < getScreenWidth(getContext()) * 2 / 3)
        if (!left) {
            // The drawable is inset by 1dp inside the circle drawn with magnifierPaint, which
            // leaves a thin coloured rim.
            mMagnifierDrawable!!.setBounds(inset, inset, radius.toInt() * 2 - inset, radius.toInt() * 2 - inset)
            paintX = radius
            isLeftMagnifier = true
        } else {
            mMagnifierDrawable!!.setBounds(width - radius.toInt() * 2 + inset, inset, width - inset, radius.toInt() * 2 - inset)
            paintX = width - radius
            isLeftMagnifier = false
        }
        canvas.drawCircle(paintX, radius, radius, magnifierPaint)
        // The shader holds a view-sized snapshot, so this translation puts the pixel under the
        // handle at the lens centre, at 1:1 scale.
        mMagnifierMatrix.setTranslate(paintX - pointX, radius - pointY)
        mMagnifierDrawable!!.paint.shader.setLocalMatrix(mMagnifierMatrix)
        mMagnifierDrawable!!.draw(canvas)
        // Crosshair marks the exact point under the handle.
        canvas.drawLine(paintX, radius - MAGNIFIER_CROSS_SIZE, paintX, radius + MAGNIFIER_CROSS_SIZE, linePaint)
        canvas.drawLine(paintX - MAGNIFIER_CROSS_SIZE, radius, paintX + MAGNIFIER_CROSS_SIZE, radius, linePaint)
    }

    private fun drawMask(canvas: Canvas) {
        canvas.save()
        // path is the image rectangle minus the crop quad, so only the area outside the frame is
        // dimmed.
        canvas.drawPath(path, bgPaint)
        canvas.restore()
    }

    /**
     * Returns the first overlay in list order that contains the point, or null when none does.
     */
    private fun findTouchedOverlay(loc: Location): Overlay? {
        Logger.e("find " + loc)
        for (overlay in overlays) {
            if (overlay.contains(loc)) {
                Logger.e("touch " + overlay.getTag() + ":" + overlay.getCenter())
                return overlay
            }
        }
        return null
    }

    private fun inOriginalRect(point: Point): Boolean {
        return !(point.x < originalRect.left || point.x > originalRect.right || point.y < originalRect.top || point.y > originalRect.bottom)
    }

    /**
     * Clamps the location in place onto the nearest edge of originalRect.
     */
    private fun inRectPoint(loc: Location) {
        if (!inOriginalRect(loc.toPoint())) {
            if (loc.getX < originalRect.left) loc.setX(originalRect.left)
            if (loc.getX > originalRect.right) loc.setX(originalRect.right)
            if (loc.getY < originalRect.top) loc.setY(originalRect.top)
            if (loc.getY > originalRect.bottom) loc.setY(originalRect.bottom)
        }
    }

    /**
     * Snapshot of the view-sized scene, with the bitmap scaled into originalRect on a light
     * background, used as the lens texture. Bitmap.createBitmap throws if the view has not been
     * laid out yet (width or height 0).
     */
    private fun initMagnifier() {
        if (mBitmap == null) return
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#f7f7f7"))
        canvas.drawBitmap(mBitmap!!, null, originalRect, null)
        canvas.save()
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        mMagnifierDrawable = ShapeDrawable(OvalShape())
        mMagnifierDrawable!!.paint.shader = shader
    }

    private fun moveCorner(overlay: Overlay) {
        // The offset from Location.difference is passed to the checks and moves, and both apply it
        // relative to the corner's current centre.
        val newLoc = Location.difference(overlay.getCenter(), newPoint)
        if (overlay == ltCorner) {
            if (canMoveLT(newLoc.getX, newLoc.getY)) {
                moveLT(newLoc.getX, newLoc.getY)
            }
        } else if (overlay == lbCorner) {
            if (canMoveLB(newLoc.getX, newLoc.getY)) {
                moveLB(newLoc.getX, newLoc.getY)
            }
        } else if (overlay == rtCorner) {
            if (canMoveRT(newLoc.getX, newLoc.getY)) {
                moveRT(newLoc.getX, newLoc.getY)
            }
        } else if (overlay == rbCorner) {
            if (canMoveRB(newLoc.getX, newLoc.getY)) {
                moveRB(newLoc.getX, newLoc.getY)
            }
        }
    }

    private fun moveSide(overlay: Overlay) {
        // Both corners of the side must pass their checks before either moves, so the side shifts
        // along one axis only: y for the top and bottom, x for the left and right.
        val newLoc = Location.difference(overlay.getCenter(), newPoint)
        if (overlay == topSide) {
            if (canMoveLT(y = newLoc.getY) && canMoveRT(y = newLoc.getY)) {
                moveLT(y = newLoc.getY)
                moveRT(y = newLoc.getY)
            }
        } else if (overlay == bottomSide) {
            if (canMoveLB(y = newLoc.getY) && canMoveRB(y = newLoc.getY)) {
                moveLB(y = newLoc.getY)
                moveRB(y = newLoc.getY)
            }
        } else if (overlay == leftSide) {
            if (canMoveLT(x = newLoc.getX) && canMoveLB(x = newLoc.getX)) {
                moveLT(x = newLoc.getX)
                moveLB(x = newLoc.getX)
            }
        } else if (overlay == rightSide) {
            if (canMoveRT(x = newLoc.getX) && canMoveRB(x = newLoc.getX)) {
                moveRT(x = newLoc.getX)
                moveRB(x = newLoc.getX)
            }
        }
    }

    private fun pointSideLine(lineP1: Location, lineP2: Location, point: Location): Long {
        return pointSideLine(lineP1, lineP2, point.getX, point.getY)
    }

    val oldPoint = Location()
    val newPoint = Location()

    /**
     * ACTION_DOWN and ACTION_MOVE both fall through to the drag step after the when, so the down
     * event can already move the picked handle.
     */
    private fun updateTouchEvent(loc: Location, act: Int) {
        when (act) {
            MotionEvent.ACTION_DOWN -> {
                oldPoint.copyFrom(loc)
                newPoint.copyFrom(loc)
                touchedOverlay = findTouchedOverlay(loc)
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Up or cancel ends the drag and always reports the frame, even if no handle was
                // touched.
                mPointCount = 0
                oldPoint.setPosition(0, 0)
                newPoint.setPosition(0, 0)
                touchedOverlay = null
                //通知结束截图
                val leftTopPointOri = toBitmapLoc(leftTopPoint)
                val leftBottomPointOri = toBitmapLoc(leftBottomPoint)
                val rightTopPointOri = toBitmapLoc(rightTopPoint)
                val rightBottomPointOri = toBitmapLoc(rightBottomPoint)
                // The Rect is spanned by only the left-top and right-bottom corners, while the
                // array lists all four clockwise starting at left-top.
                mCallback?.onCropFinished(
                    Rect(leftTopPointOri.x, leftTopPointOri.y, rightBottomPointOri.x, rightBottomPointOri.y),
                    arrayOf(leftTopPointOri, rightTopPointOri, rightBottomPointOri, leftBottomPointOri)
                )
                invalidate()
                return
            }
        }
        // Moves that began outside every handle do nothing.
        touchedOverlay ?: return
        oldPoint.copyFrom(newPoint)
        newPoint.copyFrom(loc)
        // Both points are clamped into the image before the handle is moved toward newPoint.
        inRectPoint(oldPoint)
        inRectPoint(newPoint)
        if (touchedOverlay!!.isCorner()) {
            moveCorner(touchedOverlay!!)
        } else {
            moveSide(touchedOverlay!!)
        }
    }

    //判断lb点是否允许移动
    fun canMoveLB(x: Int = 0, y: Int = 0): Boolean {
        // Allows the move only if the new corner stays inside the image, stays more than MIN_SIZE
        // from the opposite corner, and keeps the quad convex.
        val newLb = Location.offsetBy(lbCorner.getCenter(), x, y)
        return inOriginalRect(newLb.toPoint()) && newLb.minAxisDistance(rtCorner.getCenter()) > MIN_SIZE && canRightCrop(leftTopPoint, rightTopPoint, rightBottomPoint, newLb)
    }

    //判断lt点是否允许移动
    fun canMoveLT(x: Int = 0, y: Int = 0): Boolean {
        // Same three checks as canMoveLB, with logging of which check failed; the later log lines
        // also run after an inner failure.
        val newLt = Location.offsetBy(ltCorner.getCenter(), x, y)
        if (inOriginalRect(newLt.toPoint())) {
            if (newLt.minAxisDistance(rbCorner.getCenter()) > MIN_SIZE) {
                if (canRightCrop(newLt, rightTopPoint, rightBottomPoint, leftBottomPoint)) {
                    return true
                }
                Logger.e("cannot move LT not rightcrop")
            }
            Logger.e("new:" + newLt)
            Logger.e("tb:" + rbCorner.getCenter())
            Logger.e("cannot move LT side too short")
        }
        Logger.e("(" + x + "," + y + ")cannot move LT:" + newLt + " in " + originalRect)
        return false
    }

    //判断rb点是否允许移动
    fun canMoveRB(x: Int = 0, y: Int = 0): Boolean {
        val newRb = Location.offsetBy(rbCorner.getCenter(), x, y)
        return inOriginalRect(newRb.toPoint()) && newRb.minAxisDistance(ltCorner.getCenter()) > MIN_SIZE && canRightCrop(leftTopPoint, rightTopPoint, newRb, leftBottomPoint)
    }

    //判断rt点是否允许移动
    fun canMoveRT(x: Int = 0, y: Int = 0): Boolean {
        val newRt = Location.offsetBy(rtCorner.getCenter(), x, y)
        if (inOriginalRect(newRt.toPoint())) {
            if (newRt.minAxisDistance(lbCorner.getCenter()) > MIN_SIZE) {
                if (canRightCrop(leftTopPoint, newRt, rightBottomPoint, leftBottomPoint)) {
                    return true
                }
                Logger.e("cannot move RT not rightcrop")
            }
            Logger.e("new:" + newRt)
            Logger.e("lb:" + lbCorner.getCenter())
            Logger.e("cannot move RT side too short")
        }
        Logger.e("(" + x + "," + y + ")cannot move RT:" + newRt + " in " + originalRect)
        return false
    }

    /**
     * Requires each diagonal to split the other two corners onto opposite sides, which keeps the
     * quad convex and not self-crossing. With lt(0,0), rb(10,10), lb(0,10), rt(10,0), the sides
     * are -100 and 100, and their product is negative, so the crop is allowed. A zero product
     * means a corner lies on the diagonal, and that is rejected.
     */
    fun canRightCrop(lt: Location, rt: Location, rb: Location, lb: Location): Boolean {
        if (pointSideLine(lt, rb, lb) * pointSideLine(lt, rb, rt) >= 0) {
            return false
        }
        return if (pointSideLine(lb, rt, lt) * pointSideLine(lb, rt, rb) >= 0) {
            false
        } else true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Stops parents such as scroll containers from taking the gesture at touch-down, then
        // hands it back on a move when no handle was hit.
        if (event.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE && null == touchedOverlay) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(event)
    }

    var viewWidth = 0
    var viewHeight = 0
    var photoWidth = 0
    var photoHeight = 0
    var isLeftMagnifier = true
    /**
     * Rebuilds the screen-space corners from the preset points, which need at least four entries,
     * or else from the full image. It also rebuilds originalRect and the mask, all through the
     * current mBitmapMatrix.
     */
    fun initData() {
        leftTopPoint.copyFrom(toScreenLoc(if (mCropedPoints == null) Location() else Location(mCropedPoints!![0])))
        rightTopPoint.copyFrom(toScreenLoc(if (mCropedPoints == null) Location(photoWidth, 0) else Location(mCropedPoints!![1])))
        rightBottomPoint.copyFrom(toScreenLoc(if (mCropedPoints == null) Location(photoWidth, photoHeight) else Location(mCropedPoints!![2])))
        leftBottomPoint.copyFrom(toScreenLoc(if (mCropedPoints == null) Location(0, photoHeight) else Location(mCropedPoints!![3])))
        val oriPoint = toScreenLoc(Location())
        val bottomRight = toScreenLoc(Location(photoWidth, photoHeight))
        originalRect.set(oriPoint.getX, oriPoint.getY, bottomRight.getX, bottomRight.getY)
        updatePath()
    }

    /**
     * Rechecks bounds and size but not convexity, which canMoveLB covers.
     */
    fun moveLB(x: Int = 0, y: Int = 0) {
        val newLb = lbCorner.getCenter().add(Location(x, y))
        if (inOriginalRect(newLb.toPoint()) && newLb.minAxisDistance(rtCorner.getCenter()) > MIN_SIZE) {
            leftBottomPoint.copyFrom(newLb)
            updatePath()
        }
    }

    /**
     * Unlike the other three moves, runs no checks of its own, so callers must run canMoveLT
     * first.
     */
    fun moveLT(x: Int = 0, y: Int = 0) {
        val newLt = ltCorner.getCenter().add(Location(x, y))
        leftTopPoint.copyFrom(newLt)
        updatePath()
    }

    fun moveRB(x: Int = 0, y: Int = 0) {
        val newRb = rbCorner.getCenter().add(Location(x, y))
        if (inOriginalRect(newRb.toPoint()) && newRb.minAxisDistance(ltCorner.getCenter()) > MIN_SIZE) {
            rightBottomPoint.copyFrom(newRb)
            updatePath()
        }
    }

    fun moveRT(x: Int = 0, y: Int = 0) {
        val newRt = rtCorner.getCenter().add(Location(x, y))
        if (inOriginalRect(newRt.toPoint()) && newRt.minAxisDistance(lbCorner.getCenter()) > MIN_SIZE) {
            rightTopPoint.copyFrom(newRt)
            updatePath()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When cropping is off, nothing beyond the base view is drawn.
        if (!mIsCrop) return
        drawMask(canvas)
        drawBorder(canvas)
        //画四个角
        ltCorner.draw(canvas, leftTopPoint)
        lbCorner.draw(canvas, leftBottomPoint)
        rtCorner.draw(canvas, rightTopPoint)
        rbCorner.draw(canvas, rightBottomPoint)
        //画四条边
        //上中点
        topSide.draw(canvas, Location.midpoint(leftTopPoint, rightTopPoint), leftTopPoint, rightTopPoint)
        //左中点
        leftSide.draw(canvas, Location.midpoint(leftTopPoint, leftBottomPoint), leftBottomPoint, leftTopPoint)
        //右中点
        rightSide.draw(canvas, Location.midpoint(rightTopPoint, rightBottomPoint), rightTopPoint, rightBottomPoint)
        //下中点
        bottomSide.draw(canvas, Location.midpoint(leftBottomPoint, rightBottomPoint), rightBottomPoint, leftBottomPoint)
        if (enableMagnifier) drawMagnifier(canvas)
    }


    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Multi-touch events are not consumed, so the parent can handle them.
        if (event.pointerCount == 1) {
            updateTouchEvent(Location(event.x.toInt(), event.y.toInt()), event.action)
            return true
        }
        return false
    }

    fun setBitmap(bitmap: Bitmap) {
        mBitmap = bitmap
        mMagnifierDrawable = null
    }

    fun setBitmapMatrix(matrix: Matrix) {
        // Copies the given matrix instead of keeping a reference, then recomputes every screen
        // position.
        mBitmapMatrix.reset()
        mBitmapMatrix.postConcat(matrix)
        initData()
    }

    fun setBitmapSize(w: Int, h: Int) {
        photoWidth = w
        photoHeight = h
    }

    /**
     * Only stores the sizes; nothing shown in this view reads them.
     */
    fun setCanvasSize(w: Int, h: Int) {
        viewWidth = w
        viewHeight = h
    }

    fun setCropState(isCrop: Boolean) {
        mIsCrop = isCrop
        // Turning cropping off also drops the preset corners; turning it on does not redraw.
        if (!mIsCrop) {
            mCropedPoints = null
            invalidate()
        }
    }

    /**
     * For a matrix that scales by 0.5, the screen point (PADDING+200, PADDING+50) maps to (400,
     * 100). The result is then clamped to 0..photoWidth and 0..photoHeight.
     */
    fun toBitmapLoc(loc: Location): Point {
        // strip the screen padding before mapping back into bitmap space
        val padLoc = Location.offsetByNegative(loc, PADDING, PADDING)
        val point = Location.mapPointInverse(Point(padLoc.getX, padLoc.getY), mBitmapMatrix)
        val result = Point(point.getX, point.getY)
        if (result.x < 0) result.x = 0
        if (result.x > photoWidth) result.x = photoWidth
        if (result.y < 0) result.y = 0
        if (result.y > photoHeight) result.y = photoHeight
        return result
    }

    fun toScreenLoc(loc: Location): Location {
        val location = Location.mapPoint(Point(loc.getX, loc.getY), mBitmapMatrix)
        return location.translate(PADDING, PADDING)
    }

    /**
     * Must run after any corner or originalRect change. It rebuilds the border quad and the mask
     * as the image rectangle minus that quad, then redraws.
     */
    fun updatePath() {
        path.reset()
        path.addRect(RectF(originalRect), Path.Direction.CW)
        clipPath.reset()
        clipPath.moveTo(leftTopPoint.getX.toFloat(), leftTopPoint.getY.toFloat())
        clipPath.lineTo(rightTopPoint.getX.toFloat(), rightTopPoint.getY.toFloat())
        clipPath.lineTo(rightBottomPoint.getX.toFloat(), rightBottomPoint.getY.toFloat())
        clipPath.lineTo(leftBottomPoint.getX.toFloat(), leftBottomPoint.getY.toFloat())
        clipPath.close()
        path.op(clipPath, Path.Op.DIFFERENCE)
        invalidate()
    }

    /**
     * Sign of the 2D cross product: positive and negative values mean opposite sides of the line
     * through lineP1 and lineP2, and 0 means collinear. Long math keeps the product of two pixel
     * differences from overflowing Int.
     */
    private fun pointSideLine(lineP1: Location, lineP2: Location, x: Int, y: Int): Long {
        return (x - lineP1.getX.toLong()) * (lineP2.getY - lineP1.getY.toLong()) - (y - lineP1.getY.toLong()) * (lineP2.getX - lineP1.getX.toLong())
    }

    private fun drawBorder(canvas: Canvas) {
        canvas.drawPath(clipPath, linePaint)
    }

    fun setCropCallback(callback: CropCallback?) {
        mCallback = callback
    }

    fun setCropPoints(points: Array<Point>?) {
        mCropedPoints = points
    }

    interface CropCallback {
        /**
         * Receives bitmap-space coordinates clamped to the photo size.
         */
        fun onCropFinished(rect: Rect, points: Array<Point>)
    }

}
