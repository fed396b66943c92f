/*
 * Starts Wi-Fi P2P peer discovery on the given channel, handing a WarmupCreateAction with attempt
 * 0 to DiscoverPeersListener. Both values of mode lead to the same call.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import app.p2p.DiscoverPeersListener
import app.p2p.P2pConnector

class GroupStartTask(
    val mode: Int,
    val owner: P2pConnector,
    val context: Context,
    val channel: WifiP2pManager.Channel,
    val manager: WifiP2pManager,
    val callback: WifiDirectManager.GroupStartCallback
) : Runnable {
    override fun run() {
        if (mode == 0) {
            // The same owner, context, channel, manager and callback are passed on, so the
            // follow-up action works on this channel.
            val onSuccess = WarmupCreateAction(0, owner, context, channel, manager, callback)
            @Suppress("DEPRECATION")
            manager.discoverPeers(channel, DiscoverPeersListener(owner, onSuccess))
        } else {
            val onSuccess = WarmupCreateAction(0, owner, context, channel, manager, callback)
            @Suppress("DEPRECATION")
            manager.discoverPeers(channel, DiscoverPeersListener(owner, onSuccess))
        }
    }
}
