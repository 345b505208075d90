/*
 * Shows a list of OcrHomeItem tiles and routes each tap by the item's tag. setItems replaces the
 * list and redraws it. onBindViewHolder fills in each tile's image, title and "hot" badge, then
 * sends clicks to onItemClick. onItemClick reports the tag, then opens the AR screen, calls the
 * PDF listener, or opens the camera in that tag's mode. A "tp_pdf" tap does nothing beyond
 * reporting until setListener has been called.
 */
package com.tools.app.ui.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportHelper
import app.binding.HomeMoreItemBinding
import com.google.ar.core.ArCoreApk
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.ArCoreChecker
import com.tools.app.entity.OcrHomeItem
import com.tools.app.ui.ARActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.dialog.UnsupportedModelDialog

class HomeMoreAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<HomeMoreItemBinding>>() {

    private val items = ArrayList<OcrHomeItem>()
    private var listener: OnPdfClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<HomeMoreItemBinding> {
        val binding = HomeMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<HomeMoreItemBinding>,
        position: Int
    ) {
        val item = items[position]
        val binding = holder.binding
        binding.coverImage.setImageResource(item.image)
        // The badge is chosen by the item's image resource, not its tag, so only tiles using these
        // two drawables get it. The else branch resets the badge on recycled views.
        when (item.image) {
            R.drawable.ic_ocr_more0 -> {
                binding.hotImage.visibility = View.VISIBLE
            }

            R.drawable.ic_ocr_more_measure -> {
                binding.hotImage.visibility = View.VISIBLE
            }

            else -> {
                binding.hotImage.visibility = View.GONE
            }
        }
        binding.titleText.setText(item.title)
        binding.root.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: OcrHomeItem, view: View) {
        ReportHelper.reportClick(item.tag)
        // The AR screen opens only when ARCore is both supported and installed. Any other
        // availability state, such as not installed, shows the unsupported dialog with the device
        // model instead.
        if ("MEASURE" == item.tag) {
            if (ArCoreChecker.checkArCoreAvailability() == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
                ARActivity.start(activity)
            } else {
                UnsupportedModelDialog(activity).showUnsupportedModel(Build.MODEL)
            }
        } else if ("tp_pdf" == item.tag) {
            listener?.onPdfClick()
        } else {
            // Every other tag, including unknown ones, is passed unchanged to the camera screen as
            // its mode.
            OcrCameraActivity.start(activity, item.tag)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(list: List<OcrHomeItem>) {
        items.clear()
        items.addAll(list)
        // The whole list is redrawn because no diff is computed. Copying into the own list keeps
        // later changes to the caller's list from showing.
        notifyDataSetChanged()
    }

    fun setListener(listener: OnPdfClickListener) {
        this.listener = listener
    }

    interface OnPdfClickListener {

        fun onPdfClick()
    }
}
