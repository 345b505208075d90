/*
 * Screen for the current subscription. SubInfoLoader.load fills it in once on create and again
 * after every cancel attempt. The cancel button calls PaySdk.unsubscribe and shows a toast with
 * the outcome.
 */
package com.tools.pay.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ActivitySubInfoBinding
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.SubInfoLoader
import core.Toaster
import kotlinx.coroutines.launch

/**
 * 订阅信息：开通时间、扣款金额、扣款方式，订阅中可取消订阅
 */
class SubInfoActivity : AppCompatActivity() {

    lateinit var mBinding: ActivitySubInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySubInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.back.setOnClickListener { finish() }
        // Nothing in this class enables the button again, so it stays off unless
        // SubInfoLoader.load turns it on.
        mBinding.btnCancel.isEnabled = false
        mBinding.btnCancel.setOnClickListener {
            mBinding.btnCancel.isEnabled = false
            lifecycleScope.launch {
                val result = PaySdk.unsubscribe()
                // A null result or null info counts as failure; only isActive() returning true
                // shows the success toast.
                if (result?.info?.isActive() == true) {
                    Toaster.show(getString(R.string.pay_sdk_unsubscribe_success))
                } else {
                    Toaster.show(getString(R.string.pay_sdk_unsubscribe_fail))
                }
                // Runs after either toast, so the screen is reloaded whatever the outcome.
                SubInfoLoader.load(this@SubInfoActivity)
            }
        }
        lifecycleScope.launch {
            SubInfoLoader.load(this@SubInfoActivity)
        }
    }
}
