/*
 * Runs one of four deferred actions chosen by kind, casting the two captured values to whatever
 * that branch expects, so a wrong pairing fails only at run time with a ClassCastException. Kind 0
 * hands a callback and a once-flag to Remote.invokeCallbackOnce, kind 2 sends a join request to
 * every registered listener, and kind 3 passes a discovered device list to a group scan callback.
 * Kind 1 rebuilds the server's mDNS instance and remotes map. It starts a fresh service scan,
 * probes the existing remotes in parallel on the server executor, drops the ones that do not
 * answer, and then adds whatever the scan returned.
 */
package app.p2p

import android.util.Log
import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.TransferEventDispatcher
import com.ixvivan.transfer.TransferServer
import com.ixvivan.transfer.WifiDirectManager
import app.misc.NetworkInfo
import java.net.Inet4Address
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import javax.jmdns.ServiceInfo
import kotlin.jvm.internal.Ref

/** Runnable that captures two arguments and runs the body selected by [kind]. */
class DispatchRunnable(val target: Any, val argument: Any, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> Remote.invokeCallbackOnce(target as (Any?) -> Unit, argument as Ref.BooleanRef)
            1 -> {
                val server = target as TransferServer
                val network = argument as NetworkInfo
                Log.d("SRV", "refreshDevices: restarting mDNS for cache-free scan...")
                try {
                    // The old instance is closed in the background so no cached records survive.
                    val oldMdns = server.mdns
                    // mdns is cleared before the replacement is made, so other code sees no
                    // instance rather than the one being closed.
                    server.mdns = null
                    Thread(JmDnsCloseRunnable(oldMdns, 1), "mdns-close").start()
                    // A non-IPv4 address makes this cast throw, which lands in the outer catch
                    // while the old instance is already closing.
                    val mdns = server.createMdns(network.address as Inet4Address)
                    server.mdns = mdns
                    // Without an mDNS instance no peer can be rediscovered, so every remote is
                    // disconnected and the map is emptied.
                    if (mdns == null) {
                        for (remote in server.remotes.values) {
                            remote.disconnect()
                        }
                        server.remotes.clear()
                        EventBusHolder.notifyDevicesChanged()
                    } else {
                        // The scan is submitted before the probes, so both run on the executor at
                        // the same time.
                        val scan: Future<*> = server.executor.submit(ServiceListCallable(mdns))
                        // Probe all known remotes concurrently and drop those that no longer answer.
                        val checks = ArrayList<Pair<String, Future<*>>>(server.remotes.size)
                        for ((key, remote) in server.remotes) {
                            checks.add(Pair(key, server.executor.submit(SocketReachableCallable(server, remote))))
                        }
                        // Iterating the collected list instead of the map lets entries be removed
                        // from the map here. Each probe gets up to 3 seconds, and a timeout or
                        // error counts as unreachable.
                        for ((key, check) in checks) {
                            val reachable = try {
                                check.get(3L, TimeUnit.SECONDS) as Boolean
                            } catch (e: Exception) {
                                false
                            }
                            if (!reachable) {
                                Log.d("SRV", "refreshDevices: removing unreachable $key")
                                server.remotes.remove(key)?.disconnect()
                            }
                        }
                        val infos: Array<ServiceInfo> = try {
                            // A null result, a timeout or a failure all give an empty array, so in
                            // those cases only the probes change the map.
                            scan.get(6L, TimeUnit.SECONDS) as Array<ServiceInfo>? ?: emptyArray()
                        } catch (e: Exception) {
                            emptyArray()
                        }
                        for (info in infos) {
                            server.addRemote(info)
                        }
                        Log.d("SRV", "refreshDevices: fresh scan found ${infos.size}")
                    }
                } catch (e: Exception) {
                    Log.e("SRV", "refreshDevices: error", e)
                } finally {
                    // Runs after success, after the null-mDNS path and after an exception, so
                    // listeners get a final refresh in every case.
                    EventBusHolder.notifyDevicesChanged()
                    Log.d("SRV", "refreshDevices done: ${server.remotes.size} device(s)")
                }
            }
            2 -> {
                val uuid = target as String
                val deviceName = argument as String
                for (listener: TransferEventDispatcher.TransferEventListener in EventBusHolder.listeners) {
                    listener.onJoinRequested(uuid, deviceName)
                }
            }
            3 -> (target as WifiDirectManager.GroupScanCallback).onDevicesUpdated(argument as List<p2p.DiscoveryDevice>)
        }
    }
}
