/*
 * Shows a membership purchase screen with a banner pager, privilege icons, a comment list read
 * from an asset, and SKUs fetched from PaySdk for the chosen payment channel. initData picks one
 * of two layouts. payType 1 lists every SKU of the channel in SkuAdapter. payType 2 is used when
 * each non-empty channel holds exactly two SKUs with the same getSkuKey; it hides that list and
 * picks between the two with the coupon checkbox. Channel clicks go through selectChannel, then
 * refreshSkus, which refills the adapter and calls updatePayButton, which also rebuilds the
 * agreement text.
 */
package com.tools.app.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.CommentItemBinding
import app.binding.PayMethodBinding
import app.binding.VipActivityBinding
import app.binding.VipPayItemBinding
import app.shape.ShapeFactory
import com.`fun`.report.sdk.FunReportSdk
import com.hnmg.scanner.go.R
import com.tools.app.CountDownManager
import com.tools.app.PermissionTool
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AppFeatures
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.PermissionManager
import com.tools.app.common.clipRoundRectDp
import com.tools.app.common.dpToPx
import com.tools.app.common.dpToPxInt
import com.tools.app.common.formatCentToYuan
import com.tools.app.common.getUnitPrice
import com.tools.app.common.periodUnit
import com.tools.app.common.getScreenWidth
import com.tools.app.common.skuDescription
import com.tools.app.common.gson
import com.tools.app.common.showToast
import com.tools.app.common.showToastResource
import com.tools.app.ui.dialog.LoginDialog
import com.tools.app.utils.AssetReader
import com.tools.app.utils.SpanUtils
import com.tools.pay.PaySdk
import com.tools.pay.ui.VipAccountDialog
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.PurchaseOrder

class VipActivity : BaseActivity() {

    companion object {
        /**
         * Held statically so the caller's callback outlives the launch. showPaySuccess invokes it
         * and then clears it, and onDestroy clears it too, so each stored callback fires at most
         * once.
         */
        var onPaySuccess: (() -> Unit)? = null

        /**
         * The tag is later used in the success event name, and an empty tag sends no tag event. A
         * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun start(context: Context, tag: String = "") {
            val intent = Intent(context, VipActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("report_tag", tag)
            context.startActivity(intent)
        }

        /**
         * Works like start but stores the callback first. A second call before the first screen
         * finishes replaces the earlier callback.
         */
        fun startWithCallback(context: Context, tag: String, callback: () -> Unit) {
            onPaySuccess = callback
            val intent = Intent(context, VipActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("report_tag", tag)
            context.startActivity(intent)
        }
    }

    /**
     * Gives each item hMargin on both sides, so neighbours end up 2*hMargin apart. initView sizes
     * hMargin so that three items fill the screen width.
     */
    inner class SkuSpacingDecoration(private val hMargin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = hMargin
            outRect.left = hMargin
        }
    }

    inner class SkuViewHolder(val binding: VipPayItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * selectedPosition is not reset by setItems. After a channel switch the same index stays
     * selected, and selected() returns null if that index lies past the new list.
     */
    inner class SkuAdapter : RecyclerView.Adapter<SkuViewHolder>() {

        private val items: ArrayList<PurchaseOrder> = ArrayList()
        private var selectedPosition = 0

        override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
            val sku = items[position]
            val binding = holder.binding
            // Only the first row shows the new tag. The price is a yuan sign at size 15 followed
            // by the cent amount formatted as yuan.
            binding.root.isSelected = selectedPosition == position
            binding.newTag.visibility = if (position == 0) View.VISIBLE else View.GONE
            binding.name.text = sku.title
            binding.price.text = SpanUtils().append("￥").size(15, true)
                .append(sku.price.formatCentToYuan()).build()
            binding.price2.text = sku.skuDescription
            val strikeText = sku.strikeText
            // The strike-through flag is set or cleared on every bind because a recycled view
            // keeps the paint flags of the item it showed before.
            if (strikeText.isNullOrEmpty()) {
                binding.price2.paintFlags = binding.price2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.price2.paintFlags = binding.price2.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            holder.itemView.setOnClickListener {
                // adapterPosition is read at click time, because the position captured at bind
                // time can be stale. A full refresh redraws both the old and the new selected row,
                // and updatePayButton then shows the new choice.
                selectedPosition = holder.adapterPosition
                notifyDataSetChanged()
                updatePayButton()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
            val binding = VipPayItemBinding.inflate(LayoutInflater.from(this@VipActivity), parent, false)
            return SkuViewHolder(binding)
        }

        fun setItems(value: List<PurchaseOrder>) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

        fun selected(): PurchaseOrder? {
            return items.getOrNull(selectedPosition)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Each of the pages gets AppFeatures.identity(position) and the shared listener; that
     * listener's onFinished advances the pager in initView.
     */
    class PayBannerAdapter(
        context: FragmentActivity,
        val listener: PayBannerFragment.Listener
    ) : FragmentStateAdapter(context) {
        /**
         * Must match the four indicator views and the modulo 4 used in the banner listener in
         * initView.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return PayBannerFragment(AppFeatures.identity(position), listener)
        }
    }

    /**
     * Row data that Gson parses from comments.json. Each tag string is read as text, text color
     * and background color, joined by '-'.
     */
    class Comment(
        @SerializedName("name") val name: String = "",
        @SerializedName("desc") val desc: String = "",
        @SerializedName("tags") val tags: Array<String> = emptyArray()
    ) {
        /**
         * Arrays compare by reference, so equals and hashCode use contentEquals and
         * contentHashCode to compare tags by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Comment) return false

            if (name != other.name) return false
            if (desc != other.desc) return false
            if (!tags.contentEquals(other.tags)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            result = 31 * result + tags.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "Comment(name=$name, desc=$desc, tags=${tags.contentToString()})"
        }
    }

    class CommentAdapter(context: Context) : RecyclerView.Adapter<BaseViewHolderWithBinding<CommentItemBinding>>() {

        /**
         * Parsed once when the adapter is built, and a null result becomes an empty list.
         * ParameterizedTypeImpl(Comment::class.java) is passed as the target type of the list.
         */
        private val comments: List<Comment> = gson().fromJson<List<Comment>>(AssetReader.read(context, "comments.json"), ParameterizedTypeImpl(Comment::class.java)) ?: emptyList()

        override fun getItemCount(): Int {
            return comments.size
        }

        override fun onBindViewHolder(holder: BaseViewHolderWithBinding<CommentItemBinding>, position: Int) {
            val comment = comments[position]
            val binding = holder.binding
            // The avatar drawable is looked up by name, so position 3 looks for comment_avatar3.
            // getIdentifier returns 0 when no drawable has that name.
            binding.avatar.setImageResource(binding.avatar.context.resources.getIdentifier("comment_avatar$position", "drawable", binding.avatar.context.packageName))
            binding.name.text = comment.name
            binding.description.text = comment.desc

            val tags = comment.tags
            // Only one or two tags are shown, and zero or three or more tags hide both chips. Each
            // tag needs at least three '-' parts with valid colors, otherwise binding throws. For
            // example, "A-#FF0000-#FFEEEE" gives red text A on a pale pill.
            when (tags.size) {
                1 -> {
                    binding.tag0.visibility = View.VISIBLE
                    binding.tag1.visibility = View.GONE
                    val parts = tags[0].split("-")
                    binding.tag0.text = parts[0]
                    binding.tag0.setTextColor(Color.parseColor(parts[1]))
                    binding.tag0.background = ShapeFactory.createBuilder()
                        .setCornerRadius(16.dpToPxInt())
                        .setColor(Color.parseColor(parts[2]))
                        .build()
                }
                2 -> {
                    binding.tag0.visibility = View.VISIBLE
                    binding.tag1.visibility = View.VISIBLE
                    var parts = tags[0].split("-")
                    binding.tag0.text = parts[0]
                    binding.tag0.setTextColor(Color.parseColor(parts[1]))
                    binding.tag0.background = ShapeFactory.createBuilder()
                        .setCornerRadius(16.dpToPxInt())
                        .setColor(Color.parseColor(parts[2]))
                        .build()
                    parts = tags[1].split("-")
                    binding.tag1.text = parts[0]
                    binding.tag1.setTextColor(Color.parseColor(parts[1]))
                    binding.tag1.background = ShapeFactory.createBuilder()
                        .setCornerRadius(16.dpToPxInt())
                        .setColor(Color.parseColor(parts[2]))
                        .build()
                }
                else -> {
                    binding.tag0.visibility = View.GONE
                    binding.tag1.visibility = View.GONE
                }
            }

            // The last row hides its divider.
            binding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<CommentItemBinding> {
            val binding = CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolderWithBinding(binding)
        }
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    private lateinit var mBinding: VipActivityBinding

    private val skuAdapter = SkuAdapter()
    private val skus = ArrayList<PurchaseOrder>()
    // 0: WeChat Pay, 1: Alipay
    private var payChannel = -1
    /**
     * 1 is the classic list layout and 2 the coupon layout. The value stays 0 until initData's
     * fetch finishes; until then getSelectedSku reads the adapter and updatePayButton matches
     * neither branch.
     */
    private var payType = 0
    /**
     * Set only when the coupon layout is inflated and null in the classic layout, so every use is
     * null-safe.
     */
    private var payBinding: PayMethodBinding? = null
    private lateinit var indicator: List<View>
    /**
     * onPageSelected keeps this in step with the pager, and the banner listener advances it.
     */
    private var bannerIndex = 0
    private var reportTag = ""

    /**
     * In the coupon layout the channel's SKUs are sorted with SkuComparator. A checked coupon box
     * takes the first one and an unchecked box the last, so with two SKUs the box switches between
     * them. Other layouts use the adapter's selection.
     */
    private fun getSelectedSku(): PurchaseOrder? {
        return if (payType == 2) {
            val sortedSkus = skus.filter { it.channel == payChannel }.sortedWith(SkuComparator())
            if (payBinding?.couponCheck?.isChecked == true) {
                sortedSkus.firstOrNull()
            } else {
                sortedSkus.lastOrNull()
            }
        } else {
            skuAdapter.selected()
        }
    }

    private fun initCouponStyle() {
        // Called only from initData when payType is 2. The stub's inflate() can succeed only once.
        mBinding.recyclerView.visibility = View.GONE
        val payBinding = PayMethodBinding.bind(mBinding.style2Stub.inflate())
        payBinding.alipayText.setOnClickListener {
            selectChannel(1)
            refreshSkus()
        }
        payBinding.wechatText.setOnClickListener {
            selectChannel(0)
            refreshSkus()
        }
        payBinding.couponCheck.isChecked = true
        payBinding.couponCheck.setOnCheckedChangeListener { _, _ ->
            updatePayButton()
        }
        // The coupon start time is stored the first time this runs. A stored value of 0 or less
        // counts as unset and is replaced by now.
        val couponStartTime = AppSettings.getCouponStartTime().takeIf {
            it > 0
        } ?: let {
            System.currentTimeMillis().also {
                AppSettings.setCouponStartTime(it)
            }
        }
        // The countdown runs 48 hours from the stored start. A start 10h ago leaves 38h. A start
        // 50h ago gives -2h, and a start in the future gives a negative elapsed; both reset the
        // start to now and count a full 48h.
        val couponDuration = TimeUnit.HOURS.toMillis(48)
        val elapsed = System.currentTimeMillis() - couponStartTime
        var remainTime = couponDuration - elapsed
        if (elapsed < 0 || remainTime <= 0) {
            AppSettings.setCouponStartTime(System.currentTimeMillis())
            remainTime = couponDuration
        }
        CountDownManager.start(this, remainTime, 1000L, CouponCountdownDisplay(payBinding), {})
        // Assigned last, so selectChannel and updatePayMethods see payBinding only after setup is
        // complete.
        this.payBinding = payBinding
    }

    private fun initData() {
        lifecycleScope.launch {
            // A null SKU list from PaySdk is treated as empty.
            val skuList = PaySdk.fetchSkuList() ?: emptyList()
            val wxSkus = skuList.filter { it.channel == 0 }
            val aliSkus = skuList.filter { it.channel == 1 }
            // Two SKUs that share a getSkuKey form the coupon pair.
            val isTwoSameSku: (List<PurchaseOrder>) -> Boolean = {
                it.size == 2 && getSkuKey(it[0]) == getSkuKey(it[1])
            }
            // Every channel that has SKUs must be such a pair. For example, WeChat with two
            // same-key SKUs and Alipay with three gives false and the classic layout. No SKUs at
            // all also gives false.
            val isSameSku = when {
                wxSkus.isNotEmpty() && aliSkus.isNotEmpty() -> {
                    isTwoSameSku(wxSkus) && isTwoSameSku(aliSkus)
                }
                wxSkus.isNotEmpty() -> {
                    isTwoSameSku(wxSkus)
                }
                aliSkus.isNotEmpty() -> {
                    isTwoSameSku(aliSkus)
                }
                else -> false
            }
            payType = if (isSameSku) 2 else 1
            if (payType == 2) {
                initCouponStyle()
            }
            // initCouponStyle has run by now, so updatePayMethods finds payBinding. refreshSkus
            // comes last so that its filter uses the channel just chosen.
            skus.clear()
            skus.addAll(skuList)
            updatePayMethods(aliSkus.isNotEmpty(), wxSkus.isNotEmpty())
            refreshSkus()
        }
        // A second coroutine runs LoadUserInfoBlock alongside the SKU fetch.
        lifecycleScope.launch(block = LoadUserInfoBlock())
        // Shows the default agreement texts before any SKU is known.
        updateAgreement(null)
    }

    private fun initView() {
        PaySdk.bindTouchTracking(mBinding.payBtn)
        mBinding.back.setOnClickListener { onBackPressed() }
        mBinding.findAccount.setOnClickListener {
            VipAccountDialog(this) {
                if (it) {
                    showToastResource(R.string.pay_sdk_welcome_vip)
                    showPaySuccess()
                } else {
                    showToastResource(R.string.pay_sdk_failed_to_find_account)
                }
            }.show()
        }
        mBinding.vipPrivilege1.text = AppFeatures.getVipPrivilegeText(0)
        mBinding.vipPrivilege2.text = AppFeatures.getVipPrivilegeText(1)
        mBinding.vipPrivilege3.text = AppFeatures.getVipPrivilegeText(2)
        mBinding.vipPrivilege4.text = AppFeatures.getVipPrivilegeText(3)
        mBinding.vipPrivilege1.setCompoundDrawablesWithIntrinsicBounds(0, AppFeatures.getVipIconRes(0), 0, 0);
        mBinding.vipPrivilege2.setCompoundDrawablesWithIntrinsicBounds(0, AppFeatures.getVipIconRes(1), 0, 0);
        mBinding.vipPrivilege3.setCompoundDrawablesWithIntrinsicBounds(0, AppFeatures.getVipIconRes(2), 0, 0);
        mBinding.vipPrivilege4.setCompoundDrawablesWithIntrinsicBounds(0, AppFeatures.getVipIconRes(3), 0, 0);
        val realItemWidth = 110.dpToPx()
        val screenWidth = getScreenWidth(this)
        // Splits the width left after a 26dp allowance and three 110dp items into six margins.
        // Example: 1080px at density 3 gives (1080 - 78 - 990) / 6 = 2px per side.
        val spaceWidth = (screenWidth - 26.dpToPx() - (realItemWidth * 3)) / 6
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.addItemDecoration(SkuSpacingDecoration(spaceWidth))
        mBinding.recyclerView.adapter = skuAdapter
        mBinding.alipay.clipRoundRectDp(5f)
        mBinding.alipay.setOnClickListener {
            selectChannel(1)
            refreshSkus()
        }
        mBinding.wechat.clipRoundRectDp(5f)
        mBinding.wechat.setOnClickListener {
            selectChannel(0)
            refreshSkus()
        }
        mBinding.payBtn.setOnClickListener { onPayClick() }
        indicator = listOf(mBinding.indicator0, mBinding.indicator1, mBinding.indicator2, mBinding.indicator3)
        // When a banner page finishes, the pager moves to the next of four pages, wrapping from 3
        // back to 0.
        mBinding.viewpager.adapter = PayBannerAdapter(this, object : PayBannerFragment.Listener {
            override fun onFinished() {
                bannerIndex = (bannerIndex + 1) % 4
                mBinding.viewpager.currentItem = bannerIndex
            }
        })
        // Manual swipes also update bannerIndex, so the next automatic advance continues from the
        // page on screen.
        mBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bannerIndex = position
                updateIndicators()
            }
        })
        // Tapping anywhere on the agreement row toggles the checkbox.
        mBinding.agreeLayer.setOnClickListener {
            val checked = mBinding.checkbox.isChecked
            mBinding.checkbox.isChecked = !checked
        }
        mBinding.commentsRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.commentsRecyclerView.adapter = CommentAdapter(this)
    }

    private fun onPayClick() {
        // When this feature check is true, a login dialog is shown instead of paying.
        if (AppFeatures.shouldShowVivoTrial()) {
            LoginDialog(this).show()
            return
        }
        FunReportSdk.get().activeEvent("d_y_b")
        // The click event is reported before this check. If no SKU is selected (empty list, or a
        // selection past its end), the click ends silently.
        val sku = getSelectedSku() ?: return
        // With the agreement unchecked, the user gets a toast and a 500 ms side-to-side shake of
        // the row, and no payment starts.
        if (mBinding.checkbox.isChecked.not()) {
            showToast(getString(R.string.pay_sdk_please_agree_pay_user_agreement))
            val animator = ObjectAnimator.ofFloat(mBinding.agreeLayer, View.TRANSLATION_X, -30f, 30f, -30f, 30f, 0f).apply {
                duration = 500
            }
            animator.start()
            return
        }
        // The channel is copied now so the success events name the channel that was paid with,
        // even if the user switches channel before the callback.
        val channelSnapshot = payChannel
        PaySdk.pay(this, sku, {
            showToastResource(R.string.pay_sdk_pay_success)
            if (reportTag.isNotEmpty()) {
                FunReportSdk.get().activeEvent("pay_" + reportTag + "_s")
            }
            when (channelSnapshot) {
                0 -> {
                    FunReportSdk.get().activeEvent("wx_z_f")
                }
                1 -> {
                    FunReportSdk.get().activeEvent("zfb_z_f")
                }
            }
            // Maps getSkuKey to an event name. Keys without a mapping, such as 3, send no SKU
            // events at all.
            val skuPay = when (getSkuKey(sku)) {
                0 -> "n_z_f"
                1 -> "j_z_f"
                2 -> "y_z_f"
                4 -> "zs_z_f"
                5 -> "z_z_f"
                else -> ""
            }
            if (skuPay.isNotEmpty()) {
                FunReportSdk.get().activeEvent(skuPay)
                when (channelSnapshot) {
                    0 -> {
                        FunReportSdk.get().activeEvent("wx_" + skuPay)
                    }
                    1 -> {
                        FunReportSdk.get().activeEvent("zfb_" + skuPay)
                    }
                }
            }
            showPaySuccess()
        })
    }

    private fun updatePayButton() {
        // With nothing selected, the button shows the plain label and returns before the agreement
        // is refreshed.
        val selectedSku = getSelectedSku() ?: let {
            mBinding.payBtn.setText(R.string.pay_vip_now)
            return
        }
        when (payType) {
            1 -> { // 传统样式
                val strRes = if (selectedSku.isTrial) R.string.pay_vip_trial_now else R.string.pay_vip_now_money
                mBinding.payBtn.text = SpanUtils.of(mBinding.payBtn).append(getString(strRes))
                    .append(selectedSku.price.formatCentToYuan())
                    .size(22, true).build()
                mBinding.payBtnBadge.visibility = View.GONE
                // The tip line appears only for trial SKUs when AppFeatures.isZhiWuMode() is true.
                // It shows price and period in a highlight color between three string parts.
                if (AppFeatures.isZhiWuMode() && selectedSku.isTrial) {
                    mBinding.payBtnTip.visibility = View.VISIBLE
                    mBinding.payBtnTip.text = SpanUtils()
                        .append(getString(R.string.pay_btn_top_tip_part1))
                        .append("¥${selectedSku.price.formatCentToYuan()}元")
                        .color(Color.parseColor("#D48E00"))
                        .append(getString(R.string.pay_btn_top_tip_part2))
                        .append("${selectedSku.period}")
                        .color(Color.parseColor("#D48E00"))
                        .append(getString(R.string.pay_btn_top_tip_part3))
                        .build()
                } else {
                    mBinding.payBtnTip.visibility = View.GONE
                }
            }
            2 -> { // 折扣卷样式
                mBinding.payBtnBadge.visibility = View.VISIBLE
                // The badge text is formatted with the selected SKU's getUnitPrice().
                mBinding.payBtnBadge.text = getString(R.string.pay_btn_badge_text, selectedSku.getUnitPrice())
                mBinding.payBtn.text = getString(R.string.pay_vip_now)
            }
        }
        updateAgreement(selectedSku)
    }

    /**
     * Only changes the selection state. Callers must call refreshSkus afterwards to refilter. It
     * updates both the classic buttons and the coupon ones, which are skipped while payBinding is
     * null.
     */
    private fun selectChannel(channel: Int) {
        payChannel = channel
        mBinding.alipay.isSelected = payChannel == 1
        mBinding.wechat.isSelected = payChannel == 0
        payBinding?.alipayText?.isSelected = payChannel == 1
        payBinding?.wechatText?.isSelected = payChannel == 0
    }

    private fun updateAgreement(sku: PurchaseOrder?) {
        // For skuType 2 the links switch to the vip terms and subscribe texts, and a line with the
        // period price and period unit is appended. A null SKU uses the plain agreement texts.
        val isShowVipTerms = sku?.skuType == 2
        val agreementClick = if (isShowVipTerms) "vip_terms" else "user_agreement"
        val privacyClick = if (isShowVipTerms) "vip_subscribe" else "privacy"
        val checkTip = getString(R.string.pay_sdk_vip_check_tip)
        val agreement = getString(if (isShowVipTerms) R.string.vip_terms else R.string.user_agreement)
        val privacy = getString(if (isShowVipTerms) R.string.vip_subscribe else R.string.privacy_policy)
        val afterSku = if (sku?.skuType == 2) getString(R.string.vip_pay_post, sku.periodPrice.formatCentToYuan(), sku.periodUnit) else ""
        // The text is checkTip, agreement, one joining character, privacy, then the suffix; that
        // one character is why the privacy span starts at +1. Example: checkTip length 8 and
        // agreement length 6 give the agreement span 8 to 14 and the privacy span from 15.
        val spannableString = SpannableStringBuilder(checkTip + agreement + "和" + privacy + afterSku)
        spannableString.setSpan(
            LinkSpan(agreementClick),
            checkTip.length,
            checkTip.length + agreement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            LinkSpan(privacyClick),
            checkTip.length + agreement.length + 1,
            checkTip.length + agreement.length + 1 + privacy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Every call resets the box to AppFeatures.isAdAllowed(), replacing any earlier tap.
        mBinding.checkbox.isChecked = AppFeatures.isAdAllowed()
        // The movement method is set so that taps on the text reach the link spans.
        mBinding.checkboxText.movementMethod = ClickSpanMovementMethod.getInstance()
        mBinding.checkboxText.text = spannableString
    }

    private fun updateIndicators() {
        for (i in indicator.indices) {
            indicator[i].isSelected = i == bannerIndex
        }
    }

    private fun updatePayMethods(aliEnable: Boolean, wxEnable: Boolean) {
        // The default channel depends on the layout: the coupon layout prefers WeChat (0) and the
        // classic layout prefers Alipay (1). With neither channel enabled, payChannel keeps its
        // old value (-1 at first), so refreshSkus shows no SKUs.
        if (payType == 2) {
            payBinding?.also {
                it.wechatText.visibility = if (wxEnable) View.VISIBLE else View.GONE
                it.alipayText.visibility = if (aliEnable) View.VISIBLE else View.GONE
            }
            if (wxEnable) {
                selectChannel(0)
            } else if (aliEnable){
                selectChannel(1)
            }
        } else {
            mBinding.wechat.visibility = if (wxEnable) View.VISIBLE else View.GONE
            mBinding.alipay.visibility = if (aliEnable) View.VISIBLE else View.GONE
            if (aliEnable) {
                selectChannel(1)
            } else if (wxEnable) {
                selectChannel(0)
            }
        }
    }

    private fun refreshSkus() {
        // Filters by the current channel and then refreshes the button. That refresh reads the new
        // selection, which may be null if the old index lies past the new list.
        skuAdapter.setItems(skus.filter { it.channel == payChannel })
        updatePayButton()
    }

    private fun showPaySuccess() {
        // Waits one second, runs the stored callback once and clears it, then closes the screen.
        // lifecycleScope cancels the coroutine if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1000L)
            onPaySuccess?.let {
                it.invoke()
                onPaySuccess = null
            }
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VipActivityBinding.inflate(layoutInflater)
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(mBinding.root)
        reportTag = intent.getStringExtra("report_tag") ?: ""
        // initView must run before initData, whose coroutine uses the adapter, the stub and the
        // bound views.
        initView()
        initData()
        FunReportSdk.get().activeEvent("d_y")
        // Outside the promotion channel, the phone state permission is requested with an
        // explanation string. Inside it, PermissionManager.grantAll() is called instead.
        if (AppFeatures.isPromotionChannel().not()) {
            PermissionTool.requestPermissions(
                this, arrayOf(Manifest.permission.READ_PHONE_STATE to getString(R.string.permission_apply_phone_state)),
                {}
            )
        } else {
            PermissionManager.instance.grantAll()
        }
        if (AppFeatures.isVipUser()) {
            // The flag and its event are recorded only the first time a VIP user opens this
            // screen.
            if (AppSettings.isIbuUser().not()) {
                AppSettings.setIbuUser(true)
                FunReportSdk.get().activeEvent("is_ibu_user")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static callback when the screen is destroyed, whether or not it ran. A new
        // screen needs startWithCallback again to get one.
        onPaySuccess = null
    }
}
