/*
 * Supplies exactly one row inflated from HomeMoreTitleBinding and binds no data to it, so the row
 * always shows the layout's static content.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMoreTitleBinding
import com.tools.app.base.BaseViewHolderWithBinding

class EmptyAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<HomeMoreTitleBinding>>() {


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<HomeMoreTitleBinding> {
        val binding =
            HomeMoreTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    /**
     * Left empty because the row carries no data; whatever the layout declares is shown unchanged.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<HomeMoreTitleBinding>,
        position: Int
    ) {

    }

    /**
     * Fixed at one, so the row appears once whatever else the list holds.
     */
    override fun getItemCount(): Int = 1

}
