/*
 * Shows a two-column grid of items under one full-width header row, with the header and item
 * adapters joined in a ConcatAdapter. onViewCreated builds the adapters before initView, which
 * needs them for the spacing decoration, the item list and header refreshes. The header is rebound
 * when the pay user state reports a VIP user or when a VipUpdate event arrives. The view comes
 * from a lazily inflated binding, so onCreateView and initView share one instance.
 */
package com.tools.app.ui

import app.binding.FragmentOcrAllBinding
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.BaseFragment
import com.tools.app.common.Event
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.dpToPxInt
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.adapter.HomeItemAdapter
import com.tools.app.ui.adapter.OcrAllHeaderAdapter
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OcrAllFragment : BaseFragment() {
    private lateinit var mHeaderAdapter: OcrAllHeaderAdapter
    private lateinit var mItemAdapter: HomeItemAdapter
    private lateinit var mAdapter: ConcatAdapter

    // 绑定类的 inflate 方法按名称反射查找
    private val binding by lazy {
        FragmentOcrAllBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentOcrAllBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        mHeaderAdapter = OcrAllHeaderAdapter(requireContext() as MainActivity)
        mItemAdapter = HomeItemAdapter(requireContext() as MainActivity)
        // Header rows come first in the combined list, so combined position 0 is the header row
        // that SpanSizeLookup widens.
        mAdapter = ConcatAdapter(mHeaderAdapter, mItemAdapter)
        initView()
    }

    private fun initView() {
        with(binding) {
            // Pull-to-refresh and load-more are both switched off, so the refresh layout only
            // wraps the list.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            val layoutManager = GridLayoutManager(requireContext(), 2)
            layoutManager.setSpanSizeLookup(SpanSizeLookup())
            recyclerView.layoutManager = layoutManager

            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only the final combined position gets the extra 30dp bottom space; for
                    // example, with 5 rows itemCount minus 1 is 4, so only position 4 matches.
                    if (parent.getChildAdapterPosition(view) >= mAdapter.itemCount - 1) {
                        outRect.bottom = 30.dpToPxInt()
                    }
                }
            })

            mItemAdapter.setItems(OcrHomeConfig.getAllItems())
            recyclerView.adapter = mAdapter

            // 先收集 VIP 状态流
            viewLifecycleOwner.lifecycleScope.launch {
                PaySdk.userState.collectLatest {
                    // A null state or a non-VIP state leaves the header untouched; only isVip true
                    // triggers a rebind.
                    if (it?.isVip == true) {
                        mHeaderAdapter.notifyItemChanged(0)
                    }
                }
            }
            observeEvent(Event.VipUpdate) {
                mHeaderAdapter.notifyItemChanged(0)
            }
        }
    }


    class SpanSizeLookup() : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Position 0, the header, spans both columns; every other position takes one span, so
            // items sit two per row.
            return if (position == 0) 2 else 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onVisible() {
        super.onVisible()
        // Sends the home_w_p activity event each time the fragment becomes visible.
        FunReportSdk.get().activeEvent("home_w_p")
    }
}
