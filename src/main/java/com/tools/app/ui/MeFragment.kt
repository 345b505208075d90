/*
 * Builds the "Me" tab: avatar sign-in, VIP entry points, shortcuts to documents and OCR, about,
 * the support call, feedback, sharing and logout. Login state is read from AppSettings, where a
 * null avatar URL means signed out. updateUser redraws the avatar, name and logout button from it
 * when the view is created and after each LoginEvent. VIP state is collected from PaySdk.userState
 * for the view's lifetime and drives updateVip.
 */
package com.tools.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.MeFragmentBinding
import app.dialog.MessageDialog
import com.hnmg.scanner.go.R
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseFragment
import com.tools.app.common.LoginEvent
import com.tools.app.common.loadImage
import com.tools.app.common.logoutAndExit
import com.tools.app.common.openFeedback
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.dialog.CallDialog
import com.tools.app.ui.dialog.LoginDialog
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * “我的”页：头像登录、会员中心、我的文档、关于、联系客服、意见反馈、分享、退出登录
 */
class MeFragment : BaseFragment() {

    /**
     * Inflated once per fragment instance, so onCreateView returns the same root every time.
     */
    private val binding by lazy { MeFragmentBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.avatar.setOnClickListener {
            // A tap only opens the login dialog while signed out; once signed in, the avatar does
            // nothing.
            if (AppSettings.getAvatarUrl() == null) LoginDialog(requireContext()).show()
        }
        // The card, the centre entry and the pay button share one listener that opens the VIP
        // screen.
        val openVip = View.OnClickListener { VipActivity.start(requireContext()) }
        binding.vipCard.setOnClickListener(openVip)
        binding.vipCenter.setOnClickListener(openVip)
        binding.vipPay.setOnClickListener(openVip)
        binding.myDocuments.setOnClickListener { MainActivity.start(requireContext(), "DOC") }
        binding.ocr.setOnClickListener { MainActivity.start(requireContext(), "OCR") }
        binding.about.setOnClickListener { startActivity(Intent(requireContext(), AboutActivity::class.java)) }
        binding.contact.setOnClickListener { CallDialog(getString(R.string.contact_phone), requireContext()).show() }
        binding.feedback.setOnClickListener { openFeedback(requireContext()) }
        binding.share.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, getString(R.string.app_name)))
            }
            startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
        }
        binding.logout.setOnClickListener {
            MessageDialog(requireContext())
                .setContent(getString(R.string.logout_confirm))
                .setLeftButton(getString(R.string.cancel))
                .setRightButton(getString(R.string.logout)) { logoutAndExit(requireContext()) }
                .show()
        }
        // Login changes AppSettings, so the whole user section is re-read from it.
        observeEvent(LoginEvent) { updateUser() }
        // Uses the view lifecycle scope, so collection stops when the view is destroyed;
        // collectLatest drops an update still in progress if a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null user state counts as non-VIP.
            PaySdk.userState.collectLatest { updateVip(it?.isVip == true) }
        }
        // Draws the current state immediately instead of waiting for a login event.
        updateUser()
    }

    private fun updateUser() {
        val url = AppSettings.getAvatarUrl()
        if (url == null) {
            binding.avatar.setImageResource(R.drawable.avatar)
        } else {
            binding.avatar.loadImage(url, R.drawable.avatar)
        }
        // Shows the app name when no user name is stored.
        binding.appName.text = AppSettings.getName() ?: getString(R.string.app_name)
        // Logout is offered only while signed in, the same condition used for the avatar.
        binding.logout.isVisible = url != null
    }

    private fun updateVip(vip: Boolean) {
        // The badge and the pay prompt are mutually exclusive: VIPs see the badge, others see the
        // title and pay button.
        binding.vipBadge.isVisible = vip
        binding.titleNoVip.isVisible = !vip
        binding.vipPay.isVisible = !vip
        binding.vipDesc.setText(if (vip) R.string.me_vip_desc else R.string.me_no_vip_desc)
    }
}
