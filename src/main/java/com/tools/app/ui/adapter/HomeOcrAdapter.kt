/*
 * Shows a single row of home-screen entry buttons, and each click reports an analytics tag through
 * ReportHelper and then opens a screen using the MainActivity passed in. When binding, a Lottie
 * badge is shown or hidden based on AppFeatures.canTry(AppFeatures.trialTag). The AR entry first
 * checks ArCore availability and either opens ARActivity or shows a dialog. The viewCount argument
 * decides whether the count and AR entries stay visible.
 */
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
import app.binding.HomeOcrBinding
import analytics.ReportHelper

/**
 * viewCount defaults to 6, and only the value 4 changes anything: it hides the count and AR
 * entries.
 */
class HomeOcrAdapter(private val activity: MainActivity, private val viewCount: Int = 6) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<HomeOcrBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<HomeOcrBinding> {
        val binding = HomeOcrBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<HomeOcrBinding>,
        position: Int
    ) {
        val binding = holder.binding

        // Reads the trial state on every bind, so a rebind after that state changes shows or hides
        // the badge to match.
        if (AppFeatures.canTry(AppFeatures.trialTag)) {
            binding.lottie.isVisible = true
            // The images folder and data.json share the home_hot_lottie asset directory; the
            // folder must be set before setAnimation so the image references in the JSON resolve.
            binding.lottie.setImageAssetsFolder("home_hot_lottie" + "/images")
            binding.lottie.setAnimation("home_hot_lottie" + "/data.json")
            // A repeatCount of 0 plays the badge animation once with no repeats.
            binding.lottie.repeatCount = 0
            binding.lottie.playAnimation()
        } else {
            binding.lottie.isVisible = false
        }

        binding.ocrWord.setOnClickListener {
            ReportHelper.reportClick("wz")
            OcrCameraActivity.start(activity, "wz")
        }
        binding.ocrPdf.setOnClickListener {
            ReportHelper.reportClick("pdf")
            OcrCameraActivity.start(activity, "pdf")
        }
        binding.ocrExcel.setOnClickListener {
            // getDocConvertType() is called separately for the report and the launch, so both use
            // the same tag only if it returns the same value on each call.
            ReportHelper.reportClick(getDocConvertType())
            OcrCameraActivity.start(activity, getDocConvertType())
        }
        binding.ocrCard.setOnClickListener {
            ReportHelper.reportClick("zjsm")
            ScanCameraActivity.start(activity)
        }
        binding.ar.setOnClickListener {
            // Only SUPPORTED_INSTALLED opens the AR screen; every other result, including one
            // where ArCore is supported but not installed, shows the unsupported dialog with the
            // device model name. This entry reports no click.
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
            ReportHelper.reportClick("SCAN_COUNT")
            ChooseCountTypeActivity.start(activity)
        }

        // The click listeners above are still attached, but hidden views can't be tapped; any
        // viewCount other than 4 leaves all entries visible.
        if (viewCount == 4) {
            binding.ocrCount.isVisible = false
            binding.ar.isVisible = false
        }
    }

    /**
     * The whole button group is one item, so this stays at one.
     */
    override fun getItemCount(): Int = 1

}
