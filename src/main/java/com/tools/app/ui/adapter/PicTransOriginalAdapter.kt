package com.tools.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutPicTransImageResultItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.loadImage

class PicTransOriginalAdapter(private val context: Context? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutPicTransImageResultItemBinding>>() {

    private var selectedPosition = 0
    private var selectedHolder: BaseViewHolderWithBinding<LayoutPicTransImageResultItemBinding>? = null
    private var imgDataList = arrayListOf<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<LayoutPicTransImageResultItemBinding> {
        val binding = LayoutPicTransImageResultItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolderWithBinding(binding)
    }

    override fun getItemCount(): Int = imgDataList.size

    fun setData(original: ArrayList<String>) {
        this.imgDataList.clear()
        this.imgDataList.addAll(original)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<LayoutPicTransImageResultItemBinding>,
        position: Int
    ) {
        holder.isRecyclable = false
        holder.binding.apply {
            original.loadImage(imgDataList[position])
            image.isVisible = false
        }
        if (position == selectedPosition) {
            selectedHolder = holder
        }
    }


}
