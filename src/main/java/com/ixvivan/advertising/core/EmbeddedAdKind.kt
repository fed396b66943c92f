package com.ixvivan.advertising.core

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ecpm.EcpmInfo
import app.host.AdConfig
import app.host.AdShowListener
import com.ixvivan.advertising.AdGlobalCallBack

/**
 * One kind of ad shown inside a screen's own container, wrapping the ad SDK's calls for that kind.
 * The ad object handed around is the SDK's own.
 */
interface EmbeddedAdKind {
    val adType: AdGlobalCallBack.AdType

    fun loadAd(app: Application, config: AdConfig, callback: EmbeddedLoadCallback)

    fun show(ad: Any, activity: FragmentActivity, container: FrameLayout, listener: AdShowListener)

    fun getEcpm(ad: Any): EcpmInfo?

    fun isValid(ad: Any): Boolean

    fun destroy(ad: Any)
}
