/*
 * Groups image paths two per page for a PDF preview and stamps the current watermark text on every
 * page. setImageUris rebuilds the page list, onBindViewHolder loads each page's images with Glide,
 * and setWaterMark redraws all pages.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.LayoutImageToPdfPageBinding
import com.tools.app.base.BaseViewHolderWithBinding

class PdfPageAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutImageToPdfPageBinding>>() {
    /**
     * Each inner list holds one or two image paths, in input order.
     */
    private val pages = ArrayList<ArrayList<String>>()

    // 水印
    private var watermark = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<LayoutImageToPdfPageBinding> {
        return BaseViewHolderWithBinding(
            LayoutImageToPdfPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LayoutImageToPdfPageBinding>, position: Int) {
        val binding = holder.binding
        val page = pages[position]
        // A page with one image hides the second slot as INVISIBLE, so that slot still takes up
        // space.
        if (page.size >= 2) {
            binding.image2.visibility = View.VISIBLE
            Glide.with(binding.image2).load(page[1]).into(binding.image2)
        } else {
            binding.image2.visibility = View.INVISIBLE
        }
        if (page.size >= 1) {
            binding.image1.visibility = View.VISIBLE
            Glide.with(binding.image1).load(page[0]).into(binding.image1)
        } else {
            binding.image1.visibility = View.INVISIBLE
        }
        binding.watermarkView.setWaterMark(watermark)
    }

    override fun getItemCount(): Int = pages.size

    fun setImageUris(imageUris: ArrayList<String>?) {
        // Null or empty input returns early and keeps the current pages.
        if (imageUris == null || imageUris.isEmpty()) return
        pages.clear()
        var page = ArrayList<String>()
        for (uri in imageUris) {
            // A full page is copied into pages before page is reused. For five paths a to e this
            // gives [a,b] and [c,d], and [e] is added after the loop.
            if (page.size == 2) {
                val newPage = ArrayList<String>()
                newPage.addAll(page)
                pages.add(newPage)
                page.clear()
                page.add(uri)
                continue
            }
            page.add(uri)
        }
        if (page.isNotEmpty()) {
            this.pages.add(page)
        }
        notifyDataSetChanged()
    }

    fun setWaterMark(watermark: String) {
        this.watermark = watermark
        notifyDataSetChanged()
    }
}
