/*
 * Asks Wi-Fi Direct to create a group, then polls for the group info and stores it on the owner
 * before calling onGroupStarted.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import app.p2p.P2pConnector

/**
 * Creates the group. Once the group info is known, the connector keeps its network name in
 * deviceAddress and its passphrase in ssid: the hotspot QR carries them as "ssid" / "password".
 * A failed create is retried up to three times on a fresh channel.
 */
class WarmupCreateAction(
    val attempt: Int,
    val owner: P2pConnector,
    val context: Context,
    val channel: WifiP2pManager.Channel,
    val manager: WifiP2pManager,
    val callback: WifiDirectManager.GroupStartCallback,
) : Runnable {
    override fun run() {
        manager.createGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() = requestInfo(0)

            override fun onFailure(reason: Int) {
                // Below attempt 3 a WarmupCreateTask is posted after 1 s, and otherwise the
                // failure message with the reason code goes to callback.
                if (attempt < 3) owner.mainHandler.postDelayed(WarmupCreateTask(attempt, owner, context, manager, callback), 1000)
                else callback.onFailed("创建群组失败 reason=$reason")
            }
        })
    }

    private fun requestInfo(poll: Int) {
        manager.requestGroupInfo(channel) { g: WifiP2pGroup? ->
            when {
                g != null -> {
                    owner.deviceAddress = g.networkName
                    owner.ssid = g.passphrase
                    callback.onGroupStarted()
                }
                // Example: if the info never appears it is asked for 11 times, at poll 0 through
                // 10 and 300 ms apart, so the failure comes about 3 s after the first request.
                poll < 10 -> owner.mainHandler.postDelayed({ requestInfo(poll + 1) }, 300)
                else -> callback.onFailed("群组信息不可用")
            }
        }
    }
}
