/*
 * Application class that sets up the app's SDKs at process start and tracks the main screen.
 * onCreate stores the singleton, gives WebView a separate data directory in non-main processes and
 * starts MMKV. It calls initSdks only when StartupChecker passes and the user is logged in.
 * initSdks runs the report, push, pay, OCR, TalkingData and common-module setups in that order,
 * then chains a logging crash handler in front of the existing one. Push setup runs once directly
 * and again from the report SDK's success callback, since it does nothing until that SDK reports
 * itself initialized.
 */
package com.tools.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import channel.ChannelProvider
import app.pay.PayConfig
import app.pay.ReleaseEnvironment
import app.pay.UiBridge
import push.PushClient
import report.ReportCallback
import report.ReportConfig
import token.TokenStore
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.`fun`.report.sdk.FunReportSdk
import com.hnmg.scanner.go.R
import com.tencent.mmkv.MMKV
import com.tendcloud.tenddata.TalkingDataSDK
import com.tools.app.base.AppSettings
import com.tools.app.common.AppFeatures
import com.tools.app.common.CommonModule
import com.tools.app.common.initBaiduApi
import com.tools.app.common.loadImage
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openRenewalAgreement
import com.tools.app.common.openUserAgreement
import com.tools.app.common.openVipAgreement
import com.tools.app.ui.MainActivity
import com.tools.app.utils.Logger
import com.tools.app.utils.StartupChecker
import com.tools.pay.PaySdk
import kotlin.properties.Delegates

class App: MultiDexApplication() {

    companion object {
        /**
         * Delegates.notNull makes reading instance before onCreate assigns it throw
         * IllegalStateException instead of returning null.
         */
        private val instanceDelegate = Delegates.notNull<App>()
        var instance by instanceDelegate
        /**
         * Called from the report SDK's onSuccess callback, so push gets set up once reporting is
         * ready even if the direct call in initSdks ran too early and did nothing.
         */
        fun reinitReport(app: App) {
            app.initPushSdk()
        }


        /**
         * Logs the stack trace first, then passes the crash on to the handler that was the default
         * before initSdks, so normal crash handling still runs; with no earlier handler, the crash
         * is only logged.
         */
        private fun handleUncaughtException(
            parentHandler: Thread.UncaughtExceptionHandler?,
            thread: Thread,
            throwable: Throwable
        ) {
            Logger.error(throwable.stackTraceToString())
            parentHandler?.uncaughtException(thread, throwable)
        }
    }

    /**
     * Only MainActivity instances are stored here: set on create and resume, cleared on destroy.
     */
    private var currentActivity: Activity? = null


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppGlobals.setAppContext(this)
    }

    private fun initPushSdk() {
        // Guard: push needs the report SDK to be initialized, so until then this call is a no-op.
        if (FunReportSdk.get().isInitialized()) {
            PushClient.getInstance().init(this, ChannelProvider.getChannel(this), TokenStore.get(this))
        }
    }

    private fun initFunReport() {
        val isNewUser = TokenStore.find(this) != null
        if (isNewUser) {
            AppSettings.clearAll()
        }

        val tk = TokenStore.get(this)
        Logger.log("tk: $tk")

        // The timeout is 1000 * 10 = 10000 units.
        val config = ReportConfig.Builder(this)
            .token(tk)
            .timeout(1000 * 10)
            .autoReport(true)
            .newUser(isNewUser)
            .callback(object : ReportCallback {
                override fun onSuccess() {
                    reinitReport(this@App)
                }

                override fun onExtraData(extraJson: String) {
                }

            })
            .debug(false)
            .build()

        FunReportSdk.get().init(this, config)

    }

    /**
     * Receives the OCR access token requested by initOcr and sets up the API with a token in
     * either case.
     */
    class OcrTokenListener : OnResultListener<AccessToken> {
        override fun onResult(result: AccessToken?) {
            Logger.log("ocr token GET=>${result?.accessToken != null}")
            // The result is stored even when it is null, so a failed lookup can overwrite a
            // previously saved token.
            AppSettings.setOcrToken(result?.accessToken)

            result?.accessToken?.let {
                Logger.log("init api")
                initBaiduApi(it)
            }
        }

        override fun onError(error: OCRError?) {
            Logger.log("ocr token get ERROR->$error")
            val tk = AppSettings.getOcrToken()

            // Falls back to the token saved by an earlier success; with none saved, the API is set
            // up with an empty string.
            initBaiduApi(tk ?: "")

        }

    }
    private var sdkReady = false
    /**
     * Public so it can run after onCreate, which skips it unless the startup check passes and the
     * user is logged in.
     */
    fun initSdks(){
        // Defaults: an empty app id and the package name as channel, kept whenever the manifest
        // lacks the matching meta-data key or the lookup fails.
        var appId = ""
        var channel = packageName
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            appInfo.metaData.getString("TD_APP_ID")?.let { appId = it }
            appInfo.metaData.getString("TD_CHANNEL_ID")?.let { channel = it }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        initFunReport()
        initPushSdk()
        initPaySdk()
        initOcr()
        initTalkingData(channel, appId)
        initCommonModule()
        sdkReady = true
        // Captured after all SDK setup, so whatever default handler is in place at that point
        // becomes the parent that handleUncaughtException forwards to.
        val systemDefault = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            handleUncaughtException(systemDefault, t, e)
        }
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppGlobals.setAppContext(this)
        // From Android P, WebView refuses to share one data directory between processes, so each
        // non-main process gets its own directory suffix named after the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (!TextUtils.equals(packageName, processName)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Runs before StartupChecker and the AppSettings calls below, so MMKV is ready before
        // startup code that follows.
        MMKV.initialize(this);
        if (StartupChecker.checkStartup(this, null)) {
            if (AppSettings.isLoggedIn()) {
                registerActivityCallbacks()
                this.initSdks()

            }
        }
    }

    private fun initPaySdk() {
        PaySdk.init(
            this, PayConfig(
                environment = ReleaseEnvironment,
                logEnable = false,
                navigator = { action ->
                    when (action) {
                        "user_agreement" -> openUserAgreement(this)
                        "vip_terms" -> openVipAgreement(this)
                        "privacy" -> openPrivacyPolicy(this)
                        "vip_subscribe" -> openRenewalAgreement(this)
                    }
                },
                uiBridge = UiBridge(
                    loadAvatar = { imageView ->
                        val url = AppSettings.getAvatarUrl()
                        if (url.isNullOrEmpty()) {
                            imageView.setImageResource(R.drawable.avatar)
                        } else {
                            imageView.loadImage(url, R.drawable.avatar,CircleCrop())
                        }
                    }
                )
            )
        )
        // Logs the OCR SDK's app_name string and whether vip_permission_request resolves to an
        // empty string.
        Logger.log(
            "appname:${getString(com.baidu.ocr.sdk.R.string.app_name)}, check:${
                getString(
                    R.string.vip_permission_request
                ).isEmpty()
            }"
        )

    }

    private fun initTalkingData(channel: String, appId: String) {
        // Skipped only for the promotion channels, unless the VIP check passes
        if (!AppFeatures.isVipUser() && (AppFeatures.isHuaweiPromotion() || AppFeatures.isGdtPromotion())) {
            return
        }
        Logger.log("initTD appid:$appId, channel:$channel")
        // Reached only when the early return above is not taken; crash reporting is turned on
        // right after init.
        TalkingDataSDK.init(this, appId, channel, "")
        TalkingDataSDK.setReportUncaughtExceptions(true)
    }

    private fun initCommonModule() {
        CommonModule.init()
    }

    /**
     * Registered only from onCreate's logged-in path, so if initSdks is called from elsewhere,
     * currentActivity is not tracked.
     */
    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                Logger.logLifecycle("***### onActivityCreated", activity)
                if (activity is MainActivity) {
                    setCurrentActivity(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                Logger.logLifecycle("***### onActivityStarted", activity)
            }

            override fun onActivityResumed(activity: Activity) {
                Logger.logLifecycle("***### onActivityResumed", activity)
                if (activity is MainActivity) {
                    setCurrentActivity(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                Logger.logLifecycle("***### onActivityPaused", activity)
            }

            override fun onActivityStopped(activity: Activity) {
                Logger.logLifecycle("***### onActivityStopped", activity)
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                Logger.logLifecycle("***### onActivityDestroyed", activity)
                if (activity is MainActivity) {
                    // Any destroyed MainActivity clears the field, even if a different instance
                    // was stored last.
                    setCurrentActivity(null)
                }
            }
        })
    }

    fun setCurrentActivity(activity: Activity?) {
        this.currentActivity = activity
    }


    private fun initOcr() {

        // The result arrives asynchronously through OcrTokenListener, which does the API setup.
        OCR.getInstance(this).initAccessToken(OcrTokenListener(), this)

    }
}
