/*
 * Shows a home list of banners, entry items, a spacer and more-items, chained into one
 * ConcatAdapter inside a four-column grid. onViewCreated builds the adapters, then initView sets
 * up the grid, fills the adapters from OcrHomeConfig and attaches them. It then collects
 * PaySdk.userState to swap the banner images whenever the user state changes. onVisible reports an
 * active event each time the page becomes visible.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.BaseFragment
import com.tools.app.common.OcrHomeConfig
import app.binding.HomeBinding
import com.tools.app.ui.adapter.BannerAdapter
import com.tools.app.ui.adapter.EmptyAdapter
import com.tools.app.ui.adapter.HomeMoreAdapter
import com.tools.app.ui.adapter.OcrEntryAdapter
import com.tools.pay.PaySdk
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ImageRecogFragment : BaseFragment() {

	private val mBinding by lazy { HomeBinding.inflate(layoutInflater) }

	private lateinit var mBannerAdapter: BannerAdapter
	private lateinit var mImageRecogAdapter: OcrEntryAdapter
	private lateinit var mMoreTitleAdapter: EmptyAdapter
	private lateinit var mMoreAdapter: HomeMoreAdapter
	private lateinit var mAdapter: ConcatAdapter

	/**
	 * Positions 0 to 2 of the combined list take all 4 spans and every later position takes 1, so
	 * the items after them sit four to a row.
	 */
	private class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
		override fun getSpanSize(position: Int): Int {
			return if (position == 0 || position == 1 || position == 2) 4 else 1
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val activity = requireContext() as MainActivity
		mBannerAdapter = BannerAdapter(activity)
		mImageRecogAdapter = OcrEntryAdapter(activity)
		mMoreTitleAdapter = EmptyAdapter()
		mMoreAdapter = HomeMoreAdapter(activity)

		// The argument order sets the on-screen order, and so decides which items fill the
		// full-width positions 0 to 2.
		mAdapter = ConcatAdapter(mBannerAdapter, mImageRecogAdapter, mMoreTitleAdapter, mMoreAdapter)
		initView()
	}

	override fun onVisible() {
		super.onVisible()
		FunReportSdk.get().activeEvent("home_t_x")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return mBinding.root
	}

	private fun initView(): Job {
		mBinding.refreshLayout.setEnableRefresh(false)
		mBinding.refreshLayout.setEnableLoadMore(false)

		val layoutManager = GridLayoutManager(requireContext(), 4)
		layoutManager.spanSizeLookup = HeaderSpanSizeLookup()
		mBinding.recyclerView.layoutManager = layoutManager

		mMoreAdapter.setItems(OcrHomeConfig.imageRecogItems)
		mBannerAdapter.setImages(OcrHomeConfig.bannerImages)
		mBinding.recyclerView.adapter = mAdapter

		// Runs in the view lifecycle scope, so collection stops when the view is destroyed.
		return viewLifecycleOwner.lifecycleScope.launch {
			PaySdk.userState.collect {
				if (it?.isVip == true) {
					// A VIP user gets banner entries 1 and 2 only, since the end index 3 is
					// exclusive; bannerImages needs at least three entries. A null state takes the
					// else branch.
					mBannerAdapter.setImages(OcrHomeConfig.bannerImages.subList(1, 3))
				} else {
					mBannerAdapter.setImages(OcrHomeConfig.bannerImages)
				}
			}
		}
	}
}
