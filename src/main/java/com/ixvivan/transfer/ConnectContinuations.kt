/*
 * Continuations of a Wi-Fi Direct connect that all end in dial, which hands the group name,
 * passphrase and address to P2pConnector.tryConnect. One finalized flag is shared by every step of
 * a connect, so a step that runs after the connect has ended does nothing.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import app.p2p.P2pConnector
import kotlin.jvm.internal.Ref

/** After a warm-up discovery ([PeerDiscoveryTask]), dial unless the connect already ended. */
class ConnectApi29OnSuccess(
    val owner: P2pConnector, val context: Context?, val channel: WifiP2pManager.Channel, val manager: WifiP2pManager,
    val callback: WifiDirectManager.GroupConnectCallback, val timeoutRunnable: Runnable,
    val groupName: String?, val passphrase: String?, val deviceAddress: String?, val finalized: Ref.BooleanRef,
) : Runnable {
    override fun run() = dial(0, owner, context, channel, manager, callback, timeoutRunnable, groupName, passphrase, deviceAddress, finalized)
}

/**
 * Dials just like ConnectApi29OnSuccess, so a failed warm-up discovery still goes on to the
 * connect as attempt 0.
 */
class ConnectApi29OnFailure(
    val owner: P2pConnector, val context: Context?, val channel: WifiP2pManager.Channel, val manager: WifiP2pManager,
    val callback: WifiDirectManager.GroupConnectCallback, val timeoutRunnable: Runnable,
    val groupName: String?, val passphrase: String?, val deviceAddress: String?, val finalized: Ref.BooleanRef,
) : Runnable {
    override fun run() = dial(0, owner, context, channel, manager, callback, timeoutRunnable, groupName, passphrase, deviceAddress, finalized)
}

/** A retry ([TryConnectTask]) after its warm-up discovery on a fresh channel. */
class TryConnectOnFailure(
    val attempt: Int, val owner: P2pConnector, val context: Context?, val channel: WifiP2pManager.Channel,
    val manager: WifiP2pManager, val callback: WifiDirectManager.GroupConnectCallback, val timeoutRunnable: Runnable,
    val groupName: String?, val passphrase: String?, val deviceAddress: String?, val finalized: Ref.BooleanRef,
) : Runnable {
    /**
     * Passes on the retry's own attempt number, where the two warm-up continuations always pass 0.
     */
    override fun run() = dial(attempt, owner, context, channel, manager, callback, timeoutRunnable, groupName, passphrase, deviceAddress, finalized)
}

private fun dial(
    attempt: Int, owner: P2pConnector, context: Context?, channel: WifiP2pManager.Channel, manager: WifiP2pManager,
    callback: WifiDirectManager.GroupConnectCallback, timeoutRunnable: Runnable,
    groupName: String?, passphrase: String?, deviceAddress: String?, finalized: Ref.BooleanRef,
) {
    // Checked just before dialing, because a timeout or an earlier result may have finished the
    // connect while this step waited.
    if (finalized.element) return
    // context must be non-null here or this throws, and only its application context is passed on.
    P2pConnector.tryConnect(attempt, owner, context!!.applicationContext, channel, manager, callback, timeoutRunnable, deviceAddress, groupName, passphrase, finalized)
}
