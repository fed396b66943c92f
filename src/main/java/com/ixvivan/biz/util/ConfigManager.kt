package com.ixvivan.biz.util

/** Addresses of the policy pages. */
class AppConfig(val userAgreement: String, val privacyPolicy: String, val childrenPrivacyPolicy: String)

/**
 * The app's configuration. No config server is reached here, so the policy pages are the ones
 * bundled in the app's assets, and there is no children's policy.
 */
object ConfigManager {
    var config = AppConfig(
        "file:///android_asset/user_agreement.html",
        "file:///android_asset/privacy_policy.html",
        ""
    )
}
