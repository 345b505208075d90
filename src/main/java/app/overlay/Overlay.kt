/*
 * Contract for draggable canvas shapes: draw stores the new geometry through update before
 * drawShape paints it, so drawShape reads only stored state.
 */
package app.overlay

import android.graphics.Canvas
import app.geometry.Location

interface Overlay {
    fun contains(loc: Location): Boolean
    fun draw(
        canvas: Canvas, loc: Location, from: Location = Location(), to: Location = Location()
    ) {
        update(loc, from, to)
        drawShape(canvas)
    }

    fun update(loc: Location, from: Location, to: Location)
    fun drawShape(canvas: Canvas)
    fun isCorner(): Boolean

    fun getCenter(): Location

    fun getTag(): String
}
