package app.p2p

import com.ixvivan.transfer.TransferServer
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceListener

/** ServiceListener that tracks appearing and disappearing mDNS services. */
class JmDnsServiceListener(
    val service: TransferServer,
) : ServiceListener {
    // Empty no-op; discovery arrives via serviceResolved instead.
    override fun serviceAdded(event: ServiceEvent) {}

    // Drops the leaving peer and notifies listeners.
    override fun serviceRemoved(event: ServiceEvent) {
        // Peers are keyed by service name. A removal for an unknown name changes nothing and sends
        // no notification.
        val remote = service.remotes.remove(event.name)
        if (remote != null) {
            remote.disconnect()
            EventBusHolder.notifyDevicesChanged()
        }
    }

    // Registers the resolved peer and notifies listeners.
    override fun serviceResolved(event: ServiceEvent) {
        val info = event.info
        // Listeners are notified after every resolution, whatever addRemote does with the info.
        service.addRemote(info)
        EventBusHolder.notifyDevicesChanged()
    }
}
