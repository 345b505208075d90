/*
 * Hosts a WebView in this fragment's container, configures it, and loads the page held in `url`;
 * `previewOnline` sets that page from outside and loads it. Page start, progress and finish events
 * toggle a progress bar through the binding, and link clicks are loaded inside the same view. When
 * a page asks for a file, the chooser callback is stored, storage permission is checked, a picker
 * is launched with request code 257, and the picked URIs go back through the stored callback. Page
 * downloads are fetched into a temporary file, and the fragment lifecycle pauses, resumes and
 * destroys the WebView.
 */
package com.tools.app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.binding.WebFragmentBinding

import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseFragment
import com.tools.app.common.DocumentFiles
import com.tools.app.common.FileHelper
import com.tools.app.net.scannerHost
import com.tools.app.utils.Logger

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebFragment : BaseFragment() {
    private var webView: WebView? = null
    private val extraHeaders = mutableMapOf<String, String>()
    private val binding: WebFragmentBinding by lazy { WebFragmentBinding.inflate(layoutInflater) }
    /**
     * Starts empty, so if `previewOnline` has not run before the view is created, `setupWebView`
     * loads an empty URL; after that, `previewOnline` loads the new URL directly.
     */
    private var url: String = ""
    /**
     * Holds the page's file request between `onShowFileChooser` and the activity result, and is
     * cleared after one delivery so no result is sent twice.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set on each chooser request to pick between the image picker and the generic document
     * picker.
     */
    private var imageOnly: Boolean = true
    /**
     * Adapts the WebView listener's argument order to `onDownloadStart`'s parameter order.
     */
    private val downloadListener = DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        onDownloadStart(url, contentLength, mimetype, contentDisposition, userAgent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    private fun setupWebView() {
        // the binding outlives the view: a recreated view must not keep the last web view
        binding.container.removeAllViews()
        // Any previous WebView is destroyed before a new one replaces it, so only one instance
        // holds native resources.
        webView?.destroy()
        webView = WebView(requireContext())
        // -1 is MATCH_PARENT, so the WebView fills the container in both directions.
        binding.container.addView(webView, FrameLayout.LayoutParams(-1, -1))
        // 支持https和http混合模式
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        // 优先满足加载网页列距（排列方式调整为“文本较小”）
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView?.settings?.setSupportZoom(true)
        webView?.settings?.displayZoomControls = false
        webView?.settings?.builtInZoomControls = true
        //调整内容缩放时，为宽度调整缩放大小。仅与 loadUrl() 一起使用并 加载了 HTML 页面。在 WebView 中显示加载网页的内容，超出屏幕的内容也能完整显示
        webView?.settings?.useWideViewPort = true
        webView?.settings?.setSupportMultipleWindows(true)
        // 设置启用DOM存储
        webView?.settings?.domStorageEnabled = true

        // 设置缓存大小
        webView?.settings?.setAppCacheMaxSize(1024 * 1024 * 10.toLong())
        // The `!!` throws if external storage gives no cache directory.
        webView?.settings?.setAppCachePath(requireContext().externalCacheDir!!.absolutePath)
        webView?.settings?.setAppCacheEnabled(true)
        webView?.settings?.allowFileAccess = true
        webView?.settings?.allowContentAccess = true

        webView?.settings?.databaseEnabled = true
        webView?.settings?.databasePath = requireContext().filesDir.absolutePath + "/databases"
        webView?.settings?.saveFormData = true
        webView?.settings?.savePassword = true
        webView?.settings?.setGeolocationEnabled(true)
        webView?.settings?.setGeolocationDatabasePath(requireContext().filesDir.absolutePath + File.separator + "location")

        webView?.settings?.pluginState = WebSettings.PluginState.ON_DEMAND

        // With LOAD_NO_CACHE, every load goes to the network, even though the app cache is enabled
        // above.
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.webViewClient = FragmentWebViewClient()
        webView?.webChromeClient = FragmentChromeClient()
        webView?.setDownloadListener(downloadListener)
        // Loads whatever `url` holds at this moment; later URL changes come through
        // `previewOnline`.
        webView?.loadUrl(url)
        Logger.log("load url : $url")
    }

    /**
     * Turns a picker result into the URI array the page expects, or null when the user did not
     * confirm.
     */
    private fun handleFileResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (requestCode == 257 && fileCallback != null) {
            var results: Array<Uri>? = null
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                val dataString = data.dataString
                val clipData = data.clipData
                // A multi-select result arrives as clip data, giving one URI per item.
                if (clipData != null) {
                    results = Array<Uri>(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
                // A single-pick result arrives as the data string; if both are present, this
                // one-element array replaces the clip list.
                if (dataString != null) {
                    results = arrayOf<Uri>(Uri.parse(dataString))
                }
            }
            if (fileCallback != null) {
                fileCallback!!.onReceiveValue(results)
            }
            // Cleared even on a non-OK result, because the WebView accepts only one answer per
            // chooser request.
            fileCallback = null
        }
    }

    /**
     * 缺少存储权限时先申请，否则直接打开文件选择
     */
    private fun checkPermissionsThenPick() {
        val permissions = mutableListOf<String>()
        // If either storage permission is missing, both are requested together.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (permissions.isNotEmpty()) {
            // Request code 100 is matched in `onRequestPermissionsResult`, which then opens the
            // picker.
            requestPermissions(
                permissions.toTypedArray(), 100
            )
        } else {
            openFilePicker()
        }
    }

    /**
     * 打开文件管理器或图库
     */
    private fun openFilePicker() {
        // The flag was set from the page's first accepted type in `onShowFileChooser`.
        if (imageOnly) {
            openImagePicker()
            return
        }
        // GET_CONTENT with CATEGORY_OPENABLE lists only documents that can be opened as streams,
        // of any MIME type.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, 257)
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 257)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the picker's request code are handled, and only while a page is waiting
        // for one.
        if (requestCode == 257 && fileCallback != null) {
            if (data != null) {
                handleFileResult(requestCode, resultCode, data)
            } else { //点击返回的时候
                // Cancelling the picker returns no data, so null is delivered; without any answer,
                // the WebView would not open another chooser.
                fileCallback!!.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed and its reference dropped before the views are removed, so
        // nothing touches it afterwards.
        webView?.destroy()
        webView = null
        binding.container.removeAllViews()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker opens whatever the grant results are.
        if (requestCode == 100) {
            openFilePicker()
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    private fun onDownloadStart(
        url: String, contentLength: Long, mimetype: String?, contentDisposition: String?,
        userAgent: String?,
    ) {
        Logger.log("DownloadListener:" + url + ", contentLength:" + contentLength + ", mimetype:" + mimetype + ",userAgent:" + userAgent + ",contentDisposition:" + contentDisposition)

        // Only URLs that start with "http" (which covers https) are downloaded; other schemes are
        // just logged.
        if (!url.startsWith("http")) return
        // Each download is saved as a new temporary ".html" file, whatever its reported MIME type.
        val downPath = FileHelper.getTempPathWithExtension(requireContext(), "html")
        FileHelper.downloadFile(url, File(downPath), object : DocumentFiles.Companion.DownloadListener2 {
            override fun onSuccess(path: String) {
                Logger.log("download HTML finish:$path")
            }

            override fun onProgress(progress: Double) {

            }

            override fun onFailure() {
                Logger.log("download fail")
            }

        })
    }

    /**
     * An inner class, so it can reach the fragment's binding to show and hide the progress bar.
     */
    private inner class FragmentWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.webProgress.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.webProgress.visibility = View.INVISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            if (url.startsWith("jsbridge://")) {
                return true
            }
            view.loadUrl(request.url.toString())
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("jsbridge://")) {
                return true
            }
            view.loadUrl(url)
            return true
        }

        /**
         * The base implementation cancels the request, so pages with certificate errors do not
         * load.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    private inner class FragmentChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.webProgress.progress = newProgress
            // The bar is hidden at 90% instead of waiting for `onPageFinished`; for example,
            // progress 95 hides it, while 85 keeps it visible.
            if (newProgress >= 90) {
                binding.webProgress.visibility = View.INVISIBLE
            }
        }

        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?,
        ): Boolean {
            Logger.info("上传的类型" + fileChooserParams?.acceptTypes?.get(0))
            fileCallback = filePathCallback
            imageOnly = fileChooserParams?.acceptTypes?.get(0) == "image/*"
            checkPermissionsThenPick()
            // Returning true tells the WebView that `fileCallback` will be answered later from
            // `onActivityResult`.
            return true
        }
    }

    /**
     * The WebView must be touched on the main thread, so the load is posted there through the
     * lifecycle scope.
     */
    private fun loadHtml(html: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            webView?.loadData(html, "text/html", "utf-8")
        }
    }

    fun previewOnline(url: String) {
        // The URL's UTF-8 bytes are Base64-encoded on one line, then URI-encoded, so characters
        // like '+', '/' and '=' arrive percent-escaped as one query value.
        val encodedUrl = Uri.encode(Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
        // The field is updated first, so a view created later loads the same preview in
        // `setupWebView`.
        this.url = scannerHost("https://preview.example/onlinePreview?url=") + encodedUrl
        lifecycleScope.launch(Dispatchers.Main) {
            Logger.log(this@WebFragment.url)
            webView?.loadUrl(this@WebFragment.url)
        }
    }

    fun showLoading(){
        // Does nothing unless the host is a BaseActivity; the call is posted to the main thread,
        // so it can be made from any thread.
        if (getHostActivity() is BaseActivity) {
            lifecycleScope.launch(Dispatchers.Main) {
                (getHostActivity() as BaseActivity).showLoading("")
            }
        }
    }

    fun hideLoading(){
        if (getHostActivity() is BaseActivity) {
            lifecycleScope.launch(Dispatchers.Main) {
                (getHostActivity() as BaseActivity).dismissLoading()
            }
        }
    }
}
