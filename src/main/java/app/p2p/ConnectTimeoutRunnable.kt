package app.p2p

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import com.ixvivan.transfer.GroupStartTask
import com.ixvivan.transfer.WifiDirectManager

/** Kind 0 starts a Wi-Fi Direct group, kind 1 scans for nearby groups. Runs on the main looper. */
class ConnectTimeoutRunnable(
    val mgr: WifiP2pManager,
    val ctx: Context,
    val connector: P2pConnector,
    val callback: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        val appCtx = ctx.applicationContext
        if (kind == 0) {
            val ch = mgr.initialize(appCtx, Looper.getMainLooper(), null)
            connector.channel = ch
            // A group left over from an earlier run would make createGroup fail.
            mgr.removeGroup(ch, NoopActionListener(0))
            GroupStartTask(0, connector, ctx, ch, mgr, callback as WifiDirectManager.GroupStartCallback).run()
        } else {
            val scan = callback as WifiDirectManager.GroupScanCallback
            val ch = connector.channel ?: mgr.initialize(appCtx, Looper.getMainLooper(), null).also { connector.channel = it }
            connector.stopPeerDiscovery(ctx)
            val receiver = PeerDiscoveryReceiver(connector, mgr, ch, scan)
            connector.peerReceiver = receiver
            appCtx.registerReceiver(receiver, IntentFilter(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
            mgr.discoverPeers(ch, object : WifiP2pManager.ActionListener {
                override fun onSuccess() {}
                override fun onFailure(reason: Int) = scan.onScanFailed(reason)
            })
        }
    }
}
