/*
 * Supplies one fixed row inflated from DocumentSpliterItemBinding, with no data and no click
 * handling. It only takes up space with that layout.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentSpliterItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

class PlaceholderAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<DocumentSpliterItemBinding>>() {


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<DocumentSpliterItemBinding> {
        val binding =
            DocumentSpliterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    /**
     * Nothing to bind, since the row shows only the layout's own static content.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<DocumentSpliterItemBinding>,
        position: Int
    ) {

    }

    /**
     * Always one row, so exactly one copy of the layout appears.
     */
    override fun getItemCount(): Int = 1

}
