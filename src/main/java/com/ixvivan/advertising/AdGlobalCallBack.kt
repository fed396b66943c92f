package com.ixvivan.advertising

import androidx.annotation.StringRes
import com.solleren.xiaotu.R

/**
 * The app's ad slots. Each ad type reads the code id of its slot from the app's resources.
 */
object AdGlobalCallBack {
    enum class AdType(@StringRes val codeIdRes: Int) {
        BANNER(R.string.ad_code_banner),
        INTERSTITIAL(R.string.ad_code_interstitial),
        SPLASH(R.string.ad_code_splash)
    }
}
