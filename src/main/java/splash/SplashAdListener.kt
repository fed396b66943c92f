/*
 * Passes the SDK's close event to the holder; closeType is ignored, so every close ends the
 * request.
 */
package splash

import com.bytedance.sdk.openadsdk.CSJSplashAd

/** Ends the splash-ad request once its ad has closed (skipped or counted down). */
class SplashAdListener(private val holder: SplashAdHolder) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
        holder.finish()
    }
}
