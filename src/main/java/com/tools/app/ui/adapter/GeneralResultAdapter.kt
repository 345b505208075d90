package com.tools.app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemGeneralResultBinding
import com.tools.app.base.BaseViewHolderWithBinding

class GeneralResultAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemGeneralResultBinding>>() {

    private val contents = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemGeneralResultBinding> {
        return BaseViewHolderWithBinding(
            ItemGeneralResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemGeneralResultBinding>, position: Int) {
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
            binding.content.visibility = View.INVISIBLE
        } else {
            binding.headerContent.visibility = View.INVISIBLE
            binding.content.visibility = View.VISIBLE
            binding.content.setText(content)
            val contentIndex = position - 1
            binding.content.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    contents[contentIndex] = text
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
    }

    fun setContents(result: List<String>) {
        contents.clear()
        contents.addAll(result)
        notifyDataSetChanged()
    }

    fun getContents(): List<String> = contents

    override fun getItemCount(): Int = contents.size + 1

}
