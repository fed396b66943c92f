/*
 * Starts Wi-Fi P2P peer discovery and hands DiscoverPeersListener a follow-up that carries every
 * connection parameter: ConnectApi29OnFailure when mode is 0, ConnectApi29OnSuccess otherwise.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import app.p2p.DiscoverPeersListener
import app.p2p.P2pConnector
import kotlin.jvm.internal.Ref

class PeerDiscoveryTask(
    val mode: Int,
    val owner: P2pConnector,
    val context: Context?,
    val channel: WifiP2pManager.Channel,
    val manager: WifiP2pManager,
    val callback: WifiDirectManager.GroupConnectCallback,
    val timeoutRunnable: Runnable,
    val groupName: String?,
    val passphrase: String?,
    val deviceAddress: String?,
    val finalized: Ref.BooleanRef
) : Runnable {
    override fun run() {
        if (mode == 0) {
            // The same finalized BooleanRef instance is handed on, so every action built from it
            // reads and writes one shared flag rather than a copy.
            val onFailure = ConnectApi29OnFailure(owner, context, channel, manager, callback, timeoutRunnable, groupName, passphrase, deviceAddress, finalized)
            @Suppress("DEPRECATION")
            manager.discoverPeers(channel, DiscoverPeersListener(owner, onFailure))
        } else {
            // Takes the same arguments as the mode 0 branch. Only the follow-up type differs.
            val onSuccess = ConnectApi29OnSuccess(owner, context, channel, manager, callback, timeoutRunnable, groupName, passphrase, deviceAddress, finalized)
            @Suppress("DEPRECATION")
            manager.discoverPeers(channel, DiscoverPeersListener(owner, onSuccess))
        }
    }
}
