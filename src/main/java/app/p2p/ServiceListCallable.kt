package app.p2p

import com.ixvivan.transfer.TransferServer
import java.util.concurrent.Callable
import javax.jmdns.JmDNS
import javax.jmdns.ServiceInfo

/** A fresh mDNS scan for transfer services. */
class ServiceListCallable(val mdns: JmDNS) : Callable<Array<ServiceInfo>> {
    override fun call(): Array<ServiceInfo> = mdns.list(TransferServer.SERVICE_TYPE, 5000)
}
