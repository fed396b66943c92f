// Stand-in for the Pangle ad SDK's entry point (the SDK is served by no registry). It gives no fill
// unless a test sets [fill]; see com/bytedance/sdk/openadsdk/TTAdNative.kt.
package app.sdk

import com.bytedance.sdk.openadsdk.TTAdManager

class AdSdk private constructor() {
    private val adManager = TTAdManager()

    /** False: every ad request answers "no fill". Only a test's own call sets it. */
    @Volatile
    var fill = false

    fun getAdManager(): TTAdManager = adManager

    companion object {
        val instance = AdSdk()
    }
}
