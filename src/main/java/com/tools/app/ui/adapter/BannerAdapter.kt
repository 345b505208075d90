/*
 * Supplies a RecyclerView with one row that holds an image carousel. Binding the row builds an
 * ImageBannerAdapter over the images list and styles the banner's indicator and corners. setImages
 * refills that list and notifies the banner adapter. Each tap on a slide checks the VIP status
 * from PaySdk before it opens a screen.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBannerBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.dpToPx
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.VipActivity
import com.tools.pay.PaySdk
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class BannerAdapter(private val activity: MainActivity) : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemBannerBinding>>() {

    /**
     * Drawable resource ids, one per slide. This list object is passed to each ImageBannerAdapter,
     * so setImages edits the list the banner was built with.
     */
    private val images = ArrayList<Int>()
    /**
     * Null until the row is first bound; until then setImages only fills images.
     */
    private var bannerAdapter: ImageBannerAdapter? = null

    class ImageBannerAdapter(private val activity: MainActivity, data: List<Int>) : BannerImageAdapter<Int>(data) {
        override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.imageView.setImageResource(data)
            holder.imageView.setOnClickListener {
                // Non-VIP users go to VipActivity whichever slide they tap. VIP users get a camera
                // mode chosen by slide position, and positions past 1 do nothing.
                if (PaySdk.isVip()) {
                    when (position) {
                        0 -> OcrCameraActivity.start(activity, "wz")
                        1 -> OcrCameraActivity.start(activity, "tysb")
                    }
                } else {
                    VipActivity.start(activity)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemBannerBinding> {
        return BaseViewHolderWithBinding(
            ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemBannerBinding>, position: Int) {
        // A new banner adapter is created on every bind and stored, so setImages notifies the one
        // that is attached now.
        bannerAdapter = ImageBannerAdapter(activity, images)
        holder.binding.banner.apply {
            setAdapter(bannerAdapter)
            setIndicator(RectangleIndicator(holder.binding.banner.context))
            setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            // Takes the indicator margins, sets them to right 15dp and bottom 5dp, and applies
            // them back.
            val margins = indicatorConfig.margins
            margins.rightMargin = dpToPx(15)
            margins.bottomMargin = dpToPx(5)
            setIndicatorMargins(margins)
            setBannerRound(dpToPx(8).toFloat())
        }
    }

    /**
     * Always exactly one row, which holds the whole carousel.
     */
    override fun getItemCount(): Int = 1

    fun setImages(list: List<Int>?) {
        images.clear()
        bannerAdapter?.notifyDataSetChanged()
        images.addAll(list ?: emptyList())
        bannerAdapter?.notifyDataSetChanged()
    }
}
