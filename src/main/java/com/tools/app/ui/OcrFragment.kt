/*
 * Shows a home screen as a four-column grid built from four stacked adapters, and turns picked
 * images into upright file paths before opening the capture result screen. The picker callback
 * keeps usable file paths. The paths then pass to a suspend step that reads each image's EXIF
 * orientation, writes a rotated JPEG copy where needed, and falls back to the source path
 * otherwise. The collected list goes to CaptureResultActivity. The banner images and a header row
 * follow the pay user state while the view exists.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.BaseFragment
import com.tools.app.common.DocumentFiles
import com.tools.app.common.Event
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.registerPickImages
import app.binding.HomeBinding
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.adapter.BannerAdapter
import com.tools.app.ui.adapter.EmptyAdapter
import com.tools.app.ui.adapter.HomeMoreAdapter
import com.tools.app.ui.adapter.HomeOcrAdapter
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OcrFragment : BaseFragment() {
    private lateinit var mBannerAdapter: BannerAdapter

    private lateinit var mOcrAdapter: HomeOcrAdapter
    private lateinit var mMoreTitleAdapter: EmptyAdapter
    private lateinit var mMoreAdapter: HomeMoreAdapter
    private lateinit var mAdapter: ConcatAdapter

    /**
     * Inflated on first access and kept for the fragment instance, so every call to onCreateView
     * returns the same root view.
     */
    private val binding: HomeBinding by lazy {
        HomeBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onVisible() {
        super.onVisible()

        FunReportSdk.get().activeEvent("home_w_p")
    }


     /**
      * An empty selection does nothing, blank resolved paths are skipped, and the rest are
      * processed in a coroutine tied to the fragment's lifecycle.
      */
     val pickLauncher: ActivityResultLauncher<Boolean> = registerPickImages { uris ->
        if (uris.isEmpty()) return@registerPickImages

        val paths = arrayListOf<String>()
        for (uri in uris){
            val path = DocumentFiles.helper.getFilePathFromUri(uri, requireContext())
            if (path.isNullOrBlank()){
                continue
            }
            paths.add(path)
            // The check runs after the add, so the loop stops once 13 paths are held.
            if (paths.size > 12){
                break
            }
        }
        if (paths.isNotEmpty()){
            lifecycleScope.launch { openCaptureResult(paths) }
        }

    }

    /**
     * 方向值	物理含义（相机拍摄）
    1	正常
    3	倒置（旋转180°）
    6	顺时针旋转90°
    8	逆时针旋转90°
     */
    private suspend fun openCaptureResult(paths: ArrayList<String>) {
        Logger.e("show:$paths")
        val context = requireContext()

        // decoding, turning and writing full pictures stays off the main thread
        val list = withContext(Dispatchers.IO) { arrayListOf<String>().apply {
            paths.forEach {
                if (it.isBlank()) {
                    return@forEach
                }
                // An image without an orientation tag counts as normal and is not rotated.
                val orientation = ExifInterface(File(it)).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // Only the three pure rotations are turned; mirrored or transposed orientations
                // map to 0 and keep the original file.
                val rotate = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }

                Logger.e("captured saved:$rotate")

                // A rotated copy is saved as a new JPEG, and the source file is left in place.
                val rotatePath = if (rotate != 0) {
                    val bitmapSource = DocumentFiles.helper.loadBitmap(it)
                    val newBitmap = bitmapSource?.let { bitmap ->
                        DocumentFiles.helper.rotateBitmap(bitmap, rotate)
                    }

                    DocumentFiles.helper.saveBitmapAsJpeg(
                        context,
                        newBitmap
                    )
                } else null

                (rotatePath?.takeIf { p -> p.isNotEmpty() } ?: it).takeIf { p -> p.isNotEmpty() }?.let { path ->
                    add(path)
                }
            }
        } }

        CaptureResultActivity.launch(
            context, list, "tp_pdf"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of these casts needs the host activity to be a MainActivity, or it throws.
        mBannerAdapter = BannerAdapter(requireContext() as MainActivity)

        mOcrAdapter = HomeOcrAdapter(requireContext() as MainActivity)

        mMoreTitleAdapter = EmptyAdapter()

        mMoreAdapter = HomeMoreAdapter(requireContext() as MainActivity)

        // The order here fixes the adapter positions that the span lookup below relies on.
        mAdapter = ConcatAdapter(mBannerAdapter, mOcrAdapter, mMoreTitleAdapter, mMoreAdapter)

        initView()
    }

    private fun initView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        val layoutManager = GridLayoutManager(requireContext(), 4)
        // Adapter positions 0, 1 and 2 each fill a whole row of 4 spans, and every later position
        // takes 1 span, so those items sit four to a row.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(index: Int): Int {
                if (index == 0 || index == 1 || index == 2) {
                    return 4
                }
                return 1
            }
        })
        binding.recyclerView.layoutManager = layoutManager

        mMoreAdapter.setItems(OcrHomeConfig.ocrHomeItems)
        mBannerAdapter.setImages(OcrHomeConfig.bannerImages)

        binding.recyclerView.adapter = mAdapter

        mMoreAdapter.setListener(object : HomeMoreAdapter.OnPdfClickListener {
            override fun onPdfClick() {
                pickLauncher.launch(true)
            }
        })


        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            PaySdk.userState
                .collect { state ->
                    if (state?.isVip == true) {
                        // VIP users see only the banner images at indexes 1 and 2, which needs at
                        // least three entries in the list.
                        mBannerAdapter.setImages(OcrHomeConfig.bannerImages.subList(1, 3))
                        mOcrAdapter.notifyItemChanged(0)
                    } else {
                        mBannerAdapter.setImages(OcrHomeConfig.bannerImages)
                    }
                }
        }

        // Any VIP update event also redraws the first item of the OCR adapter.
        observeEvent(Event.VipUpdate) {
            mOcrAdapter.notifyItemChanged(0)
        }
    }
}
