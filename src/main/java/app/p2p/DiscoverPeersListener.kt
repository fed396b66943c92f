package app.p2p

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

/** Peer discovery is only a warm-up: the next step runs whether it succeeds or fails. */
class DiscoverPeersListener(val owner: P2pConnector, val next: Runnable) : WifiP2pManager.ActionListener {
    override fun onSuccess() = next.run()

    override fun onFailure(reason: Int) {
        Log.w("WifiDirectMgr", "discoverPeers failed: reason=$reason")
        next.run()
    }
}
