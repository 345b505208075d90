/*
 * Builds StateListDrawable backgrounds from settings held in a mutable Builder. The setters record
 * the shape, corner radius and colors, and return the builder so calls can be chained. build turns
 * each state whose color or stroke flag is set into a GradientDrawable that uses the shared shape,
 * radius and stroke width, and adds a normal entry last. A StateListDrawable uses the first entry
 * whose state set matches the view, so the order in build decides which state wins when several
 * apply.
 */
package app.shape

import android.R
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

object ShapeFactory {
    fun createBuilder(): Builder {
        return Builder()
    }

    class Builder {
        /**
         * 0 is GradientDrawable.RECTANGLE.
         */
        private var shape = 0
        /**
         * In pixels; it becomes a float radius when applied.
         */
        private var cornerRadius = 0
        private var normalColor = 0

        /**
         * These flags mark states that have their own fill; build adds a state entry only when its
         * color flag or its matching stroke flag is true.
         */
        private var hasEnabledColor = false
        private var hasPressedColor = false
        private var hasSelectedColor = false
        private var hasFocusedColor = false
        private var hasCheckedColor = false

        private var enabledColor = 0
        private var pressedColor = 0
        private var selectedColor = 0
        private var focusedColor = 0
        private var checkedColor = 0
        private var strokeWidth = 0
        private var normalStrokeColor = 0

        private var hasEnabledStroke = false
        private var hasPressedStroke = false
        private var hasSelectedStroke = false
        private var hasFocusedStroke = false
        private var hasCheckedStroke = false

        private var enabledStrokeColor = 0
        private var pressedStrokeColor = 0
        private var selectedStrokeColor = 0
        private var focusedStrokeColor = 0
        private var checkedStrokeColor = 0

        /**
         * Creates a new drawable for one state; the stroke width is shared by all states and only
         * the stroke color differs.
         */
        private fun createDrawable(shape: Int, cornerRadius: Int, solidColor: Int, strokeWidth: Int,
                                   strokeColor: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = shape
            drawable.setStroke(strokeWidth, strokeColor)
            drawable.cornerRadius = cornerRadius.toFloat()
            drawable.setColor(solidColor)
            return drawable
        }

        fun build(): StateListDrawable {
            val drawable = StateListDrawable()

            if (hasEnabledColor || hasEnabledStroke) {
                val stateDrawable = createDrawable(shape, cornerRadius, enabledColor, strokeWidth,
                                           enabledStrokeColor)
                drawable.addState(intArrayOf(-R.attr.state_enabled), stateDrawable)
            }

            // Pressed is tested before selected, focused and checked, so a view that is pressed
            // and also selected shows the pressed drawable.
            if (hasPressedColor || hasPressedStroke) {
                val stateDrawable = createDrawable(shape, cornerRadius, pressedColor, strokeWidth,
                                           pressedStrokeColor)
                drawable.addState(intArrayOf(R.attr.state_pressed), stateDrawable)
            }

            if (hasSelectedColor || hasSelectedStroke) {
                val stateDrawable = createDrawable(shape, cornerRadius, selectedColor, strokeWidth,
                                           selectedStrokeColor)
                drawable.addState(intArrayOf(R.attr.state_selected), stateDrawable)
            }

            if (hasFocusedColor || hasFocusedStroke) {
                val stateDrawable = createDrawable(shape, cornerRadius, focusedColor, strokeWidth,
                                           focusedStrokeColor)
                drawable.addState(intArrayOf(R.attr.state_focused), stateDrawable)
            }

            if (hasCheckedColor || hasCheckedStroke) {
                val stateDrawable = createDrawable(shape, cornerRadius, checkedColor, strokeWidth,
                                           checkedStrokeColor)
                drawable.addState(intArrayOf(R.attr.state_checked), stateDrawable)
            }

            // An empty state set matches every view, so this entry has to come last; placed
            // earlier, it would hide every state entry added after it.
            val stateDrawable = createDrawable(shape, cornerRadius, normalColor, strokeWidth,
                                       normalStrokeColor)
            drawable.addState(intArrayOf(), stateDrawable)

            return drawable
        }

        /**
         * Sets the normal fill and copies it into each of the enabled, pressed, selected and
         * focused colors that has no value of its own yet. For example, with hasPressedColor true
         * and pressedColor red, setColor(blue) leaves pressed red and makes enabled, selected and
         * focused blue.
         */
        fun setColor(color: Int): Builder {
            normalColor = color
            if (!hasEnabledColor) {
                enabledColor = color
            }
            if (!hasPressedColor) {
                pressedColor = color
            }
            if (!hasSelectedColor) {
                selectedColor = color
            }
            if (!hasFocusedColor) {
                focusedColor = color
            }
            return this
        }

        fun setCornerRadius(cornerRadius: Int): Builder {
            // Used by the drawable of every state at build time, not only the normal one.
            this.cornerRadius = cornerRadius
            return this
        }
    }
}
