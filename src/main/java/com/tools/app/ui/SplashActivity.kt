/*
 * Shows a splash screen, then opens the next screen after a one-second wait. Before the wait, a
 * user who has not yet accepted the privacy terms goes through a two-dialog consent flow. The wait
 * state is shared with onPause and onResume: if the screen is paused during the wait, the timer is
 * dropped and navigation happens as soon as the screen resumes.
 */
package com.tools.app.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.binding.SplashBinding
import com.tools.app.App
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.ui.dialog.PolicyDialog
import com.tools.app.ui.dialog.PrivacyDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    override fun isTransparentStatusBar() = true

    private val binding: SplashBinding by lazy { SplashBinding.inflate(layoutInflater) }

    private var wasStarted: Boolean = false
    private var navigateOnResume: Boolean = false
    private var progressJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this activity is not the root of its task, it closes at once without showing the
        // splash or the dialogs.
        if (!isTaskRoot) {
            finish()
            return
        }
        setContentView(binding.root)
        checkPrivacyAndStart()
    }

    override fun onBackPressed() {
        // Prevent back navigation during splash screen
    }

    override fun onPause() {
        super.onPause()
        // This is true only while the one-second wait is pending, so a pause after that does not
        // schedule navigation.
        if (wasStarted) {
            progressJob?.cancel()  // the next screen opens on return, not in the background
            navigateOnResume = true
            wasStarted = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Navigation runs at once instead of restarting the delay, and it runs only once per
        // interrupted wait.
        if (navigateOnResume) {
            openNextScreen()
            navigateOnResume = false
        }
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the splash with no transition.
        overridePendingTransition(0, 0)
    }

    private fun checkPrivacyAndStart() {
        if (!AppSettings.isPrivacyAccepted) {
            // This runs only after agreement; the stored flag makes later launches skip the
            // dialogs.
            showPrivacyStep1 { // On Agree in first dialog step
                AppSettings.isPrivacyAccepted = true
                App.instance.initSdks()
                proceedToLaunch()
            }
        } else {
            proceedToLaunch() // Already accepted, continue launch
        }
    }

    private fun showPrivacyStep1(onAgreed: Runnable) {
        PrivacyDialog(this) { result ->
            if (result) {
                onAgreed.run()
            } else {
                // Accepting the second dialog reopens the first with the same callback, so the
                // flow loops until the user agrees or exits.
                showPrivacyStep2 {
                    showPrivacyStep1(onAgreed)
                }
            }
        }.show()
    }

    private fun showPrivacyStep2(onRetry: Runnable) {
        PolicyDialog(this) { result ->
            if (result) {
                onRetry.run()
            } else {
                finish() // Exit app
            }
        }.show()
    }

    private fun proceedToLaunch() {
        startProgress()
    }

    private fun startProgress() {
        wasStarted = true
        // The job is kept so onPause can cancel it; lifecycleScope also ties it to this activity.
        progressJob = lifecycleScope.launch {
            delay(1000)
            openNextScreen()
        }
    }

    private fun openNextScreen() {
        // A stored guide value of 0 opens the guide, and any other value opens the main screen.
        if (AppSettings.getInt("guide") == 0) {
            GuideActivity.start(this)
            finish()
        } else {
            MainActivity.start(this)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
