/*
 * Loads and shows a banner express ad through the ad SDK. loadAd builds slot parameters from the
 * config and the screen size, then hands the request to AdLoadListener, which reports the first ad
 * to the callback. That ad object is passed back later into show, getEcpm and destroy, and each of
 * them casts it to TTNativeExpressAd. show attaches the dislike and interaction listeners before
 * calling render.
 */
package app.ads

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ecpm.EcpmInfo
import app.host.AdConfig
import app.host.AdShowListener
import app.sdk.AdSdk
import app.sdk.AdSlotParams
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.EmbeddedAdKind
import com.ixvivan.advertising.core.EmbeddedLoadCallback

class BannerAdKind : EmbeddedAdKind {
    override val adType: AdGlobalCallBack.AdType = AdGlobalCallBack.AdType.BANNER

    override fun loadAd(app: Application, config: AdConfig, callback: EmbeddedLoadCallback) {
        // Sizes are in dp: the pixel width is divided by density, so a 1080-pixel screen at
        // density 3.0 gives 360. A non-positive configured width falls back to the full screen
        // width, and a non-positive height falls back to 0.
        val density = app.resources.displayMetrics.density
        val screenWidth = app.resources.displayMetrics.widthPixels.toFloat() / density
        val expectedWidth = if (config.width > 0) config.width else screenWidth
        val expectedHeight = if (config.height > 0) config.height else 0f

        val params = AdSlotParams().apply {
            this.userId = "defaultUser"
            this.codeId = config.codeId
            this.adCount = 1
            this.imageWidth = 640
            this.imageHeight = 320
            this.expressWidth = expectedWidth
            this.expressHeight = expectedHeight
            this.primeRit = null
            this.loadSequence = 0
            this.adId = null
            this.nativeAdType = 0
            this.durationSlotType = 0
            this.mediaExtra = null
            this.userData = null
            this.loadType = TTAdLoadType.UNKNOWN
            this.mediationSlot = null
            this.rewardAmount = 0
            this.rewardName = null
            this.creativeId = null
            this.extra = null
            this.bidAdm = null
            this.expressAd = true
            this.externalAbVid = null
            this.orientation = 2
            this.supportDeepLink = true
            this.supportRenderControl = false
            this.autoPlay = false
        }

        val manager: TTAdManager = AdSdk.instance.getAdManager()
        manager.createAdNative(app)
            .loadBannerExpressAd(params, AdLoadListener(callback))
    }

    override fun show(ad: Any, activity: FragmentActivity, container: FrameLayout, listener: AdShowListener) {
        // Any object that is not a TTNativeExpressAd makes this cast throw ClassCastException.
        val expressAd = ad as TTNativeExpressAd
        expressAd.setDislikeCallback(activity, DislikeCallback(listener))
        expressAd.setExpressInteractionListener(ExpressInteractionListener(listener, expressAd))
        expressAd.render()
    }

    /**
     * Returns null when the ad has no mediation manager.
     */
    override fun getEcpm(ad: Any): EcpmInfo? = (ad as TTNativeExpressAd).mediationManager?.showEcpm

    /**
     * Every ad object counts as valid, and no expiry check is made.
     */
    override fun isValid(ad: Any): Boolean = true

    override fun destroy(ad: Any) {
        (ad as TTNativeExpressAd).destroy()
    }
}
