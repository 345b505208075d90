/*
 * Asks for runtime permissions one at a time and records each one in shared preferences, so a
 * later run never prompts for it again. requestPermissions starts a recursive chain by index. Each
 * step either skips the permission or waits for the result callback of requestPermission, then
 * marks it as requested and moves on. At the end the chain removes the overlay and calls onFinish.
 * Each request uses a one-off launcher registered under a random key, plus a lifecycle observer.
 * Both are released when the result arrives or the activity is destroyed. overlayView and
 * messageViewId are single-slot state shared by every request.
 */
package com.tools.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.tools.app.utils.Logger

import java.util.UUID

import kotlin.jvm.internal.Ref

@SuppressLint("StaticFieldLeak")
object PermissionTool {
    /**
     * The overlay currently attached to a decor view, or null after removeOverlay.
     */
    private var overlayView: View? = null
    /**
     * Id generated in showOverlay for the message TextView; requestPermission uses it to fill in
     * the description after the overlay is built.
     */
    private var messageViewId: Int = 0
    /**
     * Lazy, so the "permission" file is opened on first use; it holds one boolean per permission
     * under the key "permission_<name>".
     */
    private val preferences: SharedPreferences by lazy {
        AppGlobals.appContext.getSharedPreferences("permission", Context.MODE_PRIVATE)
    }

    /**
     * Detaches only when the view still has a ViewGroup parent, but always clears the reference,
     * so repeated calls do nothing further.
     */
    private fun removeOverlay() {
        if (overlayView?.parent is ViewGroup) {
            (overlayView?.parent as ViewGroup).removeView(overlayView)
        }
        overlayView = null
    }

    /**
     * Covers the whole decor view with a dimmed container holding a white rounded card with a
     * title and an empty message line; the container is returned so it can be removed later.
     */
    private fun showOverlay(activity: Activity): View {
        val decorView = activity.window.decorView as FrameLayout
        val containerView = FrameLayout(activity)
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(50, 50, 50, 50)
            setRoundedOutline(10f)
            addView(TextView(activity).apply {
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                text = "权限使用说明"
            })
            addView(TextView(activity).apply {
                // A fresh id on every call, so the lookup in requestPermission finds this
                // overlay's message view.
                id = View.generateViewId()
                messageViewId = id
                setTextColor(Color.parseColor("#666666"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = 9 })
            // These paddings and the margin above are raw pixels, not dp.
            containerView.setPadding(36,80,36,0)
            containerView.addView(this, FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
            // Alpha 0x99 dims the activity behind the card while leaving it visible.
            containerView.setBackgroundColor(Color.parseColor("#99000000"))
        }
        decorView.addView(containerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))
        return containerView
    }


    /**
     * In each pair, first is the permission name and second is the overlay text; an empty text
     * means no overlay. An empty array finishes at once, because index 0 is already at the end.
     */
    fun requestPermissions(activity: FragmentActivity, permissions: Array<Pair<String, String>>, onFinish: () -> Unit) {
        requestPermissionsInOrder(activity, permissions, 0, onFinish)
    }

    // Each permission is asked at most once; already requested or granted ones are skipped.
    private fun requestPermissionsInOrder(activity: FragmentActivity, permissions: Array<Pair<String, String>>, index: Int, onFinish: () -> Unit) {
        if (index >= permissions.size) {
            removeOverlay()
            onFinish.invoke()
            return
        }
        // Flags the permission whether it was granted, denied or skipped, then recurses. Example:
        // with CAMERA already flagged and MIC not, step 0 re-flags CAMERA, step 1 prompts for MIC,
        // and step 2 calls onFinish.
        val nextRequest = {
            saveRequested(permissions[index].first)
            requestPermissionsInOrder(activity, permissions, index + 1, onFinish)
        }
        if (!wasRequested(permissions[index].first)) {
            if (!isPermissionGranted(permissions[index].first)) {
                // Both callbacks advance the chain, so a denial does not stop the remaining
                // requests.
                requestPermission(activity, permissions[index].first, permissions[index].second, {
                    nextRequest.invoke()
                }, {
                    nextRequest.invoke()
                })
            } else {
                nextRequest.invoke()
            }
        } else {
            nextRequest.invoke()
        }
    }

    private fun wasRequested(permission: String): Boolean {
        return preferences.getBoolean("permission_$permission", false)
    }

    private fun saveRequested(permission: String) {
        preferences.edit().putBoolean("permission_$permission", true).apply()
    }

    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(AppGlobals.appContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * onDeny receives true when shouldShowRequestPermissionRationale is false right after the
     * denial.
     */
    fun requestPermission(
        activity: FragmentActivity,
        permission: String,
        permissionDesc: String,
        onGranted: (() -> Unit)?,
        onDeny: ((Boolean) -> Unit)?
    ) {
        if (isPermissionGranted(permission)) {
            onGranted?.invoke()
            return
        }

        var launcher: ActivityResultLauncher<String>? = null
        var lifecycleObserver: LifecycleEventObserver? = null
        // The callback reads launcher and observer through lambdas because both are assigned only
        // after the callback is created.
        launcher = activity.activityResultRegistry.register(
            "activity_rq#" + UUID.randomUUID(),
            ActivityResultContracts.RequestPermission(),
            { result ->
                handlePermissionResult(onGranted, onDeny, activity, permission, { launcher }, { lifecycleObserver }, result)
            })
        // Set once the activity is paused by the system permission dialog
        val hasPaused = Ref.BooleanRef()
        // Adding an observer replays lifecycle events up to the current state, ON_RESUME included;
        // hasPaused stops that replay from removing the overlay just shown.
        lifecycleObserver = LifecycleEventObserver { _, event ->
            onLifecycleEvent({ launcher }, { lifecycleObserver }, hasPaused, activity, event)
        }
        activity.lifecycle.addObserver(lifecycleObserver)

        if (permissionDesc.isNotEmpty()) {
            overlayView = showOverlay(activity)
            overlayView?.findViewById<TextView>(messageViewId)?.text = permissionDesc
        }
        // Launched after the observer is added, so the pause caused by the system dialog is
        // recorded.
        launcher.launch(permission)
    }

    private fun handlePermissionResult(
        onGranted: (() -> Unit)?,
        onDeny: ((Boolean) -> Unit)?,
        activity: FragmentActivity,
        permission: String,
        launcher: () -> ActivityResultLauncher<String>?,
        lifecycleObserver: () -> LifecycleEventObserver?,
        result: Boolean
    ) {
        Logger.e("PermissionTool result $result")
        // The overlay is removed before the callbacks run, because onGranted or onDeny may start
        // the next request, which can show its own overlay.
        removeOverlay()
        if (result) {
            onGranted?.invoke()
        } else {
            onDeny?.invoke(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }
        // The launcher is single-use, so it and the observer are released once the result has been
        // handled.
        launcher.invoke()?.unregister()
        lifecycleObserver.invoke()?.let { activity.lifecycle.removeObserver(it) }
    }

    private fun onLifecycleEvent(
        launcher: () -> ActivityResultLauncher<String>?,
        lifecycleObserver: () -> LifecycleEventObserver?,
        hasPaused: Ref.BooleanRef,
        activity: FragmentActivity,
        event: Lifecycle.Event
    ) {
        when (event) {
            // Cleanup when the activity dies before a result arrives, so the registry and
            // lifecycle keep no reference to it.
            Lifecycle.Event.ON_DESTROY -> {
                removeOverlay()
                launcher.invoke()?.unregister()
                lifecycleObserver.invoke()?.let { activity.lifecycle.removeObserver(it) }
            }

            Lifecycle.Event.ON_RESUME -> {
                if (hasPaused.element) removeOverlay()
            }

            Lifecycle.Event.ON_PAUSE -> {
                hasPaused.element = true
            }

            else -> {}
        }
    }

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; runCatching ignores any
     * failure to start the settings screen.
     */
    fun openAppSettings() {
        runCatching {
            AppGlobals.appContext.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.fromParts("package", AppGlobals.appContext.packageName, null)
            })
        }
    }

    /**
     * The size comes from the stored view, not the parameter; the radius is given in dp and
     * converted with the system display metrics.
     */
    private class RoundOutlineProvider(val view: View, val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.let {
                it.setRoundRect(0, 0,
                    this.view.width,
                    this.view.height,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        radius,
                        Resources.getSystem().displayMetrics
                    ))
            }
        }
    }

    private fun View.setRoundedOutline(radius: Float) {
        // Needed so the card's background and children are cut to the rounded shape.
        clipToOutline = true
        outlineProvider = RoundOutlineProvider(this, radius)
    }
}
