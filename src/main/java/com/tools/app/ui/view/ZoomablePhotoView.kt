/*
 * Subclasses PhotoView and, before each touch event is dispatched, turns the parent's edge
 * interception off for a new gesture or a two-finger pinch and back on otherwise.
 */
package com.tools.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import com.github.chrisbanes.photoview.PhotoView
import com.tools.app.utils.Logger

@Keep
class ZoomablePhotoView : PhotoView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Off from construction, before any touch arrives.
        setAllowParentInterceptOnEdge(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        Logger.e("pointerCount:" + ev.pointerCount + " and action:" + ev.action)
        // Set before super runs; one pointer after DOWN, or three or more, allows interception.
        if (ev.pointerCount == 2 || ev.action == MotionEvent.ACTION_DOWN) {
            Logger.e("parent.requestDisallowInterceptTouchEvent(true)")
            setAllowParentInterceptOnEdge(false)
        } else {
            Logger.e("parent.requestDisallowInterceptTouchEvent(false)")
            setAllowParentInterceptOnEdge(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
