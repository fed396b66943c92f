/*
 * Opens a fresh Wi-Fi P2P channel, stores it on owner, and starts peer discovery with a
 * WarmupCreateAction whose attempt is one higher.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import app.p2p.DiscoverPeersListener
import app.p2p.P2pConnector

class WarmupCreateTask(
    val attempt: Int,
    val owner: P2pConnector,
    val context: Context,
    val manager: WifiP2pManager,
    val callback: WifiDirectManager.GroupStartCallback
) : Runnable {
    override fun run() {
        // The application context is passed so the channel does not hold the given context.
        val newChannel = manager.initialize(context.applicationContext, Looper.getMainLooper(), null)
        owner.channel = newChannel
        // For example, attempt 2 builds an action with attempt 3.
        val onSuccess = WarmupCreateAction(attempt + 1, owner, context, newChannel!!, manager, callback)
        @Suppress("DEPRECATION")
        manager.discoverPeers(newChannel, DiscoverPeersListener(owner, onSuccess))
    }
}
