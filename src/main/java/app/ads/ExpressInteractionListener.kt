package app.ads

import android.view.View
import app.host.AdShowListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** Hands the rendered ad's view to the listener; an ad that fails to render is destroyed. */
class ExpressInteractionListener(
    private val listener: AdShowListener,
    private val ad: TTNativeExpressAd
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        listener.onRenderSuccess(view)
    }

    override fun onRenderFail(view: View, message: String, code: Int) {
        ad.destroy()
        listener.onRenderFail(code, message)
    }
}
