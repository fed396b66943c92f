/*
 * Answers group creation. On start it launches mDNS on a background thread when the server runs
 * and tells the caller without waiting for it, and a failure is logged and reported as stopped.
 */
package com.ixvivan.transfer

import android.util.Log
import app.p2p.MdnsStartRunnable

/** The group is up: announce the service on the group network too, then tell the caller. */
class HotspotCallbackAdapter(val callback: TransferEngine.HotspotStateCallback) : WifiDirectManager.GroupStartCallback {
    override fun onGroupStarted() {
        TransferServer.getInstance()?.let { Thread(MdnsStartRunnable(it, 0), "transfer-hotspot-mdns").start() }
        callback.onStarted()
    }

    override fun onFailed(reason: String) {
        Log.w("TransferEngine", "hotspot failed: $reason")
        callback.onStopped()
    }
}
