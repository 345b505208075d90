/*
 * Shows one or more captured images in a pager where the user can rotate, crop and page through
 * them, then runs recognition or translation on the edited images. onCreate reads the image list
 * and a type string from the intent; that type picks the button and tip labels, the OCR module and
 * the trial check. A recognition run plays a looping scan animation, saves the edits, hands the
 * images to a module built by OcrModuleFactory and, on success, opens a result screen and
 * finishes. Users who are not VIP and cannot try the type get a blurred preview with an unlock
 * button instead. currentIndex is shared by the pager callback, the arrow buttons, the page
 * indicator and the blur preview.
 */
package com.tools.app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.CaptureResultBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.BlurBitmapHelper
import com.tools.app.common.dpToPx
import com.tools.app.common.getScreenHeight
import com.tools.app.common.showToastResource
import com.tools.app.factory.ModuleCallbackAdapter
import com.tools.app.factory.OcrModule
import com.tools.app.factory.OcrModuleFactory
import com.tools.app.factory.OcrPicTranslateModule
import com.tools.app.factory.isScanTag
import com.tools.app.ui.adapter.ImageEditAdapter
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk
import app.dialog.MessageDialog
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CaptureResultActivity : BaseActivity() {

    /**
     * Built lazily on first access; onCreate touches it first through setContentView, so every
     * later view access sees the same inflated layout.
     */
    internal val binding: CaptureResultBinding by lazy(
        CaptureResultBindingInflater(this)
    )
    private var uriList: ArrayList<String>? = null
    /**
     * Zero-based page shown in the pager. It is changed by swipes and by the arrow buttons, and it
     * picks which image the blur preview shows.
     */
    var currentIndex: Int = 0
    /**
     * Stays empty until onCreate runs. If the "type" extra is missing, toString on the null result
     * gives the text "null", which matches none of the label branches.
     */
    private var type: String = ""
    /**
     * Only passed on to GeneralResultActivity; the translate result screen does not receive it.
     */
    var fromResultPage = false
    /**
     * Blurred copy of the first image only, prepared in onCreate for users who are not VIP so
     * showPreviewState can skip a Glide load.
     */
    var blurredBitmap: Bitmap? = null
    private var scanAnimator: AnimatorSet? = null
    val adapter = ImageEditAdapter(this)
    /**
     * Assigned only in startRecognition, so showResult must not run before a recognition has
     * started, or reading it throws.
     */
    internal lateinit var ocrModule: OcrModule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        fromResultPage = intent.getBooleanExtra("fromPage", false)
        uriList = intent.getStringArrayListExtra("uri")
        type = intent.getStringExtra("type").toString()

        // Nothing in this block runs if the "uri" extra is missing, which leaves the pager without
        // an adapter.
        uriList?.let { uriList ->
            binding.imagePager.adapter = adapter
            adapter.setImages(uriList, true, false)
            if (uriList.size > 1) {
                binding.multiImageGroup.visibility = View.VISIBLE
                binding.imagePager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        currentIndex = position
                        updatePageIndicator()
                    }
                })
                binding.imageNext.setOnClickListener {
                    // The arrows clamp to the list bounds, so with 3 images Next stops at index 2
                    // and Previous stops at 0.
                    if (currentIndex < uriList.size - 1) {
                        currentIndex++
                        binding.imagePager.currentItem = currentIndex
                        updatePageIndicator()
                    }
                }
                binding.imagePrevious.setOnClickListener {
                    if (currentIndex > 0) {
                        currentIndex--
                        binding.imagePager.currentItem = currentIndex
                        updatePageIndicator()
                    }
                }
            } else {
                binding.multiImageGroup.visibility = View.GONE
            }

            // 更新文案
            binding.operationRecog.text = getActionLabel()
            // Called after uriList is set, because the non-scan tip depends on whether more than
            // one image was passed.
            binding.recognizingText.text = getSingleTipsText()
            binding.operationTips.text = getCropTips()


            adapter.setCropStateListener(object : ImageEditAdapter.OnCropStateListener {
                override fun onCropStateChanged(isCrop: Boolean) {
                    if (isCrop) {
                        binding.operationCrop.setText(R.string.recog_operation_crop_cancel)
                    } else {
                        binding.operationCrop.setText(R.string.recog_operation_crop)
                    }
                }
            })
            // The blur is started early so it can be ready if the preview paywall appears. If it
            // has not finished by then, showPreviewState falls back to Glide.
            if (!PaySdk.isVip()) {
                lifecycleScope.launch {
                    val blur = BlurBitmapHelper()
                    blurredBitmap = blur.loadBlurredBitmap(uriList[0])
                }
            }
        }

        binding.operationRecog.setOnClickListener {
            startRecognitionFlow()
        }

        binding.operationLeft.setOnClickListener {
            adapter.rotateLeft()
        }

        binding.operationRight.setOnClickListener {
            adapter.rotateRight()
        }
        binding.operationCrop.setOnClickListener {
            toggleCrop()
        }
        setupTranslateLanguages()

        // Width and height are still 0 before the first layout pass, so the adapter gets the
        // canvas size only once the pager has been measured.
        binding.imagePager.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器，确保只执行一次
                binding.imagePager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 视图已布局完成，我们可以安全地获取宽度和高度了
                val viewWidth = binding.imagePager.width
                val viewHeight = binding.imagePager.height
                adapter.setCanvasSize(viewWidth, viewHeight)
            }
        })
    }

    internal fun startRecognitionFlow() {
        // The scan animation starts on every path. For a locked user it plays for 2500 ms and then
        // gives way to the blurred preview.
        startScanAnimation()
        if (PaySdk.isVip()) {
            startRecognition()
        } else {
            // Users who are not VIP go through AppFeatures.canTry, which is keyed by the same type
            // string.
            if (AppFeatures.canTry(type)) {
                startRecognition()
            } else {
                lifecycleScope.launch {
                    delay(2500)
                    showPreviewState()
                }
            }
        }
    }

    private fun toggleCrop() {
        adapter.toggleCrop()
    }

    fun showResult() {
        // The document is built on the calling thread before switching to the main dispatcher.
        // Only the view and navigation work is moved to Main.
        var doc = ocrModule.buildDocument()
        lifecycleScope.launch(Dispatchers.Main) {
            // 隐藏加载动画
            stopScanAnimation()
            // 显示结果
            if (doc != null) {
                // A translate module sends the document plus the languages currently chosen in the
                // top bar to the translate screen. Any other module goes to the general result
                // screen.
                if (ocrModule is OcrPicTranslateModule) {
                    PicTranslateResultActivity.launch(
                        this@CaptureResultActivity,
                        doc,
                        binding.topBar.srcLang,
                        binding.topBar.dstLang
                    )
                } else {
                    GeneralResultActivity.launch(
                        this@CaptureResultActivity,
                        doc,
                        fromResultPage
                    )
                }
                finish()
            }
            // When doc is null no screen opens and the activity stays. Only the loading overlay is
            // hidden, with no message shown.
            binding.recognizing.visibility = View.GONE
        }
    }

    /**
     * Runs the UI work on Main because the module callback that calls it is not tied to a thread
     * here.
     */
    fun showError() {
        lifecycleScope.launch(Dispatchers.Main) {
            // 隐藏加载动画
            stopScanAnimation()
            binding.recognizing.visibility = View.GONE
            // 显示错误
            showToastResource(R.string.recog_error_toast_common)
        }
    }

    /**
     * 界面模糊处理效果
     */
    internal fun showPreviewState() {
        // 隐藏加载动画
        stopScanAnimation()
        // 加载缓存的BLUR图片
        uriList?.let { list ->
            if (blurredBitmap != null && currentIndex == 0) {  // the blurred bitmap is of the first image
                Logger.e("use blue bitmap")
                binding.blurImage.setImageBitmap(blurredBitmap)
            } else {
                Logger.e("use glide bitmap")
                Glide.with(binding.blurImage).load(list[currentIndex])
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(90))).into(binding.blurImage)
            }
        }
        // 隐藏等待界面
        binding.recognizing.visibility = View.GONE
        // 透出解锁界面
        binding.vipPart.visibility = View.VISIBLE
        // An empty listener makes the blurred image clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        binding.blurImage.setOnClickListener { }
        binding.vipBtn.setOnClickListener {
            // After the VIP check, the given block re-runs the whole flow, which then takes the
            // VIP or trial path again.
            checkVip(this, type) {
                startRecognitionFlow()
            }
        }
    }

    override fun onBackPressed() {
        showExitConfirm()
    }

    /**
     * 显示退出确认弹窗
     */
    private fun showExitConfirm() {
        // Back first closes the unlock overlay if it is showing. Only a second back press asks
        // whether to leave.
        if (binding.vipPart.visibility == View.VISIBLE) {
            binding.vipPart.visibility = View.GONE
        } else {
            val dlg = MessageDialog(this)
            dlg.setContent(getString(R.string.edit_result_exit_tips))
            dlg.setLeftButton(getString(R.string.common_confirm)) {
                finish()
            }
            // No action is given for the cancel button, so it only closes the dialog.
            dlg.setRightButton(getString(R.string.common_cancel))
            dlg.show()
        }
    }

    private fun startScanAnimation() {
        binding.recognizing.visibility = View.VISIBLE
        binding.scanLayer.visibility = View.VISIBLE
        // The scan line's lower limit is the screen height minus 240 dp; it starts and ends 100 dp
        // above its resting position.
        val scanHeight = getScreenHeight(this) - dpToPx(240)
        // 移动动画从上至下
        val translate = ObjectAnimator.ofFloat(
            binding.scaning,
            View.TRANSLATION_Y,
            dpToPx(100) * -1.0f, scanHeight.toFloat(), dpToPx(100) * -1.0f
        ).apply {
            duration = 4000
            // A repeatCount of -1 loops forever, so the animation only ends when stopScanAnimation
            // cancels it.
            repeatCount = -1
            repeatMode = ObjectAnimator.RESTART
        }
        // 翻转图片
        val reverse = ObjectAnimator.ofFloat(
            binding.scaning,
            View.SCALE_Y,
            1.0f, 1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f
        ).apply {
            duration = 4000
            repeatCount = -1
            repeatMode = ObjectAnimator.RESTART
        }
        val aniSet = AnimatorSet()
        aniSet.playTogether(translate, reverse)
        aniSet.start()
        // Kept so stopScanAnimation can cancel this set later. Each call replaces the stored set
        // with a new one.
        scanAnimator = aniSet
    }


    internal fun stopScanAnimation() {
        scanAnimator?.cancel()
        binding.scaning.clearAnimation()
        // The recognizing overlay is left as it is; each caller hides it itself.
        binding.scanLayer.visibility = View.GONE
    }

    private fun startRecognition() {
        // 创建模块
        ocrModule = OcrModuleFactory.createModule(this, type)
        // The edited images are saved first and then shown in the pager again, so the pager and
        // the module both work on the same saved copies.
        val images = adapter.saveEditedImages()
        adapter.setImages(images, true, false)
        // Languages are read at start time, so changes in the top bar after recognition begins do
        // not reach this module.
        if (ocrModule is OcrPicTranslateModule) {
            (ocrModule as? OcrPicTranslateModule)?.targetLanguage = binding.topBar.dstLang
            (ocrModule as? OcrPicTranslateModule)?.sourceLanguage = binding.topBar.srcLang
        }

        val callbacks = OcrModule.OcrCallbacks()
        callbacks.onResult { success ->
            if (success) {
                showResult()
            } else {
                showError()
            }
        }
        // Progress updates are posted to the main dispatcher so that view changes happen on the
        // main thread, whichever thread reports progress.
        callbacks.onProgress { current, total, progress ->
            lifecycleScope.launch(
                Dispatchers.Main,
                block = UpdateMultiImageProgress(this, current, total, progress)
            )
        }
        // 包装为原有接口
        ocrModule.setListener(ModuleCallbackAdapter(callbacks))
        ocrModule.showImages(images)
    }


    /**
     * 更新多图片处理进度
     */
    internal fun updateMultiImageProgress(current: Int, total: Int, progress: Float) {
        // Progress appears only for batches of two or more images. It is treated as a fraction, so
        // 0.42 sets the bar to 42, shows 42 and gives the percentage label a horizontal bias of
        // 0.42, moving it along with the bar.
        if (total > 1) {
            binding.multiImageProgress.visibility = View.VISIBLE
            val progressText = getString(R.string.multi_image_progress, current, total)
            binding.recognizeTextProgress.text = progressText
            // 更新进度条
            binding.recognizeProgress.progress = (progress * 100).toInt()
            binding.recognizeTextPercentage.text =
                getString(R.string.multi_image_progress_percentage, (progress * 100).toInt())
            // 按进度更新百分比文字的约束
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.multiImageProgress)
            constraintSet.setHorizontalBias(
                binding.recognizeTextPercentage.id,
                progress
            )
            constraintSet.applyTo(binding.multiImageProgress)
        } else {
            binding.multiImageProgress.visibility = View.GONE
        }
    }

    /**
     * 获取操作标签
     */
    private fun getActionLabel(): String {
        // The three label helpers branch the same way: the "pzfy" type first, then any type
        // accepted by isScanTag, and then everything else.
        return if ("pzfy" == type) {
            getString(R.string.result_operation_translate)
        } else {
            if (isScanTag(type)) {
                getString(R.string.scan_count_button)
            } else {
                getString(R.string.recog_operation_action)
            }
        }
    }

    private fun getCropTips(): String {
        return if ("pzfy" == type) {
            getString(R.string.translate_crop_tips)
        } else {
            if (isScanTag(type)) {
                getString(R.string.scan_count_crop_tips)
            } else {
                getString(R.string.recog_crop_tips)
            }
        }
    }

    private fun getSingleTipsText(): String {
        return if ("pzfy" == type) {
            getString(R.string.translate_single_tips)
        } else {
            if (isScanTag(type)) {
                getString(R.string.scan_count_counting_tips)
            } else {
                // A missing list counts as 0 images and so gets the single-image tip.
                if ((uriList?.size ?: 0) > 1) {
                    getString(R.string.recog_multi_tips)
                } else {
                    getString(R.string.recog_single_tips)
                }
            }
        }
    }

    private fun setupTranslateLanguages() {
        // The translate controls are turned on only for the "pzfy" type. The intent languages fall
        // back to "auto" and "zh" when they are absent.
        binding.topBar.enableTranslate("pzfy" == type)
        if ("pzfy" == type) {
            val from = intent.getStringExtra("srcLang") ?: "auto"
            val to = intent.getStringExtra("dstLang") ?: "zh"
            binding.topBar.setSrcLanguage(from)
            binding.topBar.setDstLanguage(to)
        }
    }

    /**
     * 更新页码指示器
     */
    fun updatePageIndicator() {
        adapter.setCurrentPosition(currentIndex)
        // The display is one-based, so index 2 of 5 images shows "3/5".
        binding.multiImageStage.text =
            "${currentIndex + 1}/${uriList?.size}"
    }

    companion object {
        fun launch(
            context: Context,
            uri: ArrayList<String>,
            type: String,
            fromResultPage: Boolean = false,
            src: String = "auto",
            dst: String = "zh"
        ) {
            // An empty list returns early and opens no screen. The extra keys must match the ones
            // onCreate reads.
            if (uri.size == 0) {
                return
            }
            val intent = Intent(context, CaptureResultActivity::class.java)
            intent.putExtra("uri", uri)
            intent.putExtra("type", type)
            intent.putExtra("fromPage", fromResultPage)
            intent.putExtra("srcLang", src)
            intent.putExtra("dstLang", dst)
            context.startActivity(intent)
        }
    }

}
