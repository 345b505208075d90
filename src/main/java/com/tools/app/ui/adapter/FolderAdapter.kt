/*
 * Lists folder rows, each with its name, the count returned by DocumentFiles.countDatabaseFiles,
 * and its modified time. allFolders holds every folder passed to setData, while folders is the
 * visible subset the view reads. filter and sort work on both lists, and each change ends in
 * notifyDataSetChanged. Taps go to FileCheckListener, either as an open or as a more-options
 * request carrying the button's screen position. setDisabled greys the icons and blocks the
 * more-options path.
 */
package com.tools.app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentFolderItemBinding
import app.files.LocalFileMover
import app.listener.FileCheckListener
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.DocumentFiles
import com.tools.app.common.formatDateTime
import java.util.Collections

class FolderAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<DocumentFolderItemBinding>>() {

    private val folders = ArrayList<LocalFileMover>()
    /**
     * The full list is kept so that clearing the keyword can restore every folder.
     */
    private val allFolders = ArrayList<LocalFileMover>()
    private var keyword = ""
    private var listener: FileCheckListener? = null
    private var disabled = false
    private var comparator: Comparator<LocalFileMover>? = null
    private var isEditing = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<DocumentFolderItemBinding> {
        return BaseViewHolderWithBinding(
            DocumentFolderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<DocumentFolderItemBinding>,
        position: Int
    ) {
        val item = folders[position]
        val binding = holder.binding
        binding.name.text = item.file.name +
                binding.root.context.getString(
                    R.string.count,
                    DocumentFiles.countDatabaseFiles(item.file)
                )
        // Folder rows never show a checker in this list.
        binding.checker.visibility = View.GONE
        if (disabled) {
            binding.icon.setImageResource(R.drawable.ic_folder_disabled)
        } else {
            binding.icon.setImageResource(R.drawable.ic_folder)
        }
        if (isEditing) {
            binding.folderMore.visibility = View.GONE
        } else {
            binding.folderMore.visibility = View.VISIBLE
            binding.folderMore.setOnClickListener { onFolderMoreClick(binding, item, it) }
        }
        binding.time.text = formatDateTime(item.file.lastModified())
        binding.root.setOnClickListener { onFolderClick(item, it) }
    }

    private fun onFolderMoreClick(
        binding: DocumentFolderItemBinding,
        item: LocalFileMover,
        view: View
    ) {
        // Disabled folders ignore the more-options button. The popup position is read from
        // binding.folderMore rather than from the view argument.
        if (disabled) {
            return
        }
        val xy = intArrayOf(0, 0)
        binding.folderMore.getLocationOnScreen(xy)
        listener?.onFileChecked(item, item.checked, xy)
    }

    private fun onFolderClick(item: LocalFileMover, view: View) {
        listener?.onFileClicked(item)
    }

    fun setData(result: List<LocalFileMover>, comparator: Comparator<LocalFileMover>? = null) {
        allFolders.clear()
        folders.clear()
        allFolders.addAll(result)
        folders.addAll(result)

        // Passing no comparator reuses the one stored by an earlier sort, so a refresh keeps the
        // current order.
        sort(comparator ?: this.comparator)
    }

    fun clearSelection() {
        // Resets only the flags of the folders currently visible.
        folders.forEach { it.checked = false }
        notifyDataSetChanged()
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        notifyDataSetChanged()
    }

    fun filter(keyword: String) {
        this.keyword = keyword.trim()
        folders.clear()
        // Only an empty or blank keyword brings rows back; any other keyword leaves the visible
        // list empty.
        if (TextUtils.isEmpty(this.keyword)) {
            folders.addAll(allFolders)
        }
        notifyDataSetChanged()
    }

    fun sort(comparator: Comparator<LocalFileMover>?) {
        // A null comparator keeps both the stored comparator and the current order, and only
        // refreshes the rows.
        if (null != comparator) {
            this.comparator = comparator
            Collections.sort(folders, comparator)
            Collections.sort(allFolders, comparator)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    fun setListener(listener: FileCheckListener) {
        this.listener = listener
    }
}
