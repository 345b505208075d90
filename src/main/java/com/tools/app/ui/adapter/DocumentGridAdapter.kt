/*
 * Lists folders and scanned documents as grid cells and tracks which documents are checked for
 * batch actions. setData and sort keep two source lists, folders and files, in comparator order.
 * filter then rebuilds displayed from them, and displayed is the only list the view reads. Taps go
 * out through FileCheckListener: the checker reports a check change with the tapped view's screen
 * position, and the cell body reports a plain open. Selection mode greys folder icons and makes
 * folder checker taps do nothing.
 */
package com.tools.app.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentGridItemBinding
import app.files.LocalFileMover
import app.listener.FileCheckListener
import com.bumptech.glide.Glide
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.formatDateTime
import com.tools.app.common.formatFileSize
import java.util.Collections

class DocumentGridAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<DocumentGridItemBinding>>() {

    private val folders = ArrayList<LocalFileMover>()
    private val files = ArrayList<LocalFileMover>()
    /**
     * Rows shown by the view. filter rebuilds this list, and clearSelection and selectAll also
     * work on it.
     */
    private val displayed = ArrayList<LocalFileMover>()
    private var selectionMode = false
    private var keyword = ""
    private var listener: FileCheckListener? = null
    private var comparator: Comparator<LocalFileMover>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<DocumentGridItemBinding> {
        val binding = DocumentGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<DocumentGridItemBinding>,
        position: Int
    ) {
        val item = displayed[position]
        val binding = holder.binding
        binding.name.text = item.file.name
        // Folders show a more-options icon in the checker slot instead of a radio button, and they
        // show a greyed icon while documents are being selected.
        if (item.file.isDirectory) {
            binding.icon.run {
                setBackgroundColor(Color.WHITE)
                binding.checker.setImageResource(R.drawable.ic_folder_more)
                if (selectionMode) {
                    setImageResource(R.drawable.ic_folder_disabled)
                } else {
                    setImageResource(R.drawable.ic_folder)
                }
            }
        } else {
            val document = item.document
            if (null != document) {
                binding.size.text = formatFileSize(document.size)
                Glide.with(binding.icon).load(document.firstImagePath).into(binding.icon)
            }
            binding.checker.setImageResource(R.drawable.doc_radio_btn)
        }
        binding.time.text = formatDateTime(item.file.lastModified())
        binding.checker.isSelected = item.checked
        binding.checker.setOnClickListener { onItemClick(item, it) }
        binding.root.setOnClickListener { onRootClick(item, it) }
    }

    private fun onItemClick(item: LocalFileMover, view: View) {
        // Only files toggle their check. A folder tap keeps its flag and, outside selection mode,
        // still reaches the listener, with the tapped view's screen position stored in xy as x
        // then y.
        if (item.file.isFile) {
            item.checked = !item.checked
        } else {
            if (selectionMode) {
                return
            }
        }
        val xy = intArrayOf(0, 0)
        view.getLocationOnScreen(xy)
        listener?.onFileChecked(item, item.checked, xy)
        notifyDataSetChanged()
    }

    private fun onRootClick(item: LocalFileMover, view: View) {
        listener?.onFileClicked(item)
    }

    fun setData(
        folder: List<LocalFileMover>,
        file: List<LocalFileMover>,
        comparator: Comparator<LocalFileMover>?
    ) {
        folders.clear()
        folders.addAll(folder)
        files.clear()
        files.addAll(file)
        // A null argument falls back to the comparator stored by the previous sort call.
        sort(comparator ?: this.comparator)
    }

    fun clearSelection() {
        // Only rows that are currently displayed change; items hidden by the keyword keep their
        // checked state.
        displayed.forEach { it.checked = false }
        notifyDataSetChanged()
    }

    fun selectAll() {
        displayed.forEach { it.checked = true }
        notifyDataSetChanged()
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    fun filter(keyword: String) {
        this.keyword = keyword.trim()
        displayed.clear()
        // An empty or blank keyword shows every folder, then every file. Any other keyword shows
        // only files whose name contains it, and folders are left out. The match is
        // case-sensitive, so "scan" matches "scan_01.pdf" but not "Scan_01.pdf".
        if (TextUtils.isEmpty(this.keyword)) {
            displayed.addAll(folders)
            displayed.addAll(files)
        } else {
            files.forEach {
                val name = it.file.name
                if (name.contains(this.keyword)) {
                    displayed.add(it)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun sort(comparator: Comparator<LocalFileMover>?) {
        this.comparator = comparator

        Collections.sort(folders, comparator)
        Collections.sort(files, comparator)

        displayed.clear()
        // Reapplying the saved keyword keeps any active search in place after reordering.
        filter(keyword)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return displayed.size
    }

    fun setListener(listener: FileCheckListener) {
        this.listener = listener
    }
}
