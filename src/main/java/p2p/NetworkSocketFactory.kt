/*
 * Creates sockets through a given Android Network's own socket factory, so that their traffic goes
 * over that network.
 */
package p2p

import android.net.Network
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

/** Sockets bound to the Wi-Fi Direct network and this device's address on it. */
class NetworkSocketFactory(val localAddress: Inet4Address, val network: Network) : SocketFactory() {
    /**
     * Only the unconnected socket is bound to localAddress; port 0 lets the system pick any free
     * local port.
     */
    override fun createSocket(): Socket =
        network.socketFactory.createSocket().apply { bind(InetSocketAddress(localAddress, 0)) }

    /**
     * The connecting overloads pass straight through, so their local address is whatever the
     * network's factory or the given localHost chooses.
     */
    override fun createSocket(host: String, port: Int): Socket = network.socketFactory.createSocket(host, port)

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        network.socketFactory.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress, port: Int): Socket = network.socketFactory.createSocket(host, port)

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        network.socketFactory.createSocket(address, port, localAddress, localPort)
}
