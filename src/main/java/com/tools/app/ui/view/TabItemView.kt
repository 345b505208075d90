/*
 * Builds a bottom-tab cell in code: an icon near the top, a label pinned to the bottom, and an
 * indicator beside the icon that shows either a count dot or an image badge. setDot and setBadge
 * record which shape is active, so updateSelected knows whether to clear a badge.
 * setFullScreenTheme reads the selection flag, so call updateSelected before it.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hnmg.scanner.go.R
import com.tools.app.common.dpToPx
import com.tools.app.common.dpToPxInt

class TabItemView(context: Context) : FrameLayout(context) {

    private lateinit var name: TextView
    private lateinit var icon: ImageView
    private lateinit var dot: TextView
    /**
     * Null until setDot or setBadge is first called; true means an image badge is showing, false
     * means a count dot.
     */
    private var badgeMode: Boolean? = null
    private var selected: Boolean = false
    private var nameRes: Int = 0

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        setBackgroundColor(Color.TRANSPARENT)
        // Dot/Badge
        dot = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
            visibility = GONE
            setBackgroundResource(R.drawable.bg_circle_dot)
        }
        // Centered and then shifted 20dp right, so the 12dp indicator sits just past the 28dp
        // icon's right edge, level with its top.
        val dotParams = LayoutParams(12f.dpToPx().toInt(), 12f.dpToPx().toInt()).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            leftMargin = 20f.dpToPx().toInt()
            topMargin = 12f.dpToPx().toInt()
        }
        addView(dot, dotParams)
        // Text name
        name = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            paintFlags = paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            setTextColor(ContextCompat.getColorStateList(getContext(), R.color.sel_tab_color))
        }
        val nameParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = 10.dpToPxInt()
        }
        addView(name, nameParams)
        // Icon
        icon = ImageView(context)
        val iconParams = LayoutParams(28.dpToPxInt(), 28.dpToPxInt()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = 12.dpToPxInt()
        }
        addView(icon, iconParams)
    }

    fun updateSelected(activated: Boolean) {
        if (activated) {
            // On a ViewGroup, setSelected passes the state to its children, so the label's
            // sel_tab_color selector changes color.
            isSelected = true
            selected = true
            // Choosing the tab hides an image badge, but a count dot stays as it is.
            if (badgeMode == true) {
                dot.text = ""
                dot.setBackgroundResource(0)
                dot.visibility = GONE
            }
        } else {
            name.setText(nameRes)
            isSelected = false
            selected = false
        }
    }

    fun bindContent(nameResId: Int, iconResId: Int) {
        nameRes = nameResId
        name.setText(nameResId)
        icon.setImageResource(iconResId)
    }

    fun setBadge(bgResId: Int) {
        val params = dot.layoutParams
        // Edits the existing layout params object in place, reshaping the indicator into a 28x7dp
        // bar.
        params.width = 28f.dpToPx().toInt()
        params.height = 7f.dpToPx().toInt()

        dot.text = ""
        dot.setBackgroundResource(bgResId)
        dot.visibility = VISIBLE
        badgeMode = true
    }

    /**
     * A count of 3 shows "3" in the 12dp circle, 1 shows an empty dot, and 0 or any negative count
     * hides it.
     */
    fun setDot(count: Int) {
        val params = dot.layoutParams
        params.width = 12f.dpToPx().toInt()
        params.height = 12f.dpToPx().toInt()

        // Puts the circle back in case setBadge replaced it with another background.
        dot.setBackgroundResource(R.drawable.bg_circle_dot)
        if (count > 1) {
            dot.text = count.toString()
            dot.visibility = VISIBLE
        } else if (count == 1) {
            dot.text = ""
            dot.visibility = VISIBLE
        } else {
            dot.text = ""
            dot.visibility = GONE
        }
        badgeMode = false
    }

    fun setFullScreenTheme(isFullScreen: Boolean) {
        if (isFullScreen) {
            // A single color replaces the selector, so in full screen selection shows only through
            // alpha: 1 when selected and 0.5 otherwise.
            name.setTextColor(Color.WHITE)
            if (selected) {
                name.alpha = 1f
            } else {
                name.alpha = 0.5f
            }
        } else {
            // Applies the black resource, not the sel_tab_color selector set at construction.
            name.setTextColor(ContextCompat.getColorStateList(context, R.color.black))
            name.alpha = 1f
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
