/*
 * Plays one banner animation, whose assets are chosen by an index kept in the fragment arguments.
 * When a single pass ends, it waits one second and calls a Listener. It uses its own listener if
 * one was given, or otherwise the one held by the pay banner pager's adapter.
 */
package com.tools.app.ui

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentPayBannerBinding
import com.hnmg.scanner.go.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayBannerFragment(
    index: Int,
    val listener: Listener? = null
): Fragment() {
    /**
     * Gives index 0 when no index is passed.
     */
    constructor() : this(0)

    // kept in the arguments, which the system hands back to a fragment it recreates
    init { arguments = Bundle().apply { putInt("index", index) } }
    /**
     * Read on each use, so the value stored in the arguments always wins over the constructor
     * parameter.
     */
    private val index get() = requireArguments().getInt("index")

    interface Listener{
        fun onFinished()
    }
    private lateinit var mBinding: FragmentPayBannerBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPayBannerBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Starts the animation each time the fragment resumes.
        mBinding.lottieView.playAnimation()
    }

        override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews(){

        // With index 2, for example, the animation loads from pay_sdk_banner2/data.json and takes
        // its images from pay_sdk_banner2/images.
        val assetPath = "pay_sdk_banner${index}"
        mBinding.lottieView.imageAssetsFolder = "${assetPath}/images"

        mBinding.lottieView.setAnimation(
            "${assetPath}/data.json"
        )

        // No repeats, so the end callback fires after a single pass.
        mBinding.lottieView.repeatCount = 0

        mBinding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // a recreated fragment has no listener of its own: the pager's adapter holds the activity's
                (listener ?: (activity?.findViewById<ViewPager2>(R.id.viewpager)?.adapter as? VipActivity.PayBannerAdapter)?.listener)?.let {
                    // The fragment's lifecycleScope cancels the delayed callback if the fragment
                    // is destroyed within that second.
                    lifecycleScope.launch {
                        delay(1000)
                        it.onFinished()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
}
