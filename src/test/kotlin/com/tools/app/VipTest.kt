/*
 * Drives VipActivity under Robolectric through the AppRun helpers (start, next, waitFor, texts,
 * idle) and checks what the screen shows: SKU prices, the messages of failed payments, the trial
 * gate, re-registration, cleanup when the screen closes mid-payment, the coupon countdown and the
 * banner pager after recreation. Prices and order answers arrive on a background thread, so every
 * check on them first waits through AppRun.waitFor. notVip runs after every test, so a user marked
 * paid in one test is handled before the next.
 */
package com.tools.app

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.binding.PayMethodBinding
import app.pay.LoadingDialog
import com.hnmg.scanner.go.R
import com.tools.app.common.AppFeatures
import com.tools.app.ui.MainActivity
import com.tools.app.ui.VipActivity
import com.tools.app.ui.CouponCountdownDisplay
import com.tools.app.ui.checkVip
import com.tools.pay.PayApi
import com.tools.pay.PaySdk
import com.tools.pay.PaySpStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ScannerServer
import java.time.Duration

/** J12: the VIP page against the pay server's stand-in, which never takes a payment, and the trial gate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1600dp")
class VipTest {


    /**
     * Taps agree_layer, then pay_btn, and returns every text of the MessageDialog that answers the
     * order. The dialog is dismissed because the wait only accepts a showing dialog: without that,
     * a second call would find the first dialog and return its texts at once.
     */
    private fun payFailure(vip: VipActivity): List<String> {
        vip.findViewById<View>(R.id.agree_layer).performClick()
        vip.findViewById<View>(R.id.pay_btn).performClick()
        // The dialog class is matched by its simple name only.
        val dialog: Dialog = AppRun.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.javaClass.simpleName == "MessageDialog" } }
        return AppRun.texts(dialog.window!!.decorView).also { dialog.dismiss() }
    }

    /** Waits for the SKU rows: their prices come from the pay server on a background thread. */
    private fun skusShown(vip: VipActivity) =
        AppRun.waitFor { AppRun.texts(vip.window.decorView).takeIf { texts -> texts.any { it.startsWith("￥") } } }

    /**
     * JUnit runs this after each test, including failed ones.
     */
    @After
    fun notVip() = AppRun.forgetPaidUser()

    @Test
    fun theSkusAreListedWithTheirPricesAndAPaymentIsNeverTaken() {
        VipActivity.start(AppRun.start(), "test")
        // The activity launched by start() above, fetched by class.
        val vip = AppRun.next(VipActivity::class.java)
        skusShown(vip)
        // Names and prices must match the server's values exactly, including the two decimals.
        assertTrue(AppRun.texts(vip.window.decorView).containsAll(listOf("年度会员", "￥98.00", "季度会员", "￥48.00", "月度会员", "￥18.00")))

        // With the initially selected method, the order comes back as cancelled by the user.
        assertTrue(payFailure(vip).contains(vip.getString(R.string.pay_sdk_failed_to_pay_user_cancel)))
        // Selecting WeChat changes the failure to "not installed", with the WeChat app name
        // formatted into the message.
        vip.findViewById<View>(R.id.wechat).performClick()
        assertTrue(payFailure(vip).contains(vip.getString(R.string.pay_sdk_failed_not_install, vip.getString(R.string.pay_sdk_wx_app))))
        assertFalse(PaySdk.isVip())
    }

    @Test
    fun usedUpTriesLeadToThePaywallAndOnlyAMarkedPaidUserPasses() {
        val splash = AppRun.start()
        // Blocks until the user state has a value, so the trial checks below see loaded user info.
        AppRun.waitFor { PaySdk.userState.value }
        assertTrue(AppFeatures.canTry(AppFeatures.trialTag))
        AppFeatures.recordTryCount(AppFeatures.trialTag)
        // One recorded try is enough to use up the trial.
        assertFalse(AppFeatures.canTry(AppFeatures.trialTag))
        // With the trial used up, opening the main screen must start the paywall, which the next
        // line expects.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppRun.next(VipActivity::class.java)

        // The -1 shows whether the callback ran; after the paid path it must be 0.
        var passed = -1
        // Not yet paid: checkVip refuses and opens the paywall again.
        assertFalse(checkVip(splash, "wz") { passed = it })
        AppRun.next(VipActivity::class.java)
        ScannerServer.markPaid()
        // Reloads user info so PaySdk sees the paid mark before checkVip is asked again.
        runBlocking { PaySdk.loadUserInfo() }
        assertTrue(checkVip(splash, "wz") { passed = it })
        assertEquals(0, passed)
    }

    @Test
    fun aForgottenDeviceRegistersAgainAndItsRequestIsRetried() {
        AppRun.start()
        AppRun.waitFor { PaySdk.userState.value }
        assertTrue(PayApi.logout())
        PaySpStore.hasRegister = true  // the device still counts itself registered: its next request meets H3015
        // The reply must be a registered user; the !! fails the test when loadUserInfo gives null.
        assertTrue(runBlocking { PaySdk.loadUserInfo() }!!.isRegistered)
    }

    @Test
    fun aPaywallClosedWhilePayingLeavesNoPermissionNoteOrLoadingDialogBehind() {
        AppRun.start()
        val first = Robolectric.buildActivity(VipActivity::class.java).setup()
        skusShown(first.get())
        assertTrue(AppRun.texts(first.get().window.decorView).contains("权限使用说明"))
        first.get().findViewById<View>(R.id.agree_layer).performClick()
        first.get().findViewById<View>(R.id.pay_btn).performClick()
        // Kept to show that the second screen makes its own loading dialog instead of reusing this
        // one.
        val stale = ShadowDialog.getLatestDialog() as LoadingDialog
        first.pause().stop().destroy()  // closed before the order comes back
        // Reads the private static overlayView of PermissionTool by reflection; null means the
        // permission note was removed when the screen was destroyed.
        assertNull(PermissionTool::class.java.getDeclaredField("overlayView").apply { isAccessible = true }.get(null))

        val next = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        skusShown(next)
        next.findViewById<View>(R.id.agree_layer).performClick()
        next.findViewById<View>(R.id.pay_btn).performClick()
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        assertNotSame(stale, loading)
        assertTrue(loading.isShowing)
        // the order's answer comes before the next test starts
        AppRun.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.javaClass.simpleName == "MessageDialog" } }.dismiss()
    }

    @Test
    fun theCouponCountdownShowsDaysHoursMinutesAndSeconds() {
        // Only created, not set up: the activity serves as an inflater and resource source.
        val vip = Robolectric.buildActivity(VipActivity::class.java).get()
        val binding = PayMethodBinding.bind(vip.layoutInflater.inflate(R.layout.layout_pay_method, null))
        // 1 d 2 h 3 min 4 s = 86,400,000 + 7,200,000 + 180,000 + 4,000 = 93,784,000 ms, shown as
        // "01", "02", "03", "04".
        CouponCountdownDisplay(binding).invoke(Duration.ofDays(1).plusHours(2).plusMinutes(3).plusSeconds(4).toMillis())
        assertEquals(listOf("01", "02", "03", "04"), listOf(binding.priceText, binding.hintText, binding.memberText, binding.subtitleText).map { it.text.toString() })
    }

    @Test
    fun aRecreatedScreenShowsEachBannerAndStillMovesOnWhenOneEnds() {
        VipActivity.start(AppRun.start(), "test")
        // Takes the launch intent instead of the activity, so a controller can be built that is
        // able to recreate it.
        val intent = AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.component?.className == VipActivity::class.java.name } }
        val controller = Robolectric.buildActivity(VipActivity::class.java, intent).setup()
        controller.get().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(1, false)
        AppRun.idle()
        controller.recreate()
        AppRun.idle()
        val vip = controller.get()
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f1"
        // is page 1 while the ids equal the positions.
        val banner = vip.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<LottieAnimationView>(R.id.lottie_view)
        assertEquals("pay_sdk_banner1/images", banner.imageAssetsFolder)
        (banner.drawable as LottieDrawable).endAnimation()  // the banner plays to its end (Robolectric draws no frames)
        // Runs the posted work that the end of the animation schedules, up to two seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The pager moved on from page 1 to page 2.
        assertEquals(2, vip.findViewById<ViewPager2>(R.id.viewpager).currentItem)
    }
}
