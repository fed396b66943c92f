/*
 * Relays a group-join result: on success it applies hotspot routing on the calling thread and then
 * posts onConnected to the main handler, and a failure is posted there too.
 */
package com.ixvivan.transfer

import app.p2p.ConnectFailedRunnable

/** Joined a nearby group: route over it and report on the main thread. */
class ConnectCallbackAdapter(
    val engine: TransferEngine,
    val callback: TransferEngine.ConnectCallback,
) : WifiDirectManager.GroupConnectCallback {
    override fun onConnected() {
        engine.applyHotspotRouting()
        engine.mainHandler.post { callback.onConnected() }
    }

    override fun onFailed(reason: String) {
        engine.mainHandler.post(ConnectFailedRunnable(callback, reason, 0))
    }
}
