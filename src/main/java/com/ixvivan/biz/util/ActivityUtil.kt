package com.ixvivan.biz.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.InterstitialAd
import com.ixvivan.advertising.core.EmbeddedAdLoader

/**
 * Window set-up for the screens, and the points where the app shows ads. The ad gates ask the ad
 * SDK and go on as soon as it answers that no ad came.
 */
object ActivityUtil {

    /** Transparent status bar with dark icons; the screen pads its inset view below it. */
    fun setupStatusBar(activity: Activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }

    /** Interstitial ad point. */
    fun showAd(context: Context) {
        showAdThen(context) {}
    }

    /** Interstitial ad point that continues with [onDone] once the ad is closed. */
    fun showAdThen(context: Context, onDone: () -> Unit) {
        if (context is Activity) InterstitialAd.show(context, onDone) else onDone()
    }

    /** Banner ad into [container]; with no ad the container is hidden. */
    fun showBannerAd(container: FrameLayout, context: Context) {
        if (context is FragmentActivity) {
            EmbeddedAdLoader.show(AdGlobalCallBack.AdType.BANNER, context, container)
        } else {
            container.visibility = View.GONE
        }
    }

    /** Ad point on every tab change of the main screen. */
    fun start(activity: FragmentActivity) {
        showAd(activity)
    }

    /** Runs [onReady] once any ad shown before a transfer is done. */
    fun ensureReady(activity: FragmentActivity, onReady: () -> Unit) {
        showAdThen(activity, onReady)
    }

    /** Ad point before an action: [action] runs with true once the interstitial gate has passed. */
    fun runAction(activity: FragmentActivity, action: (Boolean) -> Unit) {
        showAdThen(activity) { action(true) }
    }
}
