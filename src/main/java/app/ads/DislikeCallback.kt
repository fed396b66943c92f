package app.ads

import app.host.AdShowListener
import com.bytedance.sdk.openadsdk.TTAdDislike

/** A user who dislikes the ad closes it. */
class DislikeCallback(private val listener: AdShowListener) : TTAdDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String, enforce: Boolean) {
        listener.onClose()
    }

    override fun onCancel() {}
}
