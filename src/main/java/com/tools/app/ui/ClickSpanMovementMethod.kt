/*
 * Turns taps on a TextView into clicks: a tap on a ClickableSpan fires that span, and a tap
 * anywhere else is passed to the parent ViewGroup as a click. A tap counts only if it lasts under
 * 500 ms. The DOWN handler stores its time in lastDownTime and the UP handler reads it back. Touch
 * points are mapped to a character offset through the widget's Layout. Text selection is cleared
 * at start and disabled.
 */
package com.tools.app.ui

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

class ClickSpanMovementMethod : BaseMovementMethod() {

    /**
     * Time of the latest ACTION_DOWN in milliseconds; an UP measures its tap length against this
     * value.
     */
    private var lastDownTime = 0L

    companion object {
        private var instance: ClickSpanMovementMethod? = null

        /**
         * Builds one instance on the first call and returns that same instance afterwards, so it
         * never actually returns null.
         */
        fun getInstance(): ClickSpanMovementMethod? {
            if (instance == null) {
                instance = ClickSpanMovementMethod()
            }
            return instance
        }
    }

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }


    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {

            if (action == MotionEvent.ACTION_DOWN) {
                lastDownTime = System.currentTimeMillis()
            }

            // Moves the touch point into layout coordinates, e.g. x=120 with 20 left padding and
            // scrollX 0 gives 100.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

            val layout: Layout = widget.layout

            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())

            // Finds the spans covering the touched character; only the first one is clicked.
            val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    // 判断是否还在500ms以内，如果超过500ms，则取消点击操作
                    val interval = System.currentTimeMillis() - lastDownTime
                    // A press held 500 ms or longer, e.g. 600 ms, clicks nothing and reports the
                    // event as unhandled.
                    if (interval >= 500) {
                        return false
                    }
                    links[0].onClick(widget)
                }
                // Both DOWN and a short UP over a link are consumed.
                return true
            }

            if (action == MotionEvent.ACTION_UP) {
                // 手动传递 点击 给父view
                val parent = widget.parent
                val interval = System.currentTimeMillis() - lastDownTime
                // Forwards a short tap outside any link as a click only when the parent is a
                // ViewGroup.
                if (interval < 500 && parent is ViewGroup) {
                    parent.performClick()
                }
            }
            Selection.removeSelection(buffer)
        }

        // Moves, cancels and every touch outside a link are reported as unhandled.
        return false
    }

    override fun canSelectArbitrarily(): Boolean {
        return false
    }
}
