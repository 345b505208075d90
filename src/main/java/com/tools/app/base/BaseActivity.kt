/*
 * Base activity that styles the status bar once in onCreate and offers a shared loading dialog.
 * Subclasses override isTransparentStatusBar and isLightStatusBar. onCreate applies either the
 * transparent layout or a white bar color, then sets the icon tint from the light hook.
 */
package com.tools.app.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dialog.LoadingDialog

/**
 * activity 基类
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Created on the first showLoading or dismissLoading call, so calling dismissLoading first
     * still builds the dialog.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    fun showLoading(loadingText: String? = null) {
        // Dismissing first means a repeated call replaces the message instead of stacking dialogs.
        dismissLoading()
        mLoadingDialog.setMessage(loadingText)
        mLoadingDialog.show()
    }

    fun dismissLoading() {
        mLoadingDialog.dismiss()
    }

    open fun isLightStatusBar(): Boolean {
        return true
    }

    protected fun setLightStatusBar(light: Boolean) {
        window.decorView.apply {

            if (light) {
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-bar bit and keeps the other visibility flags.
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    protected fun setTransparentStatusBar() {
        // Assigns rather than ORs, which resets earlier flags; that is why onCreate sets the light
        // flag after this call.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    open fun isTransparentStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTransparentStatusBar()) {
            setTransparentStatusBar()
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
        setLightStatusBar(isLightStatusBar())
    }

    override fun onDestroy() {
        KeyboardUtils.hideKeyboard(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removing the saved fragment state means the support library has nothing to restore
        // fragments from when the activity is recreated.
        outState.remove("android:support:fragments")
    }

}
