// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. It holds
// only the members the app calls and gives no fill: every request answers "no fill" on the main
// thread. Only a test's own call (AdSdk.instance.fill = true) makes it deliver plain placeholder ads.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ecpm.EcpmInfo
import app.sdk.AdSdk
import app.sdk.AdSlotParams

/** Creates the request object for one context. */
class TTAdManager {
    fun createAdNative(context: Context): TTAdNative = TTAdNative(context)
}

/** Ad requests; each answers once, later, on the main thread. */
class TTAdNative(private val context: Context) {

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String)
        fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd)
    }

    interface CSJSplashAdListener {
        fun onSplashLoadFail(error: CSJAdError)
        fun onSplashRenderSuccess(ad: CSJSplashAd)
    }

    fun loadBannerExpressAd(slot: AdSlotParams, listener: NativeExpressAdListener) = answer {
        if (AdSdk.instance.fill) listener.onNativeExpressAdLoad(listOf(TTNativeExpressAd(placeholder(context), slot)))
        else listener.onError(NO_FILL, NO_FILL_MESSAGE)
    }

    fun loadFullScreenVideoAd(slot: AdSlotParams, listener: FullScreenVideoAdListener) = answer {
        if (AdSdk.instance.fill) listener.onFullScreenVideoAdLoad(TTFullScreenVideoAd())
        else listener.onError(NO_FILL, NO_FILL_MESSAGE)
    }

    /**
     * timeoutMillis is ignored here, unlike the Pangle SDK, which fails a splash load that takes
     * longer than it.
     */
    fun loadSplashAd(slot: AdSlotParams, listener: CSJSplashAdListener, timeoutMillis: Int) = answer {
        if (AdSdk.instance.fill) listener.onSplashRenderSuccess(CSJSplashAd(placeholder(context)))
        else listener.onSplashLoadFail(CSJAdError(NO_FILL, NO_FILL_MESSAGE))
    }

    companion object {
        const val NO_FILL = 20001
        const val NO_FILL_MESSAGE = "no fill"
    }
}

private val mainHandler = Handler(Looper.getMainLooper())

private fun answer(block: () -> Unit) {
    mainHandler.post(block)
}

/** The stand-in's ad creative: a plain labelled block. */
private fun placeholder(context: Context): View = TextView(context).apply {
    text = "AD"
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.DKGRAY)
    minHeight = (50 * context.resources.displayMetrics.density).toInt()
}

enum class TTAdLoadType { UNKNOWN }

class CSJAdError(val code: Int, val msg: String)

/** A loaded banner; render() hands its view to the interaction listener. */
class TTNativeExpressAd internal constructor(private val view: View, private val slot: AdSlotParams) {

    interface ExpressAdInteractionListener {
        fun onRenderFail(view: View, message: String, code: Int)
        fun onRenderSuccess(view: View, width: Float, height: Float)
    }

    private var interactionListener: ExpressAdInteractionListener? = null

    val mediationManager: MediationManager? = null

    /**
     * The callback is dropped, so onSelected and onCancel never fire. The Pangle SDK calls them
     * when the user dismisses the ad.
     */
    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback) {}

    fun setExpressInteractionListener(listener: ExpressAdInteractionListener) {
        interactionListener = listener
    }

    fun render() = answer {
        interactionListener?.onRenderSuccess(view, slot.expressWidth, slot.expressHeight)
    }

    fun destroy() {
        interactionListener = null
    }

    class MediationManager(val showEcpm: EcpmInfo?)
}

class TTAdDislike {
    interface DislikeInteractionCallback {
        fun onSelected(position: Int, value: String, enforce: Boolean)
        fun onCancel()
    }
}

/** A loaded full-screen ad; the stand-in has nothing to play, so showing it closes it. */
class TTFullScreenVideoAd internal constructor() {

    interface FullScreenVideoAdInteractionListener {
        fun onAdClose()
    }

    private var interactionListener: FullScreenVideoAdInteractionListener? = null

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener) {
        interactionListener = listener
    }

    fun showFullScreenVideoAd(activity: Activity) = answer {
        interactionListener?.onAdClose()
    }
}

/** A loaded splash ad; it closes itself when its countdown ends. */
class CSJSplashAd internal constructor(val splashView: View) {

    interface SplashAdListener {
        fun onSplashAdClose(ad: CSJSplashAd, closeType: Int)
    }

    fun setSplashAdListener(listener: SplashAdListener) {
        mainHandler.postDelayed({ listener.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER) }, COUNTDOWN_MILLIS)
    }

    companion object {
        const val CLOSE_COUNTDOWN_OVER = 2
        private const val COUNTDOWN_MILLIS = 3000L
    }
}
