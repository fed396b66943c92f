package app.p2p

import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.TransferServer
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Callable

/** Off-main-thread reachability check for a remote: a TCP connect with a 2 second timeout. */
class SocketReachableCallable(
    val service: TransferServer,
    val remote: Remote,
) : Callable<Boolean> {
    override fun call(): Boolean {
        // A remote without an address counts as unreachable, and no connect is attempted.
        val addr = remote.address ?: return false
        return try {
            // use closes the socket whether or not connect succeeds. Only a completed connect
            // returns true.
            Socket().use { it.connect(InetSocketAddress(addr, remote.port), 2000); true }
        } catch (_: Exception) {
            false
        }
    }
}
