package app.p2p

import android.util.Log
import com.ixvivan.transfer.TransferConfig
import com.ixvivan.transfer.TransferServer
import p2p.Strings
import java.net.Inet4Address
import java.net.InetAddress
import javax.jmdns.JmDNS

/** Starts mDNS registration off the main thread. */
class MdnsStartRunnable(
    val service: TransferServer,
    val mode: Int,
) : Runnable {
    /**
     * Mode 0 uses the fixed hotspot address. Every other mode uses the device's current LAN
     * address.
     */
    override fun run() {
        when (mode) {
            0 -> {
                // Hotspot-mode mDNS at 192.168.49.1.
                try {
                    val addr = InetAddress.getByName(TransferConfig.current.hotspotHost)
                    val mdns = JmDNS.create(addr)
                    // Registration comes before assignment, so hotspotMdns keeps its old value if
                    // create or register throws; one that fails to register is closed.
                    runCatching { service.registerMdns(mdns) }.onFailure { mdns.close() }.getOrThrow()
                    service.hotspotMdns = mdns
                    Log.d("SRV", "Hotspot mDNS registered on 192.168.49.1")
                } catch (e: Exception) {
                    Log.e("SRV", "Hotspot mDNS start failed", e)
                }
            }
            else -> {
                // Standard LAN mDNS on the device's current address.
                val info = Strings.getNetworkInfo(service.context)
                // With no address, service.mdns keeps its previous value.
                if (info == null) {
                    Log.w("SRV", "No IP address available, mDNS skipped")
                    return
                }
                // Unlike mode 0, failures here are not caught inside run.
                service.mdns = service.createMdns(info.address as Inet4Address)
            }
        }
        // A service stopped while this ran has already closed what it found, so close this one.
        if (service.executor.isShutdown) JmDnsCloseRunnable(if (mode == 0) service.hotspotMdns else service.mdns, 1).run()
    }
}
