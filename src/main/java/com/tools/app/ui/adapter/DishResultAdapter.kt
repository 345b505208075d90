/*
 * Shows dish recognition results as a table: setItems replaces the stored list and redraws,
 * getItemCount adds two extra rows whenever the list is non-empty, and onBindViewHolder maps each
 * position to a header, an item row or a closing description row. Every row uses the same binding
 * layout. Each bind first resets visibility, so a recycled view never keeps the state of a
 * previous row.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.FoodItem
import com.tools.app.base.BaseViewHolderWithBinding
import app.binding.ImageRecogDishResultBinding

class DishResultAdapter() : RecyclerView.Adapter<BaseViewHolderWithBinding<ImageRecogDishResultBinding>>() {

    private val items: ArrayList<FoodItem> = ArrayList()

    /**
     * Clears before adding, so repeated calls replace rather than append. An empty list makes the
     * adapter show zero rows.
     */
    fun setItems(items: List<FoodItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ImageRecogDishResultBinding>, position: Int) {
        val binding = holder.binding
        // Restores every view, since a recycled holder may come from the description row that hid
        // these.
        binding.name.visibility = View.VISIBLE
        binding.calorie.visibility = View.VISIBLE
        binding.value.visibility = View.VISIBLE
        binding.desc.visibility = View.GONE
        if (position == 0) {
            binding.name.text = "名称"
            binding.value.text = "置信度"
            binding.calorie.text = "卡路里"
        } else {
            // Shifts past the header. With 3 items, positions 1 to 3 map to items 0 to 2, and
            // position 4 falls to the description branch.
            val pos = position - 1
            if (pos < items.size) {
                val dishItem = items[pos]
                binding.name.text = dishItem.name
                // Keeps three decimals, so 0.87654 becomes 0.877.
                binding.value.text = String.format("%.3f", dishItem.probability)
                binding.calorie.text = "${dishItem.calorie}大卡/100g"
            } else {
                binding.name.visibility = View.GONE
                binding.calorie.visibility = View.GONE
                binding.value.visibility = View.GONE
                binding.desc.visibility = View.VISIBLE
                // Reached only when the list is non-empty, so items[0] exists. The description
                // always comes from the first item.
                binding.desc.text = "\n" + items[0].baikeInfo?.description
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ImageRecogDishResultBinding> {
        return BaseViewHolderWithBinding(ImageRecogDishResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // Header row, one row per item and a trailing description row
    override fun getItemCount(): Int {
        return if (items.size == 0) {
            0
        } else {
            items.size + 2
        }
    }

}
