/*
 * Adapts the ad SDK's express-ad load callbacks to a LoadCallback and passes on only the first ad
 * of a list. A null or empty list becomes error -1, and SDK errors pass through unchanged.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ixvivan.advertising.core.EmbeddedLoadCallback
import com.ixvivan.advertising.core.LoadCallback

class AdLoadListener(callback: EmbeddedLoadCallback) : TTAdNative.NativeExpressAdListener {
    val callback: LoadCallback = callback

    override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
        val ad = list?.firstOrNull()
        if (ad == null) {
            callback.onError(-1, "ad list is empty")
        } else {
            callback.onLoaded(ad)
        }
    }

    override fun onError(code: Int, errMsg: String) {
        callback.onError(code, errMsg)
    }
}
