/*
 * Runs one splash-ad request from load to close around a SplashAdHolder. request pairs a new
 * holder with a new controller and posts the loading. A load failure finishes the holder; a
 * rendered ad is kept here, and this controller is set on the holder before the view step is
 * posted. getView attaches a SplashAdListener, whose close callback finishes the same holder.
 */
package splash

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.misc.MultiTaskRunnable
import app.sdk.AdSdk
import app.sdk.AdSlotParams
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.ixvivan.advertising.AdGlobalCallBack

/**
 * Asks the ad SDK for a splash ad (MultiTaskRunnable mode 2 calls [show]); a rendered ad's view goes
 * into the holder's container (mode 3), and no fill finishes the holder at once.
 */
class SplashAdController(private val holder: SplashAdHolder) : TTAdNative.CSJSplashAdListener {
    /**
     * Null until the SDK reports a rendered ad.
     */
    private var splashAd: CSJSplashAd? = null

    fun show(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        val slot = AdSlotParams().apply {
            codeId = activity.getString(AdGlobalCallBack.AdType.SPLASH.codeIdRes)
            imageWidth = metrics.widthPixels
            imageHeight = metrics.heightPixels
            // The express size is in dp: 1080 px wide at density 3.0 asks for 360.
            expressWidth = metrics.widthPixels / metrics.density
            expressHeight = metrics.heightPixels / metrics.density
        }
        // This controller receives the SDK's load and render callbacks for the request.
        AdSdk.instance.getAdManager().createAdNative(activity).loadSplashAd(slot, this, TIMEOUT_MILLIS)
    }

    override fun onSplashLoadFail(error: CSJAdError) {
        Log.i(TAG, "splash ad not loaded: ${error.code} ${error.msg}")
        // Clears the container and runs the finish action, so the splash screen moves on without
        // an ad.
        holder.finish()
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        splashAd = ad
        // Set before posting, so that the mode-3 runnable can reach this controller through the
        // holder.
        holder.ad = this
        // Posting runs the view step on the container's UI thread after this callback returns.
        holder.container.post(MultiTaskRunnable(holder, holder.container, 3))
    }

    /** The rendered ad's view, reporting its close to [listener]; null before an ad has rendered. */
    fun getView(context: Context, listener: SplashAdListener): View? {
        val ad = splashAd ?: return null
        // The listener must be set before the view is shown, so that the ad's close reaches the
        // holder.
        ad.setSplashAdListener(listener)
        return ad.splashView
    }

    companion object {
        private const val TAG = "SplashAd"
        private const val TIMEOUT_MILLIS = 3500

        /**
         * Asks for a splash ad for [activity] into [container]; [onFinish] runs once the ad has
         * closed, or as soon as none comes.
         */
        fun request(activity: Activity, container: ViewGroup, onFinish: () -> Unit) {
            // Each request gets its own holder, so its finish guard covers only this request.
            val controller = SplashAdController(SplashAdHolder(container, onFinish))
            // Posting defers show until the container's queue runs it, so request returns before
            // any ad is asked for.
            container.post(MultiTaskRunnable(controller, activity, 2))
        }
    }
}
