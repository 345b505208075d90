package com.tools.app.ui.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.ar.core.ArCoreApk
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AppFeatures
import com.tools.app.common.ArCoreChecker
import com.tools.app.common.getDocConvertType
import com.tools.app.ui.ARActivity
import com.tools.app.ui.ChooseCountTypeActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.ScanCameraActivity
import com.tools.app.ui.dialog.UnsupportedModelDialog
import app.binding.ItemHomeOcrBinding
import analytics.ReportHelper

class HomeOcrAdapter(private val activity: MainActivity, private val viewCount: Int = 6) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemHomeOcrBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<ItemHomeOcrBinding> {
        val binding = ItemHomeOcrBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemHomeOcrBinding>,
        position: Int
    ) {
        val binding = holder.binding

        if (AppFeatures.canTry(AppFeatures.trialTag)) {
            binding.lottie.isVisible = true
            binding.lottie.setImageAssetsFolder("home_hot_lottie" + "/images")
            binding.lottie.setAnimation("home_hot_lottie" + "/data.json")
            binding.lottie.repeatCount = 0
            binding.lottie.playAnimation()
        } else {
            binding.lottie.isVisible = false
        }

        binding.wordLayout.setOnClickListener {
            ReportHelper.logEvent("wz")
            OcrCameraActivity.start(activity, "wz")
        }
        binding.pdfLayout.setOnClickListener {
            ReportHelper.logEvent("pdf")
            OcrCameraActivity.start(activity, "pdf")
        }
        binding.excelLayout.setOnClickListener {
            ReportHelper.logEvent(getDocConvertType())
            OcrCameraActivity.start(activity, getDocConvertType())
        }
        binding.cardLayout.setOnClickListener {
            ReportHelper.logEvent("zjsm")
            ScanCameraActivity.launcher.start(activity)
        }
        binding.ar.setOnClickListener {
            when (ArCoreChecker.checkArCoreAvailability()) {
                ArCoreApk.Availability.SUPPORTED_INSTALLED -> {
                    ARActivity.start(activity)
                }

                else -> {
                    UnsupportedModelDialog(activity).showUnsupportedModel(Build.MODEL)
                }
            }
        }
        binding.ocrCount.setOnClickListener {
            ReportHelper.logEvent("SCAN_COUNT")
            ChooseCountTypeActivity.launcher.start(activity)
        }

        if (viewCount == 4) {
            binding.ocrCount.isVisible = false
            binding.ar.isVisible = false
        }
    }

    override fun getItemCount(): Int = 1

}
