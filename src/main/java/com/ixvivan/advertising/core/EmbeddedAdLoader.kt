package com.ixvivan.advertising.core

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ads.BannerAdKind
import app.host.AdConfig
import app.host.AdShowListener
import com.ixvivan.advertising.AdGlobalCallBack

/**
 * Puts one ad of [kind] into [container]. The container is empty and hidden until the ad has
 * rendered, and again when none comes, rendering fails, the ad is closed or the screen is destroyed.
 */
class EmbeddedAdLoader(
    private val kind: EmbeddedAdKind,
    private val activity: FragmentActivity,
    private val container: FrameLayout
) : EmbeddedLoadCallback, AdShowListener {
    private var ad: Any? = null

    fun load() {
        clear()
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) onClose()
        })
        val config = AdConfig(activity.getString(kind.adType.codeIdRes))
        kind.loadAd(activity.application, config, this)
    }

    override fun onLoaded(ad: Any) {
        if (activity.isDestroyed || !kind.isValid(ad)) {
            kind.destroy(ad)
            return
        }
        this.ad = ad
        kind.show(ad, activity, container, this)
    }

    override fun onError(code: Int, msg: String) {
        Log.i(TAG, "${kind.adType} ad not loaded: $code $msg")
        clear()
    }

    override fun onRenderSuccess(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    override fun onRenderFail(code: Int, msg: String) {
        Log.i(TAG, "${kind.adType} ad not rendered: $code $msg")
        ad = null
        clear()
    }

    override fun onClose() {
        ad?.let(kind::destroy)
        ad = null
        clear()
    }

    private fun clear() {
        container.removeAllViews()
        container.visibility = View.GONE
    }

    companion object {
        private const val TAG = "EmbeddedAd"

        private val kinds: Map<AdGlobalCallBack.AdType, EmbeddedAdKind> =
            listOf<EmbeddedAdKind>(BannerAdKind()).associateBy { it.adType }

        /** Loads an ad of [type] into [container]; a type with no kind leaves the container hidden. */
        fun show(type: AdGlobalCallBack.AdType, activity: FragmentActivity, container: FrameLayout) {
            val kind = kinds[type]
            if (kind == null) {
                container.visibility = View.GONE
                return
            }
            EmbeddedAdLoader(kind, activity, container).load()
        }
    }
}
