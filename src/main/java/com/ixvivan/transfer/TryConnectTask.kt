/*
 * Opens a fresh Wi-Fi P2P channel on the main looper, records it on owner, then starts peer
 * discovery with a TryConnectOnFailure follow-up carrying the unchanged attempt and the connection
 * parameters.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import app.p2p.DiscoverPeersListener
import app.p2p.P2pConnector
import kotlin.jvm.internal.Ref

class TryConnectTask(
    val attempt: Int,
    val owner: P2pConnector,
    val context: Context?,
    val manager: WifiP2pManager,
    val callback: WifiDirectManager.GroupConnectCallback,
    val timeoutRunnable: Runnable,
    val groupName: String?,
    val passphrase: String?,
    val deviceAddress: String?,
    val finalized: Ref.BooleanRef
) : Runnable {
    override fun run() {
        val newChannel = manager.initialize(context, Looper.getMainLooper(), null)
        // Assigned before discovery so owner holds the same channel that discovery runs on.
        owner.channel = newChannel
        // The attempt count is passed unchanged, and the shared finalized flag goes with it.
        val onFailure = TryConnectOnFailure(attempt, owner, context, newChannel!!, manager, callback, timeoutRunnable, groupName, passphrase, deviceAddress, finalized)
        @Suppress("DEPRECATION")
        manager.discoverPeers(newChannel, DiscoverPeersListener(owner, onFailure))
    }
}
