package com.tools.app.common

import android.view.View
import android.widget.FrameLayout
import com.hnmg.scanner.go.R

/**
 * Utility class for handling floating view positioning
 */
object FloatingViewPositioner {

  /**
   * Position the floating view based on the specified position array
   * @param container The FrameLayout container
   * @param position The position array [x, y]
   */
  @JvmStatic
  fun positionFloatingView(container: FrameLayout, position: IntArray) {
    val floatingView = container.findViewById<View>(R.id.floating)
    val screenWidth = getScreenWidth(container.context)
    val screenHeight = getScreenHeight(container.context)
    val itemWidth = 148.dpToPx()
    val itemHeight = 138.dpToPx()
    val params = floatingView.layoutParams as FrameLayout.LayoutParams

    if (position[0] + itemWidth > screenWidth) {
      params.leftMargin = screenWidth - itemWidth
    } else {
      params.leftMargin = position[0]
    }

    if (position[1] > screenHeight / 2) {
      params.topMargin = position[1] - itemHeight - 100
      params.gravity = 0
    } else {
      params.topMargin = position[1]
      params.gravity = 0
    }

    floatingView.layoutParams = params
    container.invalidate()
  }

}
