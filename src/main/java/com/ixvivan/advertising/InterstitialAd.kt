package com.ixvivan.advertising

import android.app.Activity
import android.util.Log
import app.sdk.AdSdk
import app.sdk.AdSlotParams
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * Full-screen ads shown between two steps: [show] asks the ad SDK for one and runs the next step once
 * the ad is closed, or as soon as the SDK answers that none came.
 */
object InterstitialAd {
    private const val TAG = "InterstitialAd"

    fun show(activity: Activity, onDone: () -> Unit) {
        val slot = AdSlotParams().apply {
            codeId = activity.getString(AdGlobalCallBack.AdType.INTERSTITIAL.codeIdRes)
            orientation = 1
        }
        AdSdk.instance.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    Log.i(TAG, "ad not loaded: $code $message")
                    onDone()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    if (activity.isFinishing || activity.isDestroyed) {
                        onDone()
                        return
                    }
                    ad.setFullScreenVideoAdInteractionListener(
                        object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            override fun onAdClose() = onDone()
                        })
                    ad.showFullScreenVideoAd(activity)
                }
            })
    }
}
