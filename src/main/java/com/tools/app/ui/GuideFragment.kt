/*
 * Shows one onboarding page chosen by an integer argument, which picks a Lottie asset folder named
 * guide_ plus the index and the matching title and subtitle strings. The factory stores the index
 * in the arguments and onCreate reads it back. onViewCreated loads the animation and text, and
 * onResume starts playback each time the page resumes.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseFragment
import app.binding.GuideFragmentBinding

class GuideFragment : BaseFragment() {

	companion object Factory {
		@JvmStatic
		fun newInstance(paramIndex: Int): GuideFragment {
			val fragment = GuideFragment()
			fragment.arguments = Bundle().apply { putInt("param_index", paramIndex) }
			return fragment
		}
	}

	private val binding by lazy { GuideFragmentBinding.inflate(layoutInflater) }

	/**
	 * Both lists are read by index, so the argument must lie between 0 and 3.
	 */
	private val titles = listOf(R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3, R.string.guide_title_4)
	private val subtitles = listOf(R.string.guide_subtitle_1, R.string.guide_subtitle_2, R.string.guide_subtitle_3, R.string.guide_subtitle_4)

	private var index = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let {
			index = it.getInt("param_index", 0)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val path = "guide_${index}"
		binding.lottieView.imageAssetsFolder = "$path/images"
		binding.lottieView.setAnimation("$path/data.json")
		// A repeat count of 0 plays the animation once for each playAnimation call.
		binding.lottieView.repeatCount = 0

		binding.title.setText(titles[index])
		binding.subtitle.setText(subtitles[index])
	}

	override fun onResume() {
		super.onResume()
		binding.lottieView.playAnimation()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Returns the lazily inflated binding root, so every call hands back the same view.
		return binding.root
	}
}
