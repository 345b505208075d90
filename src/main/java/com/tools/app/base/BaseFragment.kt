/*
 * Base fragment that funnels visibility into one onVisible hook. The first onResume fires it once,
 * and each later un-hide through onHiddenChanged fires it again. It also keeps the host activity
 * captured at attach.
 */
package com.tools.app.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Fragment 基类
 */
open class BaseFragment : Fragment() {

    /**
     * Set on the first onResume, so later resumes do not call onVisible again.
     */
    private var loaded = false
    private lateinit var activity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the context, so attaching to a context that is not an Activity throws
        // ClassCastException.
        setActivity(context as Activity)
    }

    /**
     * 当fragment对用户可见时调用，在onHiddenChanged隐藏后显示或首次onResume时，会回调到这里
     */
    open fun onVisible() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onVisible()
        }
    }

    protected fun setActivity(activity: Activity) {
        this.activity = activity
    }

    protected fun getHostActivity(): Activity {
        return this.activity
    }
}
