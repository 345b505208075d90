/*
 * Shows one clickable row that reports the "tysb" tag and then opens OcrCameraActivity with that
 * same tag. It uses the MainActivity passed in as the launching context.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageRecognitionItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import analytics.ReportHelper

class OcrEntryAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ImageRecognitionItemBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<ImageRecognitionItemBinding> {
        val binding =
            ImageRecognitionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ImageRecognitionItemBinding>,
        position: Int
    ) {
        holder.binding.apply {
            // The listener sits on the root view, so a tap anywhere in the item starts the camera
            // screen.
            root.setOnClickListener {
                ReportHelper.reportClick("tysb")
                OcrCameraActivity.start(activity, "tysb")
            }
        }
    }

    /**
     * Always one row; the item is a fixed entry point and is not driven by data.
     */
    override fun getItemCount(): Int = 1

}
