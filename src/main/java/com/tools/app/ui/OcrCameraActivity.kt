/*
 * Runs a camera capture screen whose behaviour depends on a ModeSpec chosen from the "type" extra,
 * with a horizontal snapping carousel that sets modeIndex. Photos come from
 * CameraHelper.takePicture or the gallery picker. Single-image modes send them straight to
 * openCaptureResult. Multi-image modes first collect them through addImage in two parallel lists,
 * and the thumbnail tap sends those lists on. openCaptureResult combines each file's EXIF rotation
 * with the device quarter turns reported by OrientationListener, rewrites rotated images, and
 * launches CaptureResultActivity. Flash mode is stored through AppSettings and reapplied whenever
 * FlashModeEvent fires.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaActionSound
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.OrientationEventListener
import android.view.View
import android.widget.RadioGroup
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.OcrActivityBinding
import app.recycler.ItemSpacingDecoration
import com.bumptech.glide.Glide
import com.hnmg.scanner.go.R
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.CameraHelper
import com.tools.app.common.DocumentFiles
import com.tools.app.common.FlashModeEvent
import com.tools.app.common.GuideEvent
import com.tools.app.common.UserActionEvent
import com.tools.app.common.ZoomRatioEvent
import com.tools.app.common.addClickScale
import com.tools.app.common.getCameraTipText
import com.tools.app.common.getGuideKey
import com.tools.app.common.registerPickImages
import com.tools.app.factory.ModeSpec
import com.tools.app.factory.ModeSpecFactory
import com.tools.app.flowbus.observeEvent
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.adapter.CaptureModeAdapter
import com.tools.app.utils.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class OcrCameraActivity : BaseActivity() {

    companion object {
        /**
         * Puts type into the "type" extra, which onCreate reads to pick the ModeSpec.
         */
        fun start(context: Context, type: String) {
            val intent = if (context is MainActivity) {
                Intent(context, OcrCameraActivity::class.java).apply {
                    putExtra("type", type)
                }
            } else {
                Intent(context, OcrCameraActivity::class.java).apply {
                    putExtra("type", type)
                }
            }
            context.startActivity(intent)
        }
    }


    /**
     * Read only in onCaptureClicked, to decide from the system stream volume whether the shutter
     * sound plays.
     */
    private var audioManager: AudioManager? = null
    /**
     * Created on the first audible capture, reused after that, and released in onDestroy.
     */
    private var shutterSound: MediaActionSound? = null
    /**
     * Created once in setupViews, then disabled in onPause and re-enabled in onResume, so rotation
     * updates only reach CameraHelper while the screen is in the foreground.
     */
    private var orientationListener: OrientationListener?=null

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun isTransparentStatusBar(): Boolean {
       return true
    }

    /**
     * Index into modeSpec's modes. It starts at defaultPosition and changes on carousel snaps or
     * taps, and it drives the label, tips and multi-image support.
     */
    internal var modeIndex = 0

    internal lateinit var modeSpec: ModeSpec

    internal val binding: OcrActivityBinding by lazy(OcrActivityBindingInflater(this))

    /**
     * Parallel to selectedRotations: addImage appends to both, so entry i of each describes the
     * same capture, which openCaptureResult relies on when it reads rotations[index].
     */
    private val selectedPaths = ArrayList<String>()

    private val selectedRotations = ArrayList<Int>()

    private var type = "0"

    val snapHelper = LinearSnapHelper()

    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Computes the x distance from the selected item to the snap point and scrolls by it. It
     * returns early if the selected view is not laid out yet, and skips the scroll when the item
     * is already centred.
     */
    internal fun snapToSelected(adapter: CaptureModeAdapter) {
        val selectedView = adapter.getSelectedView() ?: return
        val distanceArray = snapHelper.calculateDistanceToFinalSnap(
            layoutManager,
            selectedView
        )
        val dx = distanceArray?.get(0) ?: 0
        if (distanceArray != null && dx != 0) {
            binding.modeRecyclerView.scrollBy(dx, 0)
        }
    }

    /**
     * Unresolvable URIs become empty strings, which openCaptureResult drops as blank. The size
     * check runs after each append, so at most 13 entries are collected. An empty selection opens
     * nothing.
     */
    private val pickLauncher = this.registerPickImages { uriList ->
        if (uriList.isEmpty()) return@registerPickImages
        val paths = ArrayList<String>()
        for (uri in uriList) {
            paths += DocumentFiles.getFilePathFromUri(uri, baseContext) ?: ""
            if (paths.size > 12) {
                break
            }
        }
        openCaptureResult(paths)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        // A missing extra turns into the string "null" here rather than a null value.
        type = intent.getStringExtra("type").toString()

        // modeSpec must be set before setupViews, because updateModeUi and supportsMultiImage read
        // it.
        modeSpec = ModeSpecFactory.createSpec(type)
        modeIndex = modeSpec.defaultPosition
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        updateModeUi(modeSpec.getLabel(modeIndex))
        Logger.e("check guide->ocr_guide_" + modeSpec.tag)
        // A stored 0 means this mode tag has never been opened. Writing 1 makes the guide play
        // automatically only on the first visit per tag.
        val guideFirstIn = AppSettings.getInt("ocr_guide_" + modeSpec.tag)
        if (guideFirstIn == 0) {
            AppSettings.putInt("ocr_guide_" + modeSpec.tag, 1)
            playGuideSound()
        }
        binding.close.setOnClickListener { onCloseClicked(it) }
        binding.capture.addClickScale(0.8f)
        binding.capture.setOnClickListener { onCaptureClicked(it) }
        binding.guide.setOnClickListener { onGuideClicked(it) }
        binding.gallery.setOnClickListener { onPickClicked(it) }
        binding.flash.setOnClickListener { onFlashToggleClicked(it) }
        binding.flashGroup.setOnCheckedChangeListener { group, checkedId ->
            onFlashModeChanged(group, checkedId)
        }
        val titleResIds = modeSpec.titleResIds
        // Without titles the carousel is hidden and modeIndex stays at defaultPosition.
        if (titleResIds.isNullOrEmpty()) {
            binding.captureModeLayout.visibility = View.GONE
        } else {
            binding.modeRecyclerView.layoutManager = layoutManager
            snapHelper.attachToRecyclerView(binding.modeRecyclerView)
            binding.modeRecyclerView.addItemDecoration(ItemSpacingDecoration())
            val adapter = CaptureModeAdapter()
            adapter.setModes(titleResIds)
            adapter.setSelectedPosition(modeIndex)
            binding.modeRecyclerView.adapter = adapter
            // Scrolls near the selection first, so modeIndex 3 scrolls to position 1. The 200 ms
            // delay gives layout time, because snapToSelected returns early while the selected
            // view does not exist yet.
            lifecycleScope.launch {
                if (modeIndex > 1) {
                    binding.modeRecyclerView.scrollToPosition(modeIndex - 2)
                }
                delay(200)
                snapToSelected(adapter)
            }
            binding.modeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Once scrolling stops, the item the snap helper centred becomes the mode.
                    // Comparing with modeIndex skips the refresh when the snap lands on the
                    // current mode.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snappedView = snapHelper.findSnapView(layoutManager)
                        snappedView?.let {
                            val pos = layoutManager.getPosition(it)
                            if (pos != modeIndex) {
                                adapter.setSelectedPosition(pos)
                                modeIndex = pos
                                adapter.notifyDataSetChanged()
                                updateModeUi(modeSpec.getLabel(modeIndex))
                            }
                        }
                    }
                }
            })
            adapter.setListener(object : CaptureModeAdapter.OnModeClickListener {
                // Every tap counts as a user action. Only a tap on a different mode changes the
                // selection and then snaps the tapped item into place.
                override fun onItemSelected(view: View, position: Int) {
                    postCameraEvent()
                    if (position != modeIndex) {
                        adapter.setSelectedPosition(position)
                        modeIndex = position
                        adapter.notifyDataSetChanged()
                        updateModeUi(modeSpec.getLabel(modeIndex))
                        lifecycleScope.launch(
                            block = SnapToSelectedMode(this@OcrCameraActivity, adapter)
                        )
                    }
                }

            })
        }
        enableOrientationListener()
        // Reapplies the persisted flash mode to the camera and the icon. Its value mapping (0
        // auto, 1 on, 2 off, anything else light) matches onFlashModeChanged.
        observeEvent(FlashModeEvent){
            val currentFlash= AppSettings.getFlashMode()
            CameraHelper.get().setFlashMode(currentFlash)
            CameraHelper.get().setFlashMode(currentFlash)
            binding.flash.setImageResource(
                when (currentFlash) {
                    1 -> R.drawable.ic_flash_on
                    2 -> R.drawable.ic_flash_off
                    0 -> R.drawable.ic_flash_auto
                    else -> R.drawable.ic_flash_light
                }
            )
        }
        // Fires once the activity starts, so the stored flash mode is applied on entry after the
        // observer above is registered.
        lifecycleScope.launchWhenStarted { postEvent(FlashModeEvent) }
        observeEvent(ZoomRatioEvent){
            // Formats the ratio to one decimal, so 2 shows as "2.0x".
            val zoom = String.format("%.1f", it)
            binding.zoom.zoomRatio.text = "${zoom}x"
        }
    }

    internal fun postCameraEvent(){
        postEvent(UserActionEvent)
    }

    private fun syncFlashChooser() {
        // RadioGroup.check fires the checked-change listener when the selection changes, and that
        // listener hides the chooser. This is why onFlashToggleClicked calls this before setting
        // the chooser visible.
        binding.flashGroup.check(
            when (AppSettings.getFlashMode()) {
                1 -> R.id.flash_on
                2 -> R.id.flash_off
                0 -> R.id.flash_auto
                else -> R.id.flash_light
            }
        )
    }

    private fun onCloseClicked(view: View) {
        postCameraEvent()
        finish()
    }

    private fun onCaptureClicked(view: View) {
        // The button stays disabled until the capture callback re-enables it, so a second
        // takePicture cannot start in the meantime. With zero volume, or no audio manager, no
        // shutter sound plays.
        binding.capture.setEnabled(false)
        postCameraEvent()
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_SYSTEM) ?: 0
        if (currentVolume > 0) {
            val mediaAction = shutterSound ?: MediaActionSound().also { shutterSound = it }
            mediaAction.play(MediaActionSound.SHUTTER_CLICK)
        }
        Logger.e("currentVolume:$currentVolume")
        CameraHelper.get().takePicture(this, object : CameraHelper.CaptureCallback {
            override fun onCaptureSuccess(uri: Uri?, rotation: Int) {
                binding.capture.setEnabled(true)
                uri?.let {
                    // Multi-image modes queue the shot. Other modes open the result at once, and a
                    // null path becomes "" there and is dropped.
                    if (supportsMultiImage()) {
                        addImage(it.path, rotation)
                    } else {
                        openCaptureResult(arrayListOf(it.path ?: ""), arrayListOf(rotation))
                    }
                }
            }
        })
    }

    private fun onPickClicked(view: View) {
        postCameraEvent()
        // Passes whether the current mode accepts several images.
        pickLauncher.launch(supportsMultiImage())
    }

    private fun onFlashToggleClicked(view: View) {
        postCameraEvent()
        if (binding.flashChooser.visibility != View.VISIBLE) {
            syncFlashChooser()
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
        val iconRes = when (checkedId) {
            R.id.flash_on -> R.drawable.ic_flash_on
            R.id.flash_off -> R.drawable.ic_flash_off
            R.id.flash_auto -> R.drawable.ic_flash_auto
            else -> R.drawable.ic_flash_light
        }
        // Applies the mode to the camera, stores it for later FlashModeEvent handling, closes the
        // chooser and updates the icon.
        CameraHelper.get().setFlashMode(flashMode)
        AppSettings.setFlashMode(flashMode)
        binding.flashChooser.visibility = View.GONE
        binding.flash.setImageResource(iconRes)
    }

    private fun onGuideClicked(view: View) {
        playGuideSound()
    }

    private fun onThumbnailClicked(view: View) {
        // Sends every shot queued by addImage, together with its rotation.
        openCaptureResult(selectedPaths, selectedRotations)
    }

    private fun playGuideSound() {
        // Modes without a guide key post nothing, which matches the guide button being hidden by
        // updateModeUi.
        val key = getGuideKey(modeSpec.getLabel(modeIndex))
        if (key.isNotEmpty()) {
            postEvent(GuideEvent, key, 200)
        }
    }


    /**
     * Turns device degrees into quarter turns for CameraHelper. For example, 100 gives 1, 200
     * gives 2, 300 gives 3, and both 330 and ORIENTATION_UNKNOWN (-1) give 0.
     */
    class OrientationListener(context: Context) :
        OrientationEventListener(context) {

        override fun onOrientationChanged(orientation: Int) {
            Logger.e("orientation:$orientation")
            val quarterTurns = when (orientation) {
                in 45..135 -> 1
                in 136..225 -> 2
                in 226..315 -> 3
                else -> 0
            }
            CameraHelper.get().setRotation(quarterTurns)
        }
    }

    /**
     * Builds the final path for each non-blank entry, so the list it launches can be shorter than
     * paths. When rotations is given it must be at least as long as paths.
     */
    internal fun openCaptureResult(paths: ArrayList<String>, rotations: ArrayList<Int>? = null) {
        Logger.e("show:$paths")
        val validPaths = ArrayList<String>()
        paths.forEachIndexed { index, path ->
            if (!path.isNullOrBlank()) {
                val exif = ExifInterface(File(paths[index]))
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                Logger.e("exif:$orientation")
                val exifRotation = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
                val extraRotation = if (rotations != null) {
                    when (rotations[index]) {
                        1 -> 90
                        2 -> 180
                        3 -> 270
                        else -> 0
                    }
                } else 0
                // EXIF degrees plus the quarter-turn offset, modulo 360. For example, EXIF 270
                // plus quarter turn 1 gives 360 % 360 = 0, so the file is used as is. EXIF 90 plus
                // 0 gives 90, so it is rewritten.
                val finalRotation = (exifRotation + extraRotation) % 360
                var outPath: String = paths[index]
                if (finalRotation != 0) {
                    val bitmap = DocumentFiles.decodeSampledBitmap(paths[index])
                    val rotated = bitmap?.let { DocumentFiles.rotateBitmap(it, finalRotation) }
                    val saved = DocumentFiles.saveBitmapAsJpeg(this, rotated)
                    // When saving the rotated image yields no path, the original file is kept.
                    if (!TextUtils.isEmpty(saved)) {
                        outPath=saved
                    }
                }
                if (!TextUtils.isEmpty(outPath)) {
                    validPaths += outPath
                }
            }
        }
        // Sends the mode label and the title bar's source and target languages along with the
        // images.
        CaptureResultActivity.launch(
            this,
            validPaths,
            modeSpec.getLabel(modeIndex),
            src = binding.titleBar.srcLang,
            dst = binding.titleBar.dstLang
        )

    }

    /**
     * Ignores blank paths. Otherwise it appends the path and rotation together, shows the count
     * and the latest shot as the thumbnail, and sets the thumbnail's click handler to open all
     * queued shots.
     */
    internal fun addImage(path: String?, orientation: Int) {
        if (path.isNullOrBlank()) return
        selectedPaths += path
        selectedRotations += orientation
        if (selectedPaths.size > 0) {
            binding.multiImageContainer.visibility = View.VISIBLE
            binding.captureCount.text = selectedPaths.size.toString()
            Glide.with(binding.multiImageThumb)
                .load(path)
                .into(binding.multiImageThumb)
            binding.multiImageContainer.setOnClickListener {
                onThumbnailClicked(it)
            }
        }
    }

    /**
     * Shows the guide button only when the mode has a guide key and the tip only when the text is
     * non-empty. It only ever hides the multi-image container, since addImage is what shows it.
     * Translation is enabled only for the "pzfy" label.
     */
    internal fun updateModeUi(mode: String) {
        val guideKey = getGuideKey(mode)
        if (guideKey.isEmpty()) {
            binding.guide.visibility = View.GONE
        } else {
            binding.guide.visibility = View.VISIBLE
        }
        val tip = getCameraTipText(this, mode)
        if (tip.isEmpty()) {
            binding.modeTips.visibility = View.GONE
        } else {
            binding.modeTips.visibility = View.VISIBLE
            binding.modeTips.text = tip
        }
        if (!supportsMultiImage()) {
            binding.multiImageContainer.visibility = View.GONE
        }
        binding.titleBar.enableTranslate("pzfy" == mode)
    }

    private fun enableOrientationListener() {
        orientationListener = OrientationListener(this)
        orientationListener?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onDestroy() {
        super.onDestroy()
        shutterSound?.release()
    }


    /**
     * Asks modeSpec about the current modeIndex, so the answer changes whenever the selected mode
     * changes.
     */
    internal fun supportsMultiImage(): Boolean {
        return modeSpec.isMultiPosition(modeIndex)
    }
}
