package app.p2p

import android.net.wifi.p2p.WifiP2pManager

/** Best-effort call whose outcome is ignored. */
class NoopActionListener(val kind: Int) : WifiP2pManager.ActionListener {
    override fun onSuccess() {}
    override fun onFailure(reason: Int) {}
}
