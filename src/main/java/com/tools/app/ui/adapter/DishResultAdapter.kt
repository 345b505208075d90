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

    fun setItems(items: List<FoodItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ImageRecogDishResultBinding>, position: Int) {
        val item = holder.binding
        item.name.visibility = View.VISIBLE
        item.calorie.visibility = View.VISIBLE
        item.value.visibility = View.VISIBLE
        item.desc.visibility = View.GONE
        if (position == 0) {
            item.name.text = "名称"
            item.value.text = "置信度"
            item.calorie.text = "卡路里"
        } else {
            val pos = position - 1
            if (pos < items.size) {
                val dishItem = items[pos]
                item.name.text = dishItem.name
                item.value.text = String.format("%.3f", dishItem.probability)
                item.calorie.text = "${dishItem.calorie}大卡/100g"
            } else {
                item.name.visibility = View.GONE
                item.calorie.visibility = View.GONE
                item.value.visibility = View.GONE
                item.desc.visibility = View.VISIBLE
                item.desc.text = "\n" + items[0].baikeInfo?.description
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
