/*
 * Shows one or more scanned images in a pager where they can be rotated and cropped, then plays a
 * looping scan animation and either opens the result page or, when the user has no subscription
 * and no free try left, shows a blurred preview with an upgrade button. The image URIs and a type
 * index arrive as intent extras written by the companion start method. The type index picks an
 * entry from OcrHomeConfig.scanItems, and that entry's count drives the page indicator and the
 * paging bounds. currentPosition is shared by the pager callback, the next and previous buttons
 * and the blurred preview. Edits stay in the adapter until openResultPage asks it to save them.
 */
package com.tools.app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.BlurBitmapHelper
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.dpToPx
import app.binding.ScanEditActivityBinding
import com.tools.app.entity.ScanItem
import com.tools.app.ui.adapter.ImageEditAdapter
import com.tools.pay.PaySdk
import app.dialog.MessageDialog
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 扫描编辑页（搭配viewpager利用，实现左右手势切换、和多张图片切换等操作）。
 */
class ScanEditActivity : BaseActivity() {
    private var previewBitmap: Bitmap? = null
    private var imageUris: ArrayList<String>? = null
    private var scanType: Int = 0
    /**
     * Holds the first entry only until onCreate replaces it with the entry at the intent's type
     * index.
     */
    private var scanItem: ScanItem = OcrHomeConfig.scanItems[0]
    private val adapter = ImageEditAdapter(this)
    private var currentPosition = 0
    private var scanAnimator: AnimatorSet? = null
    private val binding: ScanEditActivityBinding by lazy {
        ScanEditActivityBinding.inflate(layoutInflater)
    }

    /**
     * 更新页面指示（3/5）
     */
    fun updatePageIndicator() {
        adapter.setCurrentPosition(currentPosition)
        // The indicator is one-based and divides by scanItem.count, not by the number of URIs, so
        // position 2 with a count of 5 shows "3/5".
        binding.multiImageStageText.text = "${currentPosition + 1}/${scanItem.count}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        imageUris = intent.getStringArrayListExtra("uri")
        scanType = intent.getIntExtra("type", 0)
        // A type of 3 needs at least four entries in scanItems, otherwise get throws.
        scanItem = OcrHomeConfig.scanItems.get(scanType)
        imageUris?.let {
            binding.imagePager.adapter = adapter
            adapter.setImages(it, true, false)
            // Paging controls are wired only for more than one image; with a single image the
            // whole group is hidden.
            if (it.size > 1) {
                binding.multiImageGroup.visibility = View.VISIBLE
                binding.imagePager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        setCurrentPage(position)
                        updatePageIndicator()
                    }
                })
                binding.nextButton.setOnClickListener {
                    // 往后一页
                    if (currentPosition + 1 < scanItem.count) {
                        // The pre-increment updates currentPosition before the pager moves, and
                        // onPageSelected then stores the same value again.
                        binding.imagePager.setCurrentItem(++currentPosition)
                        updatePageIndicator()
                    }
                }
                // 往前一页
                binding.previousButton.setOnClickListener {
                    if (currentPosition > 0) {
                        binding.imagePager.setCurrentItem(--currentPosition)
                        updatePageIndicator()
                    }
                }
            } else
                binding.multiImageGroup.visibility = View.GONE

            adapter.setCropStateListener(object : ImageEditAdapter.OnCropStateListener {
                override fun onCropStateChanged(isCrop: Boolean) {
                    if (isCrop) {
                        // 裁剪中
                        binding.cropText.setText(R.string.recog_operation_crop_cancel)
                    } else {
                        // 正常,非裁剪中
                        binding.cropText.setText(R.string.recog_operation_crop)
                    }
                }

            })

            // For non-subscribers, a blurred copy of the first image is prepared in a coroutine so
            // that showPreviewState can use it later. If it is not ready yet, the preview falls
            // back to a Glide blur.
            if (!PaySdk.isVip()) {
                lifecycleScope.launch {
                    val blurHelper = BlurBitmapHelper()
                    setPreviewBitmap(blurHelper.loadBlurredBitmap(it.get(0)))
                }
            }
        }
        binding.recogText.setOnClickListener {
            startRecognition()
        }
        binding.leftText.setOnClickListener {
            adapter.rotateLeft()
        }
        binding.rightText.setOnClickListener {
            adapter.rotateRight()
        }
        binding.cropText.setOnClickListener {
            onCropClick()
        }
        binding.backButton.setOnClickListener {
            showExitDialog()
        }
    }

    /**
     * 点击重置（裁剪）
     */
    private fun onCropClick() {
        adapter.toggleCrop()
    }

    private fun startRecognition() {
        // The animation starts in every branch. In the locked branch it runs for 2.5 s before
        // showPreviewState stops it.
        startScanAnimation()
        if (PaySdk.isVip()) {
            //已订阅 ——直接打开结果页
            openResultPage()
        } else {
            // 未订阅——可以用免费 or 需要升级
            if (AppFeatures.canTry("zjsm")) {
                openResultPage()
            } else {
                lifecycleScope.launch {
                    // The delay is 2 * 1000 + 500 = 2500 ms.
                    delay(2 * 1000 + 500)
                    showPreviewState()
                }
            }
        }

    }

    private fun openResultPage() {
        // Saving happens only at this point, so every rotation and crop made so far is applied to
        // the images passed on.
        val images = adapter.saveEditedImages()
        ScanResultActivity.start(this, images, scanType)
        binding.recognizingText.visibility = View.GONE
        stopScanAnimation()
    }

    private fun showPreviewState() {
        stopScanAnimation()
        imageUris?.let {
            // The prepared bitmap always comes from the first image, while the Glide fallback
            // blurs the image at currentPosition.
            previewBitmap?.let {
                binding.blurImage.setImageBitmap(it)
            } ?: Glide.with(binding.blurImage)
                .load(it[currentPosition])
                .apply(
                    RequestOptions.bitmapTransform(
                        BlurTransformation(90)
                    )
                )
                .into(binding.blurImage)
        }
        binding.recognizingText.visibility = View.GONE
        binding.vipLayout.visibility = View.VISIBLE
        // Setting a click listener makes the view clickable, so taps on the blurred image are
        // consumed here and do not reach the views beneath it.
        binding.blurImage.setOnClickListener {

        }
        binding.vipButton.setOnClickListener {
            // The lambda re-runs startRecognition, which checks isVip and the free try again from
            // the beginning.
            checkVip(this, "zjsm") {
                startRecognition()
            }
        }
    }

    private fun stopScanAnimation() {
        scanAnimator?.cancel()
        binding.scanningLayout.clearAnimation()
        binding.scanningLayout.visibility = View.GONE
    }

    private fun startScanAnimation() {
        binding.recognizingText.visibility = View.VISIBLE
        binding.scanningLayout.visibility = View.VISIBLE
        // Starting 100 dp above its rest position, the layout moves to 450 dp below and then back
        // to 0. With keyframes at 0, 2 s and 4 s, the lowest point comes at 2 s of each 4 s cycle.
        val startY = -1 * dpToPx(100)
        val middleY = dpToPx(450)
        val finalY = 0f
        val translationAnimator = ObjectAnimator.ofFloat(
            binding.scanningLayout,
            View.TRANSLATION_Y,
            startY.toFloat(),
            middleY.toFloat(),
            finalY
        ).apply {
            duration = 4000L // 总时长4秒
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        // 缩放动画 (确保每次结束都回到同一方向)
        val scaleAnimator = ObjectAnimator.ofFloat(
            binding.scanningLayout,
            View.SCALE_Y,
            1f, 1f, 1f, 1f, 1f,  // 保持正向
            -1f, -1f, -1f, -1f, -1f // 翻转
        ).apply {
            duration = 4000L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART // 每次从正向开始
        }
        val animatorSet = AnimatorSet().apply {
            playTogether(translationAnimator, scaleAnimator)
        }
        animatorSet.start()
        // The set is kept so that stopScanAnimation can cancel it.
        scanAnimator = animatorSet
    }

    fun setCurrentPage(position: Int) {
        currentPosition = position
    }

    fun setPreviewBitmap(bitmap: Bitmap?) {
        previewBitmap = bitmap
    }

    /**
     * Back presses go through the same confirmation dialog as the back button.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        val messageDialog = MessageDialog(this@ScanEditActivity)
        messageDialog.setContent(getString(R.string.edit_result_exit_tips))
        // Only the confirm button finishes the activity.
        messageDialog.setRightButton(getString(R.string.common_confirm)) {
            finish()
        }
        messageDialog.setLeftButton(getString(R.string.common_cancel))
        messageDialog.show()
    }

    companion object Launcher {
        /**
         * The extra keys "uri" and "type" must match the ones onCreate reads.
         */
        fun start(context: Context, uri: ArrayList<String>, type: Int) {
            val intent = Intent(context, ScanEditActivity::class.java)
            intent.putExtra("uri", uri)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
