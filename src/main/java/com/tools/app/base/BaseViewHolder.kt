/*
 * ViewHolder that runs an optional setup block once, during construction.
 */
package com.tools.app.base

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(
    itemView: View,
    initBlock: (() -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    init {
        // Runs before views is assigned, because initializers execute in declaration order.
        initBlock?.invoke()
    }

    private val views = SparseArray<View?>()
}
