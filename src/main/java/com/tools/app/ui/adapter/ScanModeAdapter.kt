/*
 * Lists scan modes by name and icon, and highlights the row at selectedPosition by selecting its
 * title and giving its icon a selection background. A tap does not move the highlight here. It
 * only passes the row view and position to OnItemClickListener. To move the highlight, the caller
 * calls setSelectedPosition and then notifies the adapter, because setting the index alone redraws
 * nothing.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hnmg.scanner.go.R
import app.binding.ItemScanModeBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.entity.ScanItem

class ScanModeAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemScanModeBinding>>() {

    /**
     * Starts at 1, so the second item is highlighted at first; with fewer than two items none is.
     */
    private var selectedPosition = 1
    private var selectedView: View? = null
    private var clickListener: OnItemClickListener? = null

    private val scanItems: MutableList<ScanItem> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<ItemScanModeBinding> {
        val binding =
            ItemScanModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun getItemCount(): Int = scanItems.size

    fun setScanItems(list: List<ScanItem>) {
        this.scanItems.clear()
        this.scanItems.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemScanModeBinding>, position: Int
    ) {
        val item = scanItems[position]
        holder.binding.apply {
            title.setText(item.name)
            icon.setImageResource(item.icon)
            title.isSelected = position == selectedPosition

            // Both branches set the background on every bind because holders are recycled;
            // resource 0 clears it.
            if (position == selectedPosition) {
                selectedView = root
                icon.setBackgroundResource(R.drawable.bg_scan_item_sel)
            } else {
                icon.setBackgroundResource(0)
            }

            root.setOnClickListener {
                // The position is captured at bind time. It stays correct because setScanItems
                // rebinds every row.
                clickListener?.onItemSelected(root, position)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }

    /**
     * Does not refresh any row. The new highlight shows only after the caller notifies the
     * adapter.
     */
    fun setSelectedPosition(index: Int) {
        this.selectedPosition = index
    }

    interface OnItemClickListener {
        fun onItemSelected(view: View, position: Int)
    }
}
