/*
 * Provides a single-row header with an OCR entry that reports and opens the camera in "tysb" mode.
 * A one-shot animation is shown when AppFeatures allows the trial tag, and hidden otherwise. The
 * trial check and the rounded clipping run again on every bind.
 */
package com.tools.app.ui.adapter

import analytics.ReportHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOcrAllHeaderBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AppFeatures
import com.tools.app.common.clipRoundRectDp
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity

class OcrAllHeaderAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemOcrAllHeaderBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemOcrAllHeaderBinding> {
        val binding = ItemOcrAllHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemOcrAllHeaderBinding>, position: Int) {
        val binding = holder.binding
        // Trial state is re-read on each bind, so a change only shows after the row is bound
        // again. The images folder is set before the animation so the animation's image assets can
        // be found.
        if (AppFeatures.canTry(AppFeatures.trialTag)) {
            binding.lottie.visibility = View.VISIBLE
            binding.lottie.setImageAssetsFolder("home_hot_lottie/images")
            binding.lottie.setAnimation("home_hot_lottie/data.json")
            // A repeat count of 0 plays the animation once and then stops.
            binding.lottie.repeatCount = 0
            binding.lottie.playAnimation()
        } else {
            binding.lottie.visibility = View.GONE
        }
        binding.ocr.clipRoundRectDp(15f)
        binding.ocr.setOnClickListener { openOcrCamera(it) }
    }

    override fun getItemCount(): Int {
        // Always exactly one row, since this adapter has no data list.
        return 1
    }

    private fun openOcrCamera(view: View) {
        // The same tag is used for the analytics report and the camera mode.
        ReportHelper.reportClick("tysb")
        OcrCameraActivity.start(activity, "tysb")
    }
}
