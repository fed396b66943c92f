package app.p2p

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pManager
import com.ixvivan.transfer.WifiDirectManager
import p2p.DiscoveryDevice

/** Turns each peers-changed broadcast into the list of nearby group owners. */
class PeerDiscoveryReceiver(
    val connector: P2pConnector,
    val mgr: WifiP2pManager,
    val channel: WifiP2pManager.Channel,
    val callback: WifiDirectManager.GroupScanCallback,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION) return
        mgr.requestPeers(channel) { list ->
            val devices = list.deviceList.filter { it.isGroupOwner }.map { DiscoveryDevice(it.deviceName, it.deviceAddress) }
            connector.mainHandler.post(DispatchRunnable(callback, devices, 3))
        }
    }
}
