/*
 * Reports a group join made from a QR code. Success routes traffic over the group, sends the join
 * Ping from a background thread and posts onConnected. Failure is posted to the main handler.
 */
package com.ixvivan.transfer

import app.p2p.ConnectFailedRunnable
import app.p2p.PingRemoteRunnable

/**
 * Joined a host's group from its hotspot QR: route over the group network, then ask the group
 * owner to let this device in (a Ping whose name carries ":ask:").
 */
class HotspotJoinCallback(
    val engine: TransferEngine,
    val uuid: String,
    val port: Int,
    val name: String,
    val callback: TransferEngine.ConnectCallback?,
) : FailureCallback {
    override fun onConnected() {
        engine.applyHotspotRouting()
        val server = TransferServer.getInstance()
        // With no running server no Ping is sent, but onConnected still fires.
        if (server != null) {
            Thread(PingRemoteRunnable(engine.wifiDirectManager.network, server, port, server.socketFactory, name), "transfer-join-ping").start()
        }
        engine.mainHandler.post { callback?.onConnected() }
    }

    override fun onFailed(reason: String) {
        engine.mainHandler.post(ConnectFailedRunnable(callback, reason, 1))
    }
}
