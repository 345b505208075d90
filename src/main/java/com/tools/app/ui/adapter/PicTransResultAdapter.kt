/*
 * Pairs each original image with its translated image by index and loads both into one row.
 * Tapping a row toggles only the translated view. boundHolders keeps the last holder bound at each
 * position. This lets refreshSelectedImage toggle the row chosen earlier through
 * setSelectedPosition. Holders are marked non-recyclable, so each stored holder stays tied to the
 * position it was bound for.
 */
package com.tools.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageResultItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.loadImage

class PicTransResultAdapter(private val context: Context? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ImageResultItemBinding>>() {

    /**
     * Starts at 0, so refreshSelectedImage targets the first row until a caller sets another
     * index.
     */
    private var selectedPosition = 0
    /**
     * Keyed by adapter position. A later bind of the same position replaces the entry.
     */
    private val boundHolders = HashMap<Int, BaseViewHolderWithBinding<ImageResultItemBinding>>()
    private var imgDataList = arrayListOf<String>()
    private var transDataList = arrayListOf<String>()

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

    /**
     * The row count follows the translations. imgDataList must hold at least as many entries, or
     * binding a row indexes past its end.
     */
    override fun getItemCount(): Int = transDataList.size

    /**
     * Both lists are copied into the adapter's own lists, so the caller's lists can change
     * afterwards without effect.
     */
    fun setData(original: ArrayList<String>, translation: ArrayList<String>) {
        this.imgDataList.clear()
        transDataList.clear()
        this.imgDataList.addAll(original)
        transDataList.addAll(translation)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ImageResultItemBinding>,
        position: Int
    ) {
        // Keeps this holder from being reused for another position, so the boundHolders entry
        // still points at the right row.
        holder.setIsRecyclable(false)
        holder.binding.apply {
            originalImage.loadImage(imgDataList[position])
            imageView.loadImage(transDataList[position])

            root.setOnClickListener {
                toggleImage(this)
            }
        }
        boundHolders[position] = holder
    }

    private fun toggleImage(binding: ImageResultItemBinding) {
        if (binding.imageView.visibility == View.VISIBLE) {
            binding.imageView.isVisible = false
        } else {
            binding.imageView.isVisible = true
        }
    }

    fun refreshSelectedImage() {
        // Does nothing if no holder has been bound for the selected position yet.
        boundHolders[selectedPosition]?.let { toggleImage(it.binding) }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

}
