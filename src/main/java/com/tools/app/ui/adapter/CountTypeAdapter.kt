/*
 * Shows a fixed, sectioned grid of counting choices. A static list mixes section headers with
 * tappable entries, and each row's type field tells RecyclerView which of two view holders to
 * create. Binding fills the text and icon from resource ids. Tapping an entry maps its text
 * resource to a tag through two parallel lookup lists and opens the OCR camera screen with that
 * tag. The list never changes after construction, so no notify calls are made.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountItemBinding
import app.binding.CountTitleBinding
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.factory.getCountTags
import com.tools.app.factory.getCountTitleIds
import com.tools.app.ui.OcrCameraActivity

class CountTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row of the list. Its type is compared against headerViewType and itemViewType.
     * drawableRes keeps its default 0 for headers because the header holder never reads it.
     */
    class CountItem(val type: Int, val textRes: Int, val drawableRes: Int = 0)

    private val itemViewType = 1
    private var headerViewType = 0
    /**
     * This list must stay declared after the two type fields, because property initializers run
     * top to bottom. If it were placed earlier, both fields would still read 0 and every row would
     * become a header. Three sections of 8, 4 and 5 entries give 20 rows, so position 9, for
     * example, is the second header.
     */
    private val items = arrayListOf(
        CountItem(headerViewType, R.string.title_count_0),
        CountItem(itemViewType, R.string.title_count_type_0_1, R.drawable.ic_count_0_1),
        CountItem(itemViewType, R.string.title_count_type_0_2, R.drawable.ic_count_0_2),
        CountItem(itemViewType, R.string.title_count_type_0_3, R.drawable.ic_count_0_3),
        CountItem(itemViewType, R.string.title_count_type_0_4, R.drawable.ic_count_0_4),
        CountItem(itemViewType, R.string.title_count_type_0_5, R.drawable.ic_count_0_5),
        CountItem(itemViewType, R.string.title_count_type_0_6, R.drawable.ic_count_0_6),
        CountItem(itemViewType, R.string.title_count_type_0_7, R.drawable.ic_count_0_7),
        CountItem(itemViewType, R.string.title_count_type_0_8, R.drawable.ic_count_0_8),

        CountItem(headerViewType, R.string.title_count_1),
        CountItem(itemViewType, R.string.title_count_type_1_1, R.drawable.ic_count_1_1),
        CountItem(itemViewType, R.string.title_count_type_1_2, R.drawable.ic_count_1_2),
        CountItem(itemViewType, R.string.title_count_type_1_3, R.drawable.ic_count_1_3),
        CountItem(itemViewType, R.string.title_count_type_1_4, R.drawable.ic_count_1_4),

        CountItem(headerViewType, R.string.title_count_2),
        CountItem(itemViewType, R.string.title_count_type_2_1, R.drawable.ic_count_2_1),
        CountItem(itemViewType, R.string.title_count_type_2_2, R.drawable.ic_count_2_2),
        CountItem(itemViewType, R.string.title_count_type_2_3, R.drawable.ic_count_2_3),
        CountItem(itemViewType, R.string.title_count_type_2_4, R.drawable.ic_count_2_4),
        CountItem(itemViewType, R.string.title_count_type_2_5, R.drawable.ic_count_2_5)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the header value gets the icon holder.
        return if (viewType == headerViewType) {
            TextCountViewHolder(CountTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            IconCountViewHolder(CountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's runtime class, which onCreateViewHolder chose from the row type, decides
        // which bind runs.
        if (holder is TextCountViewHolder) {
            holder.bind(items[position])
        } else if (holder is IconCountViewHolder) {
            holder.bind(items[position])
        }
    }

    inner class TextCountViewHolder(
        binding: CountTitleBinding,
        block: ((CountTitleBinding) -> Unit)? = null
    ) : BaseViewHolderWithBinding<CountTitleBinding>(binding, block) {

        fun bind(item: CountItem) {
            binding.title.text = binding.title.context.getString(item.textRes)
        }
    }

    inner class IconCountViewHolder(
        binding: CountItemBinding,
        block: ((CountItemBinding) -> Unit)? = null
    ) : BaseViewHolderWithBinding<CountItemBinding>(binding, block) {

        fun bind(item: CountItem) {
            binding.image.setImageResource(item.drawableRes)
            binding.text.text = binding.text.context.getString(item.textRes)
            binding.root.setOnClickListener { openCountType(item, it) }
        }

        private fun openCountType(item: CountItem, view: View) {
            // The title ids and the tags are matched by index. Each entry's textRes must therefore
            // appear in getCountTitleIds, and getCountTags must have an element at that same
            // index.
            val index = getCountTitleIds().indexOf(item.textRes)
            val tag = getCountTags()[index]
            OcrCameraActivity.start(view.context, tag)
        }
    }
}
