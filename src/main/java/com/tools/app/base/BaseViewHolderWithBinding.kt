/*
 * Uses the binding's root as the item view and runs the block with the binding as receiver.
 */
package com.tools.app.base

import androidx.viewbinding.ViewBinding

open class BaseViewHolderWithBinding<VB : ViewBinding> constructor(
    val binding: VB,
    block: (VB.() -> Unit)? = null
) : BaseViewHolder(
    binding.root,
    { block?.invoke(binding) }
)
