/*
 * Robolectric tests of the settings screens, each shown inside HostActivity, which receives the
 * fragment class in its intent and holds the fragment in R.id.host_container. open builds such an
 * activity and returns it with its fragment. Row clicks are checked through the next started
 * activity's EXTRA_FRAGMENT and EXTRA_ARGS. PayService's goods and orders serve as static test
 * data; tearDown empties them and stops Koin, so none of this carries over into the next test.
 */
package app.ui

import android.content.ClipboardManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.host.HostActivity
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.data.VipGoods
import com.ixvivan.biz.fragment.AccountManagerFragment
import com.ixvivan.biz.fragment.OrderListFragment
import com.ixvivan.biz.fragment.VipFragment
import com.ixvivan.biz.fragment.WebFragment
import com.ixvivan.biz.pay.PayService
import com.ixvivan.biz.util.ConfigManager
import com.ixvivan.common.utils.SpUtils
import com.solleren.xiaotu.R
import com.solleren.xiaotu.ui.activity.SplashActivity
import com.solleren.xiaotu.ui.fragment.TabMineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    @After fun tearDown() {
        // Stops the Koin context that this test's application run started.
        stopKoin()
        PayService.goods = emptyList()
        PayService.orders = emptyList()
    }

    /**
     * The cast to T is unchecked because T is erased, so a wrong fragment class would surface only
     * where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> open(page: Class<T>): Pair<HostActivity, T> {
        val intent = HostActivity.intent(RuntimeEnvironment.getApplication(), page)
        // setup() takes the activity through create, start, resume and visible, so the fragment's
        // view exists on return.
        val host = Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
        // Returns the activity with the fragment it hosts.
        return host to host.supportFragmentManager.findFragmentById(R.id.host_container) as T
    }

    /**
     * Runs every task queued on the main looper, such as work posted by clicks, saves and toasts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The page class the next started HostActivity shows. */
    private fun nextPage(host: HostActivity) =
        shadowOf(host).nextStartedActivity.getStringExtra(HostActivity.EXTRA_FRAGMENT)

    @Test fun settingsShowsVersionAndEachRowOpensItsPage() {
        // Settings page test: checks the version label, the hidden ad slot and that each row opens
        // its own page.
        val (host, page) = open(TabMineFragment::class.java)
        idle()
        val b = page.mViewBinding
        // The settings row shows the version with a V prefix.
        assertEquals("V1.0.0", b.tvVersion.text.toString())
        // No ad is placed in the slot, so it stays hidden.
        assertEquals(View.GONE, b.flAd.visibility)
        // Each row is paired with the page class it must open.
        mapOf(
            b.tvAboutUs to AboutUsFragment::class.java, b.tvPrivacy to PrivacyListFragment::class.java,
            b.tvAccount to AccountManagerFragment::class.java, b.tvVip to VipFragment::class.java,
            b.tvOrder to OrderListFragment::class.java
        ).forEach { (row, cls) ->
            row.performClick()
            // nextPage takes one started intent per click, so a row that starts nothing fails here
            // instead of matching a later click.
            assertEquals(cls.name, nextPage(host))
        }
    }

    @Test fun aboutShowsAppLabelAndVersion() {
        // About page test: checks the app label, the version and that a logo drawable is shown.
        val b = open(AboutUsFragment::class.java).second.mViewBinding
        assertEquals("文件传输", b.tvAppName.text.toString())
        // Here the version has no V prefix.
        assertEquals("1.0.0", b.tvVersion.text.toString())
        assertTrue(b.ivLogo.drawable != null)
    }

    @Test fun privacySwitchStartsFromSavedValueSavesChangesAndRowsOpenPolicies() {
        // Saved before the page opens, so the switch must read the stored value when it is
        // created.
        SpUtils.getInstance().putBoolean("sp_personality_recommend", false)
        val (host, page) = open(PrivacyListFragment::class.java)
        val b = page.mViewBinding
        assertFalse(b.swRecommend.isChecked)
        // The children's privacy row is hidden on this page.
        assertEquals(View.GONE, b.tvChildPrivacy.visibility)

        // One click turns the switch on; idle lets the save and the toast happen.
        b.swRecommend.performClick()
        idle()
        assertTrue(SpUtils.getInstance().getBoolean("sp_personality_recommend", false))
        // The expected confirmation toast after switching on.
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast())

        // The privacy row opens WebFragment in a new HostActivity, with its title passed in
        // EXTRA_ARGS.
        b.tvPrivacy.performClick()
        val intent = shadowOf(host).nextStartedActivity
        val args = intent.getBundleExtra(HostActivity.EXTRA_ARGS)!!
        assertEquals(WebFragment::class.java.name, intent.getStringExtra(HostActivity.EXTRA_FRAGMENT))
        assertEquals("隐私政策", args.getString("title"))
        // Building a second host from that same intent shows that the web page loads the
        // configured privacy-policy link.
        val web = Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
        assertEquals(ConfigManager.config.privacyPolicy, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test fun logoutAndDeleteAreRefusedWhenNobodyIsSignedIn() {
        // With nobody signed in, both logout and account deletion must stop at a toast.
        val (host, _) = open(AccountManagerFragment::class.java)
        for (id in listOf(R.id.tv_logout, R.id.tv_delete_account)) {
            host.findViewById<View>(id)!!.performClick()
            idle()
            // The expected not-signed-in toast for each action.
            assertEquals("未登录", ShadowToast.getTextOfLatestToast())
        }
        // Neither refused action closes the page.
        assertFalse(host.isFinishing)
    }

    @Test fun tappingVipGoodsSelectsIt() {
        // Two goods are set before the page opens, so it shows one row for each.
        PayService.goods = listOf(VipGoods("月卡", 18.0), VipGoods("年卡", 98.0))
        val (host, page) = open(VipFragment::class.java)
        val rows = host.findViewById<android.view.ViewGroup>(R.id.ll_goods)!!
        assertEquals(2, rows.childCount)
        // Tapping the second row must select it in the view model and in the view, and clear the
        // first.
        rows.getChildAt(1).performClick()
        idle()
        assertEquals(PayService.goods[1], page.viewModel.selectedGoods.value)
        assertTrue(rows.getChildAt(1).isSelected)
        assertFalse(rows.getChildAt(0).isSelected)
    }

    @Test fun tappingAnOrderCopiesItsNumberAndAnEmptyNumberCopiesNothing() {
        // Builds an order in which only the order number varies.
        fun order(no: String) = OrderData("年卡", no, "2026-01-01", 98.0, "已支付", "1", "", "0")
        // The first order has an empty number, to check that nothing is copied for it.
        PayService.orders = listOf(order(""), order("NO123"))
        val (host, _) = open(OrderListFragment::class.java)
        val list = host.findViewById<RecyclerView>(R.id.rv_order)!!
        // Measuring and laying out at a fixed 480 by 800 makes the list bind both rows as child
        // views before they are clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val clipboard = host.getSystemService(ClipboardManager::class.java)!!

        list.getChildAt(0).performClick()
        idle()
        // An empty number neither fills the clipboard nor shows any toast.
        assertFalse(clipboard.hasPrimaryClip())
        assertEquals(0, ShadowToast.shownToastCount())

        list.getChildAt(1).performClick()
        idle()
        // The tapped order's number is copied as the clipboard's first item.
        assertEquals("NO123", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The expected toast confirming the copy.
        assertEquals("订单号已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test fun policyDialogLinksOpenTheAgreementAndPolicyPages() {
        // Opening the splash screen shows the policy dialog, which is then the latest dialog.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)!!
        val text = content.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Exactly two clickable spans, in this order, covering the user-agreement and
        // privacy-policy titles.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Spans and links are paired in order; each click must open WebFragment with that link as
        // its url argument.
        spans.zip(listOf(ConfigManager.config.userAgreement, ConfigManager.config.privacyPolicy)).forEach { (span, url) ->
            span.onClick(content)
            val intent = shadowOf(splash).nextStartedActivity
            assertEquals(WebFragment::class.java.name, intent.getStringExtra(HostActivity.EXTRA_FRAGMENT))
            assertEquals(url, intent.getBundleExtra(HostActivity.EXTRA_ARGS)!!.getString("url"))
        }
    }
}
