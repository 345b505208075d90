/*
 * Shows a list of image strings, loading each one into originalImage and hiding the second
 * imageView. setData replaces the whole list and refreshes the view. Holders are never recycled,
 * and the holder bound at selectedPosition is kept in selectedHolder.
 */
package com.tools.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageResultItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.loadImage

class PicTransOriginalAdapter(private val context: Context? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ImageResultItemBinding>>() {

    /**
     * Nothing in the code shown changes it, so it stays 0 and selectedHolder refers to the first
     * row.
     */
    private var selectedPosition = 0
    /**
     * Stays null until the row at selectedPosition has been bound, for example when the list is
     * empty.
     */
    private var selectedHolder: BaseViewHolderWithBinding<ImageResultItemBinding>? = null
    private var imgDataList = arrayListOf<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ImageResultItemBinding> {
        val binding = ImageResultItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolderWithBinding(binding)
    }

    override fun getItemCount(): Int = imgDataList.size

    /**
     * The strings are copied into the adapter's own list, so later changes to the caller's list
     * don't reach the adapter until setData runs again.
     */
    fun setData(original: ArrayList<String>) {
        this.imgDataList.clear()
        this.imgDataList.addAll(original)
        // A full refresh is used because the new list may differ in both length and content from
        // the old one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ImageResultItemBinding>,
        position: Int
    ) {
        // A non-recyclable holder is not reused for another position, so the holder stored in
        // selectedHolder keeps showing its own image.
        holder.setIsRecyclable(false)
        holder.binding.apply {
            originalImage.loadImage(imgDataList[position])
            imageView.isVisible = false
        }
        // A rebind of that position replaces the stored holder with the current one.
        if (position == selectedPosition) {
            selectedHolder = holder
        }
    }


}
