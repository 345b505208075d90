package app.pay

import android.app.Activity
import android.widget.ImageView

/**
 * UI 桥接类
 */
data class UiBridge(
    /**
     * 头像加载
     */
    val loadAvatar: ((imageView: ImageView) -> Unit)? = null,

    /**
     * 显示 loading
     */
    val showLoading: ((activity: Activity) -> Unit)? = null,

    /**
     * 隐藏 loading
     */
    val hideLoading: ((activity: Activity) -> Unit)? = null,

    )
