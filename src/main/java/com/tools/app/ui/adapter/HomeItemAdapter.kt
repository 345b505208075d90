/*
 * Shows the home entries as cards and sends each tap to a screen chosen by the item's tag, not by
 * its position. setItems copies a new list and redraws every row. onBindViewHolder draws the card
 * from the item's image, title and subtitle. It also installs a click handler. That handler first
 * reports the tag through ReportHelper and then routes: "MEASURE" checks ARCore, "SCAN_COUNT"
 * opens the count-type chooser, "tp_pdf" goes to actionCallback, and any other tag opens the OCR
 * camera with that tag.
 */
package com.tools.app.ui.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.ar.core.ArCoreApk
import com.hnmg.scanner.go.R
import app.binding.ItemRecogAllBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.ArCoreChecker
import com.tools.app.common.clipRoundRectDp
import com.tools.app.entity.OcrHomeItem
import com.tools.app.ui.ARActivity
import com.tools.app.ui.ChooseCountTypeActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.dialog.UnsupportedModelDialog
import analytics.ReportHelper

class HomeItemAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemRecogAllBinding>>() {

    /**
     * Lets the host handle the "tp_pdf" entry, which the adapter never opens itself.
     */
    interface ActionCallback {
        fun onAction()
    }

    /**
     * If left null, tapping the "tp_pdf" card only sends the click report.
     */
    var actionCallback: ActionCallback? = null
    /**
     * The adapter owns this list; setItems copies into it, so later edits to the caller's list do
     * not reach the adapter.
     */
    private val items: MutableList<OcrHomeItem> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemRecogAllBinding> {
        val binding = ItemRecogAllBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolderWithBinding(binding)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<OcrHomeItem>) {
        this.items.clear()
        this.items.addAll(list)
        // The whole list is replaced with no diff, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemRecogAllBinding>,
        position: Int
    ) {
        val item = items[position]
        holder.binding.apply {
            bg.clipRoundRectDp(9f)
            bg.setBackgroundResource(item.image)

            // The badge depends on the background drawable, not the tag. The else branch must hide
            // it again, because a recycled view may still show it from another item.
            when (item.image) {
                R.drawable.ic_all_ar, R.drawable.ic_all_count,
                R.drawable.ic_all_trans -> hot.isVisible = true

                else -> hot.isVisible = false
            }

            title.setText(item.title)
            subTitle.setText(item.subTitle)

            // Each bind sets a new listener that captures that bind's item, so a recycled view
            // always acts for its current item.
            root.setOnClickListener {
                ReportHelper.reportClick(item.tag)
                if ("MEASURE" == item.tag) {
                    // Any result other than SUPPORTED_INSTALLED shows the dialog with the device
                    // model. That includes devices that support ARCore but do not have it
                    // installed.
                    when (ArCoreChecker.checkArCoreAvailability()) {
                        ArCoreApk.Availability.SUPPORTED_INSTALLED -> {
                            ARActivity.start(activity)
                        }

                        else -> {
                            UnsupportedModelDialog(activity).showUnsupportedModel(Build.MODEL)
                        }
                    }
                } else if ("SCAN_COUNT" == item.tag) {
                    ChooseCountTypeActivity.start(activity)
                } else if ("tp_pdf" == item.tag) {
                    actionCallback?.onAction()
                } else {
                    // All other tags open the camera, and the tag is passed along so it knows
                    // which entry was tapped.
                    OcrCameraActivity.start(activity, item.tag)
                }
            }
        }
    }

}
