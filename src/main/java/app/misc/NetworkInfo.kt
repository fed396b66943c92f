package app.misc

import java.net.InetAddress

/** This device's address on its current network. */
data class NetworkInfo(val address: InetAddress, val interfaceName: String = "")
