/*
 * Lists language strings by their display name from getLanguageName and passes the raw string of a
 * tapped row to the listener. A dark flag turns rows white and half transparent as they bind.
 * setDarkMode does not redraw, so the flag must be set before rows bind or be followed by a
 * refresh.
 */
package com.tools.app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LangItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.getLanguageName

class LanguageAdapter: RecyclerView.Adapter<BaseViewHolderWithBinding<LangItemBinding>>() {

    private val languages = ArrayList<String>()
    private var listener: OnLanguageSelectedListener? = null
    /**
     * Read only in onBindViewHolder, so a change affects only rows bound after it.
     */
    private var dark = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<LangItemBinding> {
        return BaseViewHolderWithBinding(
            LangItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LangItemBinding>, position: Int) {
        val language = languages[position]
        val binding = holder.binding
        binding.lang.text = language.getLanguageName()

        // Dark mode sets white text and draws both the lang and line views at half opacity.
        if (dark) {
            binding.lang.setTextColor(Color.WHITE)
            binding.lang.alpha = 0.5f
            binding.line.alpha = 0.5f
        }

        binding.root.setOnClickListener {
            // The listener gets the stored string, not the display name shown in the row.
            listener?.onLanguageSelected(language)
        }
    }

    override fun getItemCount(): Int = languages.size

    fun setLanguages(languages: List<String>) {
        this.languages.clear()
        this.languages.addAll(languages)
        // Redraws every row, which also applies the current dark flag to all of them.
        notifyDataSetChanged()
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(lang: String)
    }

    fun setDarkMode(dark: Boolean) {
        this.dark = dark
    }

    fun setListener(listener: OnLanguageSelectedListener) {
        this.listener = listener
    }
}
