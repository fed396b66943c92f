// Stand-in for the Pangle ad SDK's landing-page activity (the SDK is served by no registry): only the
// mute state the app's click listener toggles. The stand-in SDK never opens it.
package com.bytedance.sdk.openadsdk.core.activity.base

import android.app.Activity
import android.content.Context

class TTNativePageActivity : Activity() {
    /** Muted. */
    @JvmField
    var H = false

    @JvmField
    var x: Context? = null

    /** The page's player, which takes the mute state. */
    @JvmField
    val F = MuteTarget()

    class MuteTarget {
        var muted = false

        fun u(muted: Boolean) {
            this.muted = muted
        }
    }
}
