/*
 * Hosts the app's four bottom tabs (OCR, IMAGE, DOC, ME) and swaps one fragment per tab in a
 * shared container. setupTabs builds the tab views, and each click goes through switchTab, which
 * updates the tab highlight and title bar and then calls showFragment. currentTag holds the tab
 * last switched to; the VIP-button collector and the back handler both read it. Membership state
 * from PaySdk decides whether the VIP button shows and whether the VIP page opens at startup.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.FileHelper
import com.tools.app.common.EnterSelectEvent
import com.tools.app.common.ExitSelectEvent
import com.tools.app.common.showToast
import app.binding.ActivityMainBinding
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.view.TabItemView
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    companion object {
        /**
         * The NEW_TASK flag lets non-activity contexts start this screen. A null or empty tab is
         * ignored later, and at first creation the tab extra only stops the VIP page from opening
         * automatically.
         */
        fun start(context: Context, tab: String? = null) {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("tab", tab)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Time of the back press that showed the exit toast; 0 until the first press.
     */
    private var lastBackPressTime = 0L
    private val tabViews = mutableListOf<TabItemView>()
    /**
     * Stays empty until the first switchTab call in initView.
     */
    private var currentTag = ""
    private var documentFragment: DocumentFragment? = null

    override fun isTransparentStatusBar(): Boolean = true
    override fun isLightStatusBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        setContentView(binding.root)
        initView()

        // repeatOnLifecycle runs the block each time the activity reaches RESUMED and cancels it
        // when the activity drops below that, so user info is reloaded on every resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PaySdk.loadUserInfo()
            }
        }
    }

    private fun initView() {
        setupTabs()
        // Always starts on OCR, whatever the launching intent's tab extra says.
        switchTab("OCR")

        binding.vipTitle.setOnClickListener {
            VipActivity.start(this)
        }

        lifecycleScope.launch {
            // collectLatest rechecks the button whenever the user state changes. It is hidden for
            // VIP users and on the ME and DOC tabs, matching the rule switchTab applies.
            PaySdk.userState.collectLatest { state ->
                binding.vipTitle.isVisible =
                    if (state?.isVip == true || currentTag == "ME" || currentTag == "DOC") {
                        false
                    } else {
                        true
                    }
            }
        }

        observeEvent(EnterSelectEvent) { binding.tabLayout.isVisible = false }
        observeEvent(ExitSelectEvent) { binding.tabLayout.isVisible = true }

        // 未指定跳转Tab、未订阅且试用已耗尽时，打开VIP页面
        if (TextUtils.isEmpty(intent?.getStringExtra("tab")) && 
            !PaySdk.isVip() && 
            AppFeatures.isTrialExhausted()) {
            VipActivity.start(this)
        }
    }

    private fun setupTabs() {
        binding.tabLayout.removeAllViews()
        tabViews.clear()

        // The typed arrays are read by position: 0 OCR, 1 IMAGE, 2 DOC, 3 ME. Any index the array
        // does not define falls back to the built-in string or drawable.
        val textRes = resources.obtainTypedArray(AppFeatures.getHomeTabTextRes())
        val drawRes = resources.obtainTypedArray(AppFeatures.getHomeTabDrawableRes())

        // OCR Tab
        tabViews.add(createTabView(
            tag = "OCR",
            textId = textRes.getResourceId(0, R.string.tab_ocr),
            drawableId = drawRes.getResourceId(0, R.drawable.sel_tab_ocr)
        ))

        // IMAGE Tab
        tabViews.add(createTabView(
            tag = "IMAGE",
            textId = textRes.getResourceId(1, R.string.tab_image),
            drawableId = drawRes.getResourceId(1, R.drawable.sel_tab_image)
        ))

        // DOC Tab
        tabViews.add(createTabView(
            tag = "DOC",
            textId = textRes.getResourceId(2, R.string.tab_doc),
            drawableId = drawRes.getResourceId(2, R.drawable.sel_tab_doc)
        ))

        // ME Tab
        tabViews.add(createTabView(
            tag = "ME",
            textId = textRes.getResourceId(3, R.string.tab_me),
            drawableId = drawRes.getResourceId(3, R.drawable.sel_tab_me)
        ))

        // Recycled only after all four reads, since a recycled TypedArray must not be used again.
        textRes.recycle()
        drawRes.recycle()

        tabViews.forEach {
            binding.tabLayout.addView(it)
        }
    }

    private fun createTabView(tag: String, textId: Int, drawableId: Int): TabItemView {
        return TabItemView(this).apply {
            id = View.generateViewId()
            this.tag = tag
            bindContent(textId, drawableId)
            // Zero width with weight 1 gives each tab an equal share of the tab layout's space.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
            setOnClickListener { switchTab(tag) }
        }
    }

    private fun switchTab(tag: String) {
        tabViews.forEach {
            // Only the view whose tag equals the requested tag is marked selected.
            it.updateSelected(it.tag == tag)
        }

        if (tag == "DOC") {
            binding.title.isVisible = false
            binding.vipTitle.isVisible = false
        }else if(tag == "ME") {
            binding.title.isVisible = false
            binding.vipTitle.isVisible = false
        } else {
            binding.title.isVisible = true
            binding.title.setText(R.string.app_name)
            // 根据用户是否已订阅决定是否显示 VIP 按钮
            binding.vipTitle.isVisible = !PaySdk.isVip()
        }

        showFragment(tag)
    }

    private fun showFragment(tag: String) {
        var targetFragment = supportFragmentManager.findFragmentByTag(tag)

        supportFragmentManager.beginTransaction().apply {
            if (targetFragment == null) {
                // An unknown tag throws before anything is committed.
                targetFragment = when (tag) {
                    "OCR" -> AppFeatures.createFragment(0)
                    "IMAGE" -> AppFeatures.createFragment(1)
                    "DOC" -> AppFeatures.createFragment(2)
                    "ME" -> AppFeatures.createFragment(3)
                    else -> throw IllegalArgumentException()
                }
                add(R.id.fragment_container, targetFragment!!, tag)
            }
            // Also keeps the reference for a DOC fragment that was found again by its tag, so back
            // presses reach it.
            if ("DOC" == tag) {  // also a fragment restored by its tag
                documentFragment = targetFragment as DocumentFragment
            }

            // 遍历当前Fragment Manager中的所有Fragment，显示目标Fragment，隐藏其他Fragment
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment == targetFragment) {
                    show(fragment)
                    setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    hide(fragment)
                    setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
        }.commit()

        // Set after commit(), which only schedules the transaction.
        currentTag = tag
    }

    override fun onBackPressed() {
        // 如果当前在文档页面且 Fragment 已处理返回键，则不再继续处理
        if (currentTag == "DOC") {
            // The DOC fragment gets the first chance to consume back, for example to leave its own
            // nested state.
            if (documentFragment?.onBackPressed() == true) {
                return
            }
        }

        // Exit needs two presses within 2000 ms. A first press at 10000 ms against the initial 0
        // shows the toast. A second press at 11500 ms differs by 1500 ms, so the activity
        // finishes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            showToast(R.string.click_again_to_exit)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Null or empty tabs are ignored. setIntent is not called, so the intent property still
        // returns the first intent.
        intent?.getStringExtra("tab")?.takeIf { it.isNotEmpty() }?.let {
            switchTab(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FileHelper.release(this)
    }
}
