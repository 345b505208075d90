/*
 * A mutable integer 2D point with helpers for distance, stepping toward another point, translation
 * and mapping through an android Matrix. translate and add change the receiver in place and return
 * it for chaining, while pointTowards and the companion functions build new Location objects.
 * Float results are truncated to Int when stored.
 */
package app.geometry

import android.graphics.Matrix
import android.graphics.Point
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

class Location {
    private var x = 0
    private var y = 0

    constructor(point: Point) {
        setFromPoint(point)
    }

    constructor(x: Int, y: Int) {
        setPosition(x, y)
    }

    constructor() {}

    fun distanceTo(loc: Location): Float {
        val dx = x - loc.x
        val dy = y - loc.y
        // The squares are summed in Int before the conversion to Double, so very large gaps wrap
        // around; for example, (0,0) to (3,4) gives 5.0.
        return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    fun pointTowards(loc: Location, distance: Float): Location {
        val distanceTotal = distanceTo(loc)
        val dx = x - loc.x
        val dy = y - loc.y

        // dx is this minus loc, so subtracting moves toward loc; from (0,0) toward (10,0) with
        // distance 4, px = 0 - (-10*4/10) = 4. Equal points make distanceTotal 0, and the
        // resulting NaN converts to 0.
        val px = x - dx * distance / distanceTotal
        val py = y - dy * distance / distanceTotal

        return Location(px.toInt(), py.toInt())
    }

    fun translate(xd: Int, yd: Int): Location {
        x += xd
        y += yd

        return this
    }

    fun setPosition(x: Int, y: Int) {
        this.x = x
        this.y = y
    }

    fun setFromPoint(point: Point) {
        this.x = point.x
        this.y = point.y
    }

    fun copyFrom(point: Location) {
        this.x = point.x
        this.y = point.y
    }

    /**
     * Returns the smaller axis gap; (0,0) against (3,7) gives 3.
     */
    fun minAxisDistance(loc: Location): Int {
        return min(abs(x - loc.x), abs(y - loc.y))
    }

    val getX: Int
        get() = x

    val getY: Int
        get() = y

    /**
     * Changes this Location, not a copy.
     */
    fun add(v: Location): Location {
        return translate(v.getX, v.getY)
    }

    fun setX(value: Int) {
        x = value
    }

    fun setY(value: Int) {
        y = value
    }

    fun toPoint(): Point {
        return Point(x, y)
    }

    override fun toString(): String {
        return "($x, $y)"
    }

    companion object {
        fun mapPoint(point: Point, matrix: Matrix): Location {
            val m = FloatArray(9)
            matrix.getValues(m)

            // Uses the first two rows of the row-major 3x3 values, so only the affine part is
            // applied.
            val x = m[0] * point.x + m[1] * point.y + m[2]
            val y = m[3] * point.x + m[4] * point.y + m[5]
            return Location(x.toInt(), y.toInt())
        }

        fun mapPointInverse(point: Point, matrix: Matrix): Location {
            val inverse = Matrix()
            matrix.invert(inverse)
            return mapPoint(point, inverse)
        }

        fun midpoint(loc1: Location, loc2: Location): Location {
            // Integer division truncates, so (1,0) and (2,0) give (1,0).
            return Location(
                (loc1.getX + loc2.getX) / 2,
                (loc1.getY + loc2.getY) / 2
            )
        }

        fun offsetBy(loc: Location, xd: Int, yd: Int): Location {
            return Location(
                loc.getX + xd,
                loc.getY + yd
            )
        }

        fun offsetByNegative(loc: Location, xd: Int, yd: Int): Location {
            return Location(
                loc.getX - xd,
                loc.getY - yd
            )
        }

        /**
         * The result is the vector from loc1 to loc2.
         */
        fun difference(loc1: Location, loc2: Location): Location {
            return Location(
                loc2.getX - loc1.getX,
                loc2.getY - loc1.getY
            )
        }
    }
}
