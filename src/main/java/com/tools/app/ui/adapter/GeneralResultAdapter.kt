/*
 * Renders an editable table with a fixed header at position 0, so adapter position n shows
 * contents[n - 1]. Each data row's text field carries a TextWatcher in its tag that writes typed
 * text back into contents. getContents therefore returns the edited values with no separate save
 * step. setContents replaces the whole list and redraws.
 */
package com.tools.app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GeneralResultItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

class GeneralResultAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<GeneralResultItemBinding>>() {

    private val contents = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<GeneralResultItemBinding> {
        return BaseViewHolderWithBinding(
            GeneralResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<GeneralResultItemBinding>, position: Int) {
        // Data rows show their adapter position as a 1-based index, e.g. position 3 shows "3"
        // beside contents[2].
        val index = if (position == 0) "序号" else position

        val content = if (position == 0) {
            "内容"
        } else {
            contents[position - 1]
        }
        val binding = holder.binding
        binding.index.text = index.toString()

        if (position == 0) {
            binding.headerContent.text = content
            binding.headerContent.visibility = View.VISIBLE
            // INVISIBLE keeps each view's space in the layout, unlike GONE.
            binding.content.visibility = View.INVISIBLE
        } else {
            binding.headerContent.visibility = View.INVISIBLE
            binding.content.visibility = View.VISIBLE
            // drop the watcher of this view's previous row before the new text is set
            (binding.content.tag as? TextWatcher)?.let { binding.content.removeTextChangedListener(it) }
            // The text is set before the new watcher is attached, so loading the row's own value
            // does not trigger a write-back.
            binding.content.setText(content)
            // Fixed at bind time. The watcher is removed at this view's next bind, so a reused
            // view never writes into the row it showed before.
            val contentIndex = position - 1
            binding.content.tag = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    // Replaces the string in place, so the list size and the item count never
                    // change while typing.
                    contents[contentIndex] = text
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }
            // The watcher is kept in the tag so the next bind of this view can find and remove it.
            binding.content.addTextChangedListener(binding.content.tag as TextWatcher)
        }
    }

    fun setContents(result: List<String>) {
        contents.clear()
        contents.addAll(result)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, so it reflects edits made in the fields.
     */
    fun getContents(): List<String> = contents

    /**
     * One extra row for the header, so empty contents still shows the header row.
     */
    override fun getItemCount(): Int = contents.size + 1

}
