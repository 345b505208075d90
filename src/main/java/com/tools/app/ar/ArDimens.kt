package com.tools.app.ar

import com.tools.app.common.dpToPx

/**
 * AR视图尺寸换算：ViewRenderable 以 [viewSizer] dp 表示 1 米
 */
object ArDimens {
    private const val DP_PER_METER = 1000

    /** 每米对应的 dp 数，用于 DpToMetersViewSizer */
    fun viewSizer(): Int = DP_PER_METER

    /** 长度 [m] 米在视图中对应的像素宽度 */
    fun lengthPx(m: Float): Int = dpToPx((m * DP_PER_METER).toInt())
}
