/*
 * Lists local files, each with a check box. The adapter keeps a full list and a keyword-filtered
 * visible list, and the visible list is what RecyclerView shows. setItems replaces and sorts both
 * lists, filter rebuilds the visible list from the full one, and sort orders both with the last
 * comparator it was given. Check state is stored on each LocalFileMover, so it survives filtering
 * and re-sorting. Clicks and toggles are reported through the FileCheckListener.
 */
package com.tools.app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ItemDocumentFileBinding
import app.files.LocalFileMover
import app.listener.FileCheckListener
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.formatDateTime
import com.tools.app.common.formatFileSize
import java.util.Collections
import java.util.Comparator

class DocumentFileAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemDocumentFileBinding>>() {
    private var allItems: MutableList<LocalFileMover> = ArrayList()
    /**
     * The subset of allItems shown on screen; positions in onBindViewHolder index this list.
     */
    private var visibleItems: MutableList<LocalFileMover> = ArrayList()
    private var listener: FileCheckListener? = null
    /**
     * The last non-null comparator passed to sort, reused when setItems gets null.
     */
    private var comparator: Comparator<LocalFileMover>? = null
    private var keyword: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemDocumentFileBinding> {
        return BaseViewHolderWithBinding(
            ItemDocumentFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemDocumentFileBinding>, position: Int) {
        val item = visibleItems[position]
        val binding = holder.binding
        binding.name.text = item.file.name
        binding.checker.isSelected = item.checked
        binding.time.text = formatDateTime(item.file.lastModified())

        // Size and thumbnail come only from the attached document. Without one, the size is
        // blanked and Glide's load is cleared, so a recycled row shows no old image.
        val document = item.document
        if (document != null) {
            binding.size.text = formatFileSize(document.size)
            Glide.with(binding.icon).load(document.firstImagePath)
                .into(binding.icon)
        } else {
            binding.size.text = ""
            Glide.with(binding.icon).clear(binding.icon)
        }

        binding.root.setOnClickListener {
            listener?.onFileClicked(item)
        }
        // Flips the item's own flag, reports the new value, then redraws all rows so the check box
        // reflects it.
        binding.checker.setOnClickListener {
            item.checked = !item.checked
            listener?.onFileChecked(item, item.checked)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = visibleItems.size

    fun setListener(listener: FileCheckListener) {
        this.listener = listener
    }

    fun setItems(result: List<LocalFileMover>, comparator: Comparator<LocalFileMover>?) {
        this.allItems.clear()
        this.visibleItems.clear()
        this.allItems.addAll(result)
        this.visibleItems.addAll(result)
        // When both comparators are null, the lists stay in input order and only a redraw happens.
        sort(comparator ?: this.comparator)
    }

    fun filter(keyword: String) {
        this.keyword = keyword
        visibleItems.clear()
        if (TextUtils.isEmpty(this.keyword)) {
            visibleItems.addAll(allItems)
        } else {
            for (item in allItems) {
                val name = item.file.name
                // Case-sensitive substring match on the file name. For the keyword "doc",
                // "doc_1.pdf" stays and "Doc.pdf" is dropped.
                if (name.contains(this.keyword)) {
                    visibleItems.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only visible items are changed, so items hidden by the current filter keep their check
     * state.
     */
    fun clearSelection() {
        visibleItems.forEach {
            it.checked = false
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        visibleItems.forEach {
            it.checked = true
        }
        notifyDataSetChanged()
    }

    fun sort(comparator: Comparator<LocalFileMover>?) {
        if (comparator != null) {
            this.comparator = comparator
            Collections.sort(visibleItems, comparator)
            Collections.sort(allItems, this.comparator)
        }
        notifyDataSetChanged()
    }

}
