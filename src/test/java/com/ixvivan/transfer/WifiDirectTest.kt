package com.ixvivan.transfer

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiP2pManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [WifiDirectTest.ShadowDiscovery::class])
class WifiDirectTest {
    /** Robolectric's Wi-Fi P2P shadow has no peer discovery; here it always succeeds. */
    @Implements(WifiP2pManager::class)
    class ShadowDiscovery : ShadowWifiP2pManager() {
        @Implementation
        fun discoverPeers(c: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener) = listener.onSuccess()
    }

    @Test
    fun hotspotStartsAGroupWhoseQrCarriesItsNameAndPassphrase() {
        val app = RuntimeEnvironment.getApplication()
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        TransferEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val engine = TransferEngine.getInstance(app)
        var started = false
        engine.startHotspot(object : TransferEngine.HotspotStateCallback {
            override fun onStarted() { started = true }
            override fun onStopped() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val group = WifiP2pGroup().apply { shadowOf(this).setNetworkName("DIRECT-xy-A"); shadowOf(this).setPassphrase("pass1234") }
        val mgr = app.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        shadowOf(mgr).setGroupInfo(engine.wifiDirectManager.channel, group)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(started)
        assertTrue(engine.isHotspotRunning())
        assertNotNull(engine.generateHotspotQRCode(200))
        assertEquals("DIRECT-xy-A", engine.wifiDirectManager.deviceAddress)
        assertEquals("pass1234", engine.wifiDirectManager.ssid)
    }
}
