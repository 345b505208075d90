/*
 * Shows the count types in a four-column grid: onCreate sets the lazily inflated binding's root as
 * the content, then gives the RecyclerView a CountTypeAdapter and a GridLayoutManager whose span
 * lookup asks that same adapter for each position's view type.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ChooseCountTypeBinding
import com.tools.app.base.BaseActivity
import com.tools.app.ui.adapter.CountTypeAdapter

class ChooseCountTypeActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseCountTypeActivity::class.java))
        }
    }

    // The binding's static inflate method is looked up by name
    private val binding: ChooseCountTypeBinding by lazy {
        ChooseCountTypeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ChooseCountTypeBinding
    }

    /**
     * Holds the adapter instance that onCreate attaches, so span sizes always follow that
     * adapter's current view types.
     */
    class CountTypeSpanLookup(private val adapter: CountTypeAdapter) : GridLayoutManager.SpanSizeLookup() {
        // Items of view type 0 take the full row of 4 columns
        override fun getSpanSize(position: Int): Int {
            val viewType = adapter.getItemViewType(position)
            // For example, an item of type 0 followed by five items of other types gives three
            // rows: the type 0 item alone, then four items, then the fifth.
            return if (viewType == 0) 4 else 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val adapter = CountTypeAdapter()
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.setSpanSizeLookup(CountTypeSpanLookup(adapter))
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
    }
}
