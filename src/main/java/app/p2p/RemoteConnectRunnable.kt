/*
 * Connects the remote using the server's context, and both mode values take the same path.
 */
package app.p2p

import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.TransferServer

/** Connects a Remote off the main thread. */
class RemoteConnectRunnable(
    val remote: Remote,
    val service: TransferServer,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> remote.connect(service.context)
            else -> remote.connect(service.context)
        }
    }
}
