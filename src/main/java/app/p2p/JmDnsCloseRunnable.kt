package app.p2p

import javax.jmdns.JmDNS

/** Closes a JmDNS instance off the main thread. */
class JmDnsCloseRunnable(
    val jmDns: JmDNS?,
    val mode: Int,
) : Runnable {
    override fun run() {
        // Every exception is swallowed, including the null dereference in mode 0, so close
        // failures never reach the caller.
        when (mode) {
            // Unregisters all services then closes; no null guards.
            0 -> try {
                jmDns!!.unregisterAllServices()
                jmDns.close()
            } catch (_: Exception) {
            }
            // Null-guarded close.
            else -> try {
                jmDns?.unregisterAllServices()
                jmDns?.close()
            } catch (_: Exception) {
            }
        }
    }
}
