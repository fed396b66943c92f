// Stand-in for the Pangle ad SDK's ad slot (the request's parameters); the SDK is served by no
// registry. Plain fields, as the app sets them.
package app.sdk

import com.bytedance.sdk.openadsdk.TTAdLoadType

class AdSlotParams {
    var userId: String? = null
    var codeId: String? = null
    var adCount = 1
    var imageWidth = 0
    var imageHeight = 0
    var expressWidth = 0f
    var expressHeight = 0f
    var primeRit: String? = null
    var loadSequence = 0
    var adId: String? = null
    var nativeAdType = 0
    var durationSlotType = 0
    var mediaExtra: String? = null
    var userData: String? = null
    var loadType = TTAdLoadType.UNKNOWN
    var mediationSlot: Any? = null
    var rewardAmount = 0
    var rewardName: String? = null
    var creativeId: String? = null
    var extra: String? = null
    var bidAdm: String? = null
    var expressAd = false
    var externalAbVid: IntArray? = null
    var orientation = 0
    var supportDeepLink = true
    var supportRenderControl = false
    var autoPlay = false
}
