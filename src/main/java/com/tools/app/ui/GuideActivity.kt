/*
 * Runs a four-page onboarding pager with dot indicators that follow the selected page, and a next
 * button that either advances the pager or, on the last page, stores a guide flag and opens
 * MainActivity. Every page change, from a swipe or from the button, goes through the page-change
 * callback, which updates currentPage and then the indicators. Back also opens MainActivity and
 * closes this screen.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import app.binding.ActivityGuideBinding

class GuideActivity : BaseActivity() {

	companion object Launcher {
		fun start(context: Context) {
			context.startActivity(Intent(context, GuideActivity::class.java))
		}
	}

	private val mBinding by lazy { ActivityGuideBinding.inflate(layoutInflater) }

	private var currentPage = 0

	private lateinit var indicator: List<View>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(mBinding.root)

		// The order must match the pager positions, because the view at index n is selected when
		// page n is shown.
		indicator = listOf(mBinding.indicator0, mBinding.indicator1, mBinding.indicator2, mBinding.indicator3)

		mBinding.viewPager.adapter = GuidePagerAdapter(this)
		mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				currentPage = position
				updateIndicators()
			}
		})

		mBinding.nextButton.setOnClickListener {
			// 3 is the last position of the four-item adapter, and only this path writes the guide
			// value of 1.
			if (currentPage == 3) {
				AppSettings.putInt("guide", 1)
				MainActivity.start(this)
				finish()
			} else {
				// The pre-increment moves, for example, from 1 to 2 before setting the pager, and
				// the callback then writes 2 again.
				mBinding.viewPager.currentItem = ++currentPage
			}
		}
	}

	override fun isTransparentStatusBar(): Boolean {
		return true
	}

	override fun onBackPressed() {
		MainActivity.start(this)
		finish()
	}

	private fun updateIndicators() {
		indicator.forEachIndexed { index, view ->
			view.isSelected = index == currentPage
		}
	}

	class GuidePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
		override fun getItemCount(): Int = 4

		override fun createFragment(position: Int): Fragment = GuideFragment.newInstance(AppFeatures.identity(position))
	}
}
