/*
 * Builds a home screen as one four-column grid that stacks a banner, a recognition entry, a title
 * block and a list of further tools through a ConcatAdapter, and turns picked images into upright
 * files for the capture result screen. The adapters are created in onViewCreated and must exist
 * before initView fills and attaches them. The banner set follows PaySdk.userState, and both a VIP
 * state and a VipUpdate event redraw the first recognition item. Picked URIs become file paths,
 * which showCapturedResult rotates on the IO dispatcher before opening CaptureResultActivity.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HomeBinding
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.BaseFragment
import com.tools.app.common.DocumentFiles
import com.tools.app.common.Event
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.registerPickImages
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.adapter.BannerAdapter
import com.tools.app.ui.adapter.EmptyAdapter
import com.tools.app.ui.adapter.HomeMoreAdapter
import com.tools.app.ui.adapter.HomeOcrAdapter
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class TextRecogFragment : BaseFragment() {
    private lateinit var mBannerAdapter: BannerAdapter
    private lateinit var mOcrAdapter: HomeOcrAdapter
    private lateinit var mMoreTitleAdapter: EmptyAdapter
    private lateinit var mMoreAdapter: HomeMoreAdapter
    private lateinit var mAdapter: ConcatAdapter
    /**
     * Inflated on first access in onCreateView; the same binding belongs to the fragment instance,
     * not to one view lifetime.
     */
    private val binding: HomeBinding by lazy {
        HomeBinding.inflate(layoutInflater)
    }

    override fun onVisible() {
        super.onVisible()
        FunReportSdk.get().activeEvent("home_w_p")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBannerAdapter = BannerAdapter(requireContext() as MainActivity)
        mOcrAdapter = HomeOcrAdapter(requireContext() as MainActivity, 4)
        mMoreTitleAdapter = EmptyAdapter()
        mMoreAdapter = HomeMoreAdapter(requireContext() as MainActivity)
        mAdapter = ConcatAdapter(
            mBannerAdapter,
            mOcrAdapter,
            mMoreTitleAdapter,
            mMoreAdapter,
        )

        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Positions count across the whole ConcatAdapter, so the first three items of the combined
         * list, whichever adapter supplies them, each fill all four spans; every later item takes
         * one span, four to a row.
         */
        override fun getSpanSize(position: Int): Int {
            return when (position) {
                0, 1, 2 -> {
                    4
                }

                else -> {
                    1
                }
            }
        }
    }

    private fun initView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = GridSpanSizeLookup()
        binding.recyclerView.layoutManager = layoutManager

        // The first configured item is left out of the more list; subList(1, size) throws if
        // ocrHomeItems is empty.
        mMoreAdapter.setItems(OcrHomeConfig.ocrHomeItems.subList(1, OcrHomeConfig.ocrHomeItems.size))
        mBannerAdapter.setImages(OcrHomeConfig.bannerImages)
        binding.recyclerView.adapter = mAdapter

        mMoreAdapter.setListener(object : HomeMoreAdapter.OnPdfClickListener {
            override fun onPdfClick() {
                pickLauncher.launch(true)
            }
        })
        // Collection is tied to the view lifecycle, and collectLatest drops the handling of an
        // older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            PaySdk.userState.collectLatest {
                if (it?.isVip == true) {
                    // VIP users see only the second and third banner images, so bannerImages needs
                    // at least three entries here.
                    mBannerAdapter.setImages(OcrHomeConfig.bannerImages.subList(1, 3))
                    mOcrAdapter.notifyItemChanged(0)
                } else {
                    mBannerAdapter.setImages(OcrHomeConfig.bannerImages)
                }
            }
        }
        observeEvent(
            Event.VipUpdate,
        ) {
            mOcrAdapter.notifyItemChanged(0)
        }
    }

    /**
     * URIs whose path resolves null or blank are skipped and do not count toward the limit.
     */
    val pickLauncher = registerPickImages(this) { uriList ->
        if (uriList.isEmpty()) return@registerPickImages
        val outputPaths = ArrayList<String>()
        for (uri in uriList) {
            val path = DocumentFiles.helper.getFilePathFromUri(uri, requireContext())
            if (path.isNullOrBlank()) {
                continue
            }
            outputPaths.add(path)
            // The check runs after adding, so up to 13 paths are kept: with 20 resolvable URIs,
            // the loop stops once the 13th is added.
            if (outputPaths.size > 12) {
                break
            }
        }
        if (outputPaths.isNotEmpty()) {
            // The work runs in the fragment's own scope, not the view's, so it is not cancelled
            // when only the view goes away.
            lifecycleScope.launch { showCapturedResult(outputPaths) }
        }
    }


    /**
     * For each path, reads the EXIF orientation, and if it calls for 90, 180 or 270 degrees,
     * loads, rotates and saves the image as a new JPEG; the new path replaces the original in the
     * result list.
     */
    private suspend fun showCapturedResult(files: ArrayList<String>) {
        Logger.e("show:$files")
        // Taken before switching dispatchers so the same context serves the saving and the final
        // launch.
        val context = requireContext()

        val rotatedPaths = ArrayList<String>()
        // decoding, turning and writing full pictures stays off the main thread
        withContext(Dispatchers.IO) { for (file in files) {
            if (file.isBlank()) continue

            // 检测每个图像文件的 EXIF 方向并决定需要旋转的角度
            val exif = ExifInterface(File(file))
            // A file without the tag reads as ORIENTATION_NORMAL; mirrored or transposed values
            // also fall to angle 0 and are passed on unchanged.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            // 根据 EXIF 方向信息返回对应的旋转角度
            val angle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            Logger.e("captured saved:$angle")
            // If loading the bitmap fails or saving returns null or empty, the original unrotated
            // path is kept.
            var saved: String = file

            // 判断是否需要旋转
            if (angle != 0) {
                // 从文件加载位图图像
                val bmp = DocumentFiles.helper.loadBitmap(saved)
                // 根据计算得到的角度旋转位图
                val rotated = bmp?.let { DocumentFiles.helper.rotateBitmap(it, angle) }
                // 将旋转后的位图保存为文件
                val newSaved = DocumentFiles.helper.saveBitmapAsJpeg(context, rotated)
                // 如果 newSaved 非空，则更新 saved 为新保存的文件路径
                if (!newSaved.isNullOrEmpty()) {
                    saved = newSaved
                }
            }

            // 将最终确定的保存路径（旋转后更新或保持原始）添加到 rotatedPaths 集合中
            if (saved.isNotEmpty()) {
                rotatedPaths.add(saved)
            }
        } }
        // Runs after the IO block returns, back on the scope's dispatcher, with paths in the same
        // order as picked.
        CaptureResultActivity.launch(context, rotatedPaths, "tp_pdf")
    }
}
