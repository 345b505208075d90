/*
 * Shows image recognition results as a list built from a single row layout. Each row hides and
 * shows views to act as one of three kinds: a header, one result with its name, score bar and
 * score text, or a final description row. The description text comes from the first result's
 * baikeInfo. setResults replaces the data and rebinds everything. An empty result list shows no
 * rows at all, not even the header.
 */
package com.tools.app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageRecogGeneralResultBinding
import app.files.ItemResult
import com.tools.app.base.BaseViewHolderWithBinding

class RecogResultAdapter :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ImageRecogGeneralResultBinding>>() {
    private val results = mutableListOf<ItemResult>()

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ImageRecogGeneralResultBinding>,
        position: Int
    ) {
        val binding = holder.binding

        // Row 0 is the header; INVISIBLE keeps the value views' space, so the header columns line
        // up with the result rows.
        if (position == 0) {
            binding.name.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.INVISIBLE
            binding.valueInput.visibility = View.INVISIBLE
            binding.desc.visibility = View.GONE
            binding.headerName.visibility = View.VISIBLE
            binding.headerValue.visibility = View.VISIBLE
        } else {
            // Subtracts one to skip the header, e.g. position 3 shows results[2].
            val index = position - 1
            if (index < results.size) {
                val itemResult = results[index]
                binding.name.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.valueInput.visibility = View.VISIBLE
                binding.desc.visibility = View.GONE
                // Uses keyword, or falls back to name when keyword is null or empty.
                binding.name.text =
                    if (TextUtils.isEmpty(itemResult.keyword)) itemResult.name else itemResult.keyword
                // Score 0.8734 gives progress 87, after truncation, and text "0.873".
                binding.progressBar.progress = (itemResult.score * 100).toInt()
                val scoreValue = String.format("%.3f", itemResult.score)
                binding.valueInput.setText(scoreValue)
                binding.headerName.visibility = View.GONE
                binding.headerValue.visibility = View.GONE
            } else {
                // Only the last position, index == results.size, reaches this branch, because
                // getItemCount adds exactly two extra rows.
                binding.name.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.valueInput.visibility = View.GONE
                binding.desc.visibility = View.VISIBLE
                binding.headerName.visibility = View.GONE
                binding.headerValue.visibility = View.GONE
                // results[0] exists here because rows appear only when the list is non-empty; a
                // missing description still shows a single newline.
                val desc = results[0].baikeInfo?.description
                binding.desc.text = "\n" + (desc ?: "")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ImageRecogGeneralResultBinding> {
        val binding =
            ImageRecogGeneralResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun getItemCount(): Int =
        if (results.size == 0) 0 else results.size + 2

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list have no
     * effect until this is called again.
     */
    fun setResults(list: List<ItemResult>) {
        results.clear()
        results.addAll(list)
        notifyDataSetChanged()
    }
}
