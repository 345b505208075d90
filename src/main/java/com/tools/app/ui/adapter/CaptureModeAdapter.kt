/*
 * Shows a list of capture-mode labels, highlights the row at selectedPosition and reports taps to
 * a listener. setModes replaces the list and redraws every row. setSelectedPosition only stores
 * the index, so the highlight moves at the next bind. getSelectedView returns the root of the row
 * most recently bound at the selected index.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCaptureModeBinding
import com.tools.app.base.BaseViewHolderWithBinding

class CaptureModeAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemCaptureModeBinding>>() {

    /**
     * Each entry is an Int handed straight to the label's setText.
     */
    private val modes = ArrayList<Int>()
    private var listener: OnModeClickListener? = null
    /**
     * Set only while binding the selected row, so it stays null until that row has been bound at
     * least once.
     */
    private var selectedView: View? = null
    /**
     * Defaults to 0, so the first mode is highlighted until a caller picks another.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemCaptureModeBinding> {
        return BaseViewHolderWithBinding(
            ItemCaptureModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemCaptureModeBinding>, position: Int) {
        val mode = modes[position]
        val binding = holder.binding
        binding.modeLabel.setText(mode)
        binding.modeLabel.isSelected = position == selectedPosition
        if (position == selectedPosition) {
            selectedView = binding.root
        }
        binding.root.setOnClickListener {
            // The position is captured when the row binds, so the listener gets the index the row
            // was bound for.
            listener?.onItemSelected(binding.root, position)
        }
    }

    override fun getItemCount(): Int = modes.size

    fun setModes(modes: List<Int>) {
        this.modes.clear()
        this.modes.addAll(modes)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnModeClickListener) {
        this.listener = listener
    }

    fun setSelectedPosition(selectedPosition: Int) {
        // No notify call here, so the caller must refresh the list for the highlight to move.
        this.selectedPosition = selectedPosition
    }

    fun getSelectedView(): View? = selectedView

    interface OnModeClickListener {
        fun onItemSelected(view: View, position: Int)
    }

}
