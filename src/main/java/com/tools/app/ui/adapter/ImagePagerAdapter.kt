/*
 * Feeds a RecyclerView with one image per URL and loads each one through Glide into the row's
 * image view. setUrls replaces the whole list and redraws.
 */
package com.tools.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tools.app.base.BaseViewHolderWithBinding
import app.binding.LayoutImagePagerItemBinding

class ImagePagerAdapter(private val context:Context) : RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutImagePagerItemBinding>>() {

    private val urls: ArrayList<String> = ArrayList()

    /**
     * Clears first, so the call replaces the previous URLs. The elements are copied in, so later
     * edits to value do not show.
     */
    fun setUrls(value: ArrayList<String>) {
        this.urls.clear()
        this.urls.addAll(value)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LayoutImagePagerItemBinding>, position: Int) {
        val binding = holder.binding
        // Glide is bound to the image view, so a rebind of a recycled holder replaces the earlier
        // load into the same target.
        Glide.with(binding.image).load(urls[position]).into(binding.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<LayoutImagePagerItemBinding> {
        return BaseViewHolderWithBinding(LayoutImagePagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return urls.size
    }

}
