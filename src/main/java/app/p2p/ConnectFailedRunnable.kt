package app.p2p

import com.ixvivan.transfer.TransferEngine

/** Reports a connect failure to the callback. */
class ConnectFailedRunnable(
    val callback: TransferEngine.ConnectCallback?,
    val reason: String,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            // Mode 0 throws NullPointerException on a null callback. The other mode skips the
            // call.
            0 -> callback!!.onFailed(reason)
            // Null-guarded variant.
            else -> callback?.onFailed(reason)
        }
    }
}
