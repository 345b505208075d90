package com.tools.app.common

import android.view.View
import androidx.annotation.StringRes

/** Object form of the view/toast helpers (same behaviour as the top-level functions). */
object UiUtils {
    fun clipRoundRectDp(view: View, radius: Float) = com.tools.app.common.clipRoundRectDp(view, radius)

    fun showToast(@StringRes resId: Int) = com.tools.app.common.showToast(resId)

    fun showToastResource(@StringRes resId: Int) = com.tools.app.common.showToast(resId)
}
