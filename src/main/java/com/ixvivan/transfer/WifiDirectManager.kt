/*
 * Groups the callback contracts for joining, creating and scanning Wi-Fi Direct groups, each
 * reporting a result or a failure.
 */
package com.ixvivan.transfer

import p2p.DiscoveryDevice

/** Callback types of the Wi-Fi Direct manager ([app.p2p.P2pConnector]). */
interface WifiDirectManager {
    interface GroupConnectCallback {
        fun onConnected()
        fun onFailed(reason: String)
    }

    interface GroupStartCallback {
        fun onGroupStarted()
        fun onFailed(reason: String)
    }

    interface GroupScanCallback {
        fun onDevicesUpdated(devices: List<DiscoveryDevice>)
        fun onScanFailed(reason: Int)
    }
}
