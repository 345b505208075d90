/*
 * Shows name/value pairs from an insertion-ordered LinkedMap, with position i showing the i-th key
 * and its value. When editable is set, each value field gets a TextWatcher that writes typed text
 * back into the map under that row's key. getResults then returns the edits. setResults keeps the
 * caller's map itself and redraws, while setEditable only stores the flag for later binds.
 */
package com.tools.app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOcrGeneralResultBinding
import com.tools.app.base.BaseViewHolderWithBinding
import org.apache.commons.collections4.map.LinkedMap

class OcrResultAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemOcrGeneralResultBinding>>() {
    /**
     * LinkedMap allows lookup by index: get(int) gives the key at that index and getValue(int)
     * gives its value.
     */
    private var results: LinkedMap<String, String> = LinkedMap()

    private var editable = false

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemOcrGeneralResultBinding>, position: Int) {
        val binding = holder.binding
        // 名称
        binding.name.text = results.get(position)
        // drop the watcher of this view's previous row before the new text is set
        (binding.value.tag as? TextWatcher)?.let { binding.value.removeTextChangedListener(it) }
        // Cleared so a non-editable bind leaves no watcher reference in the tag.
        binding.value.tag = null
        // 值
        binding.value.setText(results.getValue(position))
        // 设置可编辑
        if (editable) {
            binding.value.isFocusableInTouchMode = true
            binding.value.focusable = View.FOCUSABLE
            binding.value.tag = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val value = s.toString()
                    // The key is looked up when the edit happens, using the position captured at
                    // bind time.
                    val name = results.get(position)
                    // put on an existing key replaces its value without moving it, so size and row
                    // order stay the same.
                    results.put(name, value)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }
            // Kept in the tag so the next bind of this view can detach it.
            binding.value.addTextChangedListener(binding.value.tag as TextWatcher)
        } else {
            binding.value.isFocusableInTouchMode = false
            // Without touch focus the field cannot be edited, so the map stays unchanged.
            binding.value.focusable = View.NOT_FOCUSABLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemOcrGeneralResultBinding> {
        return BaseViewHolderWithBinding(
            ItemOcrGeneralResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return results.size
    }

    fun setResults(result: LinkedMap<String, String>) {
        // The map is stored by reference, so edits made in the list show up in the caller's map.
        results = result
        notifyDataSetChanged()
    }

    fun getResults(): LinkedMap<String, String> = results

    fun setEditable(value: Boolean) {
        // Takes effect only at the next bind, so set it before setResults or refresh afterwards.
        editable = value
    }
}
