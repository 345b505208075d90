package com.tools.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutPicTransImageResultItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.loadImage

class PicTransResultAdapter(private val context: Context? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutPicTransImageResultItemBinding>>() {

    private var selectedPosition = 0
    private var selectedHolder: BaseViewHolderWithBinding<LayoutPicTransImageResultItemBinding>? = null
    private var imgDataList = arrayListOf<String>()
    private var transDataList = arrayListOf<String>()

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

    override fun getItemCount(): Int = transDataList.size

    fun setData(original: ArrayList<String>, translation: ArrayList<String>) {
        this.imgDataList.clear()
        transDataList.clear()
        this.imgDataList.addAll(original)
        transDataList.addAll(translation)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<LayoutPicTransImageResultItemBinding>,
        position: Int
    ) {
        holder.isRecyclable = false
        holder.binding.apply {
            original.loadImage(imgDataList[position])
            image.loadImage(transDataList[position])

            root.setOnClickListener {
                toggleImage(this)
            }
        }
        if (position == selectedPosition) {
            selectedHolder = holder
        }
    }

    private fun toggleImage(holder: LayoutPicTransImageResultItemBinding) {
        if (holder.image.visibility == View.VISIBLE) {
            holder.image.isVisible = false
        } else {
            holder.image.isVisible = true
        }
    }

    fun refreshSelectedImage() {
        selectedHolder?.let { toggleImage(it.binding) }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

}
