package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.ScanActivityBinding
import com.hnmg.scanner.go.R
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.CameraHelper
import com.tools.app.common.DocumentFiles
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.ZoomRatioEvent
import com.tools.app.common.registerPickImages
import com.tools.app.entity.ScanItem
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.adapter.ScanModeAdapter
import com.tools.app.utils.Logger

/**
 * 证件扫描相机：选择证件类型（身份证、银行卡、户口本、护照……），按证件比例显示取景框，
 * 按证件的页数（如身份证正反面）依次拍摄或从相册选取，全部拿到后进入扫描编辑页。
 */
class ScanCameraActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanCameraActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, and later reads reuse the
     * same views.
     */
    internal val binding: ScanActivityBinding by lazy(ScanActivityBindingInflater(this))

    private val adapter = ScanModeAdapter()

    private val snapHelper = LinearSnapHelper()

    private var orientationListener: OcrCameraActivity.OrientationListener? = null

    /** 当前证件类型，即 OcrHomeConfig.scanItems 的下标（默认身份证） */
    private var scanType = 1

    /** 当前证件已拍摄/选取的图片 */
    private val imagePaths = ArrayList<String>()

    private val scanItem: ScanItem
        get() = OcrHomeConfig.scanItems[scanType]

    private val pickLauncher = this.registerPickImages { uriList ->
        if (uriList.isEmpty()) return@registerPickImages
        // With count 2 and one image already held, picking three adds one image and drops the
        // rest.
        for (uri in uriList) {
            val path = DocumentFiles.getFilePathFromUri(uri, baseContext)
            // Unresolved URIs are skipped and do not count as pages.
            if (path.isNullOrBlank()) continue
            // Checked before addImage, which clears imagePaths once the count is reached, so
            // leftover URIs do not start a new document.
            val complete = imagePaths.size + 1 >= scanItem.count
            addImage(path)
            if (complete) break
        }
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.closeButton.setOnClickListener { finish() }
        binding.captureButton.setOnClickListener { onCaptureClicked() }
        // Passes whether the current type needs more than one image.
        binding.galleryButton.setOnClickListener { pickLauncher.launch(scanItem.count > 1) }
        binding.helpButton.setOnClickListener { showHelp() }
        binding.scanCloseImage.setOnClickListener { hideHelp() }
        binding.flashButton.setOnClickListener { onFlashToggleClicked() }
        binding.flashGroup.setOnCheckedChangeListener { group, checkedId ->
            onFlashModeChanged(group, checkedId)
        }
        updateFlashIcon(AppSettings.getFlashMode())
        CameraHelper.get().setFlashMode(AppSettings.getFlashMode())

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.modeRecyclerView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(binding.modeRecyclerView)
        adapter.setScanItems(OcrHomeConfig.scanItems)
        // Selection and scroll start at scanType so the list matches the default type.
        adapter.setSelectedPosition(scanType)
        binding.modeRecyclerView.adapter = adapter
        binding.modeRecyclerView.scrollToPosition(scanType)
        adapter.setOnItemClickListener(object : ScanModeAdapter.OnItemClickListener {
            override fun onItemSelected(view: View, position: Int) {
                // Tapping the current type again is ignored, so its images are kept.
                if (position != scanType) {
                    chooseScanType(position)
                }
            }
        })

        // The mask's width and height are only valid after layout, so the canvas is sized in post
        // and the UI redrawn.
        binding.maskView.post {
            binding.maskView.setCanvasSize(binding.maskView.width, binding.maskView.height)
            updateScanUi()
        }
        updateScanUi()

        observeEvent(ZoomRatioEvent) {
            // Shows one decimal place, so a ratio of 2 appears as 2.0x.
            val zoom = String.format("%.1f", it)
            binding.zoomBinding.zoomRatio.text = "${zoom}x"
        }
        orientationListener = OcrCameraActivity.OrientationListener(this)
        orientationListener?.enable()
    }

    private fun chooseScanType(position: Int) {
        scanType = position
        imagePaths.clear()
        adapter.setSelectedPosition(position)
        adapter.notifyDataSetChanged()
        binding.modeRecyclerView.smoothScrollToPosition(position)
        updateScanUi()
    }

    /**
     * 取景框按证件比例显示；多页证件显示当前第几页和对应的模板
     */
    private fun updateScanUi() {
        val item = scanItem
        // side counts images already taken: 0 uses template1, and any later page uses template2.
        val side = imagePaths.size
        val template = if (side == 0) item.template1 else item.template2
        binding.maskView.setMaskSize(item.width, item.height, item.radius, template)
        val name = getString(item.name)
        binding.scanTipsUpText.text = name
        if (item.count > 1) {
            binding.imageProgressText.visibility = View.VISIBLE
            binding.imageProgressText.text = getString(R.string.scan_camera_progress, side + 1, item.count)
            binding.scanTipsDownText.text = getString(
                if (side == 0) R.string.scan_camera_tips_front else R.string.scan_camera_tips_back, name
            )
        } else {
            binding.imageProgressText.visibility = View.GONE
            binding.scanTipsDownText.text = getString(R.string.scan_camera_tips, name)
        }
    }

    private fun onCaptureClicked() {
        // Blocks repeated taps until the capture callback arrives.
        binding.captureButton.isEnabled = false
        CameraHelper.get().takePicture(this, object : CameraHelper.CaptureCallback {
            override fun onCaptureSuccess(uri: Uri?, rotation: Int) {
                // Re-enabled before the null check, so a capture with no uri still frees the
                // button.
                binding.captureButton.isEnabled = true
                val path = uri?.path ?: return
                addImage(rotateIfNeeded(path, rotation))
            }
        })
    }

    private fun rotateIfNeeded(path: String, rotation: Int): String {
        // rotation counts quarter turns, so 1 turns the image 90 degrees and 3 turns it 270.
        if (rotation == 0) return path
        val bitmap = DocumentFiles.decodeSampledBitmap(path) ?: return path
        val rotated = DocumentFiles.rotateBitmap(bitmap, rotation * 90)
        val saved = DocumentFiles.saveBitmapAsJpeg(this, rotated)
        // A failed decode or an empty saved path falls back to the unrotated file.
        return saved.ifEmpty { path }
    }

    /**
     * 收到一张图片；证件的页数拍齐后进入编辑页
     */
    internal fun addImage(path: String) {
        imagePaths += path
        Logger.e("scan image ${imagePaths.size}/${scanItem.count}:$path")
        if (imagePaths.size >= scanItem.count) {
            // A copy is passed because imagePaths is cleared right after.
            ScanEditActivity.start(this, ArrayList(imagePaths), scanType)
            imagePaths.clear()
        }
        // Also runs after clearing, so the mask returns to the first-page template.
        updateScanUi()
    }

    private fun showHelp() {
        binding.scanLottiePart.visibility = View.VISIBLE
        binding.scanAnimation.playAnimation()
    }

    private fun hideHelp() {
        binding.scanAnimation.cancelAnimation()
        binding.scanLottiePart.visibility = View.GONE
    }

    private fun onFlashToggleClicked() {
        if (binding.flashChooser.visibility != View.VISIBLE) {
            // check() may fire onFlashModeChanged, which hides the chooser, so the chooser is
            // shown only afterwards.
            binding.flashGroup.check(
                when (AppSettings.getFlashMode()) {
                    // Uses the same mode mapping as onFlashModeChanged and updateFlashIcon: 0
                    // auto, 1 on, 2 off, anything else light.
                    1 -> R.id.flash_on
                    2 -> R.id.flash_off
                    0 -> R.id.flash_auto
                    else -> R.id.flash_light
                }
            )
            binding.flashChooser.visibility = View.VISIBLE
        } else {
            binding.flashChooser.visibility = View.GONE
        }
    }

    private fun onFlashModeChanged(group: RadioGroup, checkedId: Int) {
        // flash modes: 0 auto, 1 on, 2 off, 3 light
        val flashMode = when (checkedId) {
            R.id.flash_on -> 1
            R.id.flash_off -> 2
            R.id.flash_auto -> 0
            else -> 3
        }
        // Applied to the camera and saved, so reopening the camera restores this mode.
        CameraHelper.get().setFlashMode(flashMode)
        AppSettings.setFlashMode(flashMode)
        binding.flashChooser.visibility = View.GONE
        updateFlashIcon(flashMode)
    }

    private fun updateFlashIcon(flashMode: Int) {
        binding.flashButton.setImageResource(
            when (flashMode) {
                1 -> R.drawable.ic_flash_on
                2 -> R.drawable.ic_flash_off
                0 -> R.drawable.ic_flash_auto
                else -> R.drawable.ic_flash_light
            }
        )
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }
}
