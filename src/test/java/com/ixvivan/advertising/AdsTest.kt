/*
 * Robolectric tests of the banner, interstitial and splash ads against AdSdk.instance, whose fill
 * flag decides whether a request gets an ad. bannerContainer opens the main screen, clears the
 * logs and taps the second bar item. The tests then read the records page's banner container, the
 * pager position and the InterstitialAd log tag. tearDown resets fill and stops Koin, so each test
 * starts with no fill and a fresh context.
 */
package com.ixvivan.advertising

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.sdk.AdSdk
import com.solleren.xiaotu.R
import com.solleren.xiaotu.ui.activity.MainActivity
import com.solleren.xiaotu.ui.activity.SplashActivity
import com.solleren.xiaotu.ui.fragment.RecordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @After fun tearDown() {
        AdSdk.instance.fill = false
        stopKoin()
    }

    /**
     * idleFor moves the main looper's clock ahead and runs what falls due; the default of 0 runs
     * only what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Set by bannerContainer so that the tests can read the main screen's pager afterwards.
     */
    private lateinit var main: MainActivity

    /** Opens the main screen and taps the records tab, whose page asks for a banner. */
    private fun bannerContainer(): FrameLayout {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Cleared after startup, so any InterstitialAd log read later comes from the tab tap.
        ShadowLog.clear()
        // Bar item 1 is the records tab, second in the controller's tab list.
        main.mViewBinding.layoutTabs.getChildAt(1).performClick()
        idle()
        // single() fails unless exactly one records page exists.
        return main.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().single().mViewBinding.flAd
    }

    @Test fun bannerWithNoFillLeavesTheContainerEmptyAndHidden() {
        val container = bannerContainer()
        // Without fill the banner adds no view and hides its container.
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
    }

    @Test fun filledBannerIsShownInTheContainer() {
        AdSdk.instance.fill = true
        val container = bannerContainer()
        // With fill, exactly one ad view is added and the container is shown.
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test fun tabChangeShowsTheTabsPageAfterAskingForAnInterstitial() {
        bannerContainer()
        // The pager has moved to the records page, position 1.
        assertEquals(1, main.mViewBinding.viewPager.currentItem)
        // The interstitial request leaves at least one log under its tag.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isNotEmpty())
    }

    @Test fun splashShowsAFilledAdAndOpensTheMainScreenWhenItCloses() {
        AdSdk.instance.fill = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The policy dialog must be confirmed before the splash ad is requested.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // After two seconds the ad is in the container and the splash screen is neither finishing
        // nor starting anything.
        idle(2)
        assertEquals(1, splash.mViewBinding.splashAdContainer.childCount)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        // Four more seconds let the ad close; the holder's finish action then opens the main
        // screen and closes the splash screen.
        idle(4)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
