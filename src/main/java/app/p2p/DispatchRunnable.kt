package app.p2p

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.camera.core.impl.utils.Threads
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.TransferEventDispatcher
import com.ixvivan.transfer.TransferServer
import com.ixvivan.transfer.WifiDirectManager
import app.misc.NetworkInfo
import java.net.Inet4Address
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import javax.jmdns.ServiceInfo
import kotlin.jvm.internal.Ref

/** Runnable that captures two arguments and runs the body selected by [kind]. */
class DispatchRunnable(val target: Any, val argument: Any, val kind: Int) : Runnable {
    /**
     * Each branch casts target and argument to the types it expects, so a kind paired with the
     * wrong values fails with ClassCastException when run, not when the runnable is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind outside 0 to 16 falls to the final branch.
        when (kind) {
            0 -> Remote.invokeCallbackOnce(target as (Any?) -> Unit, argument as Ref.BooleanRef)
            1 -> {
                val server = target as TransferServer
                val network = argument as NetworkInfo
                Log.d("SRV", "refreshDevices: restarting mDNS for cache-free scan...")
                // Listeners are notified and the device count logged in finally, whether the
                // restart succeeds, throws or finds no address.
                try {
                    // The old instance is closed in the background so no cached records survive.
                    val oldMdns = server.mdns
                    // The field is cleared before the close thread starts, so it never points at
                    // the instance being closed.
                    server.mdns = null
                    // Mode 1 closes with null guards, so a missing previous instance is tolerated.
                    Thread(JmDnsCloseRunnable(oldMdns, 1), "mdns-close").start()
                    val mdns = server.createMdns(network.address as Inet4Address)
                    server.mdns = mdns
                    // Without an mDNS instance no peer can be rediscovered, so every known remote
                    // is disconnected and the map emptied.
                    if (mdns == null) {
                        for (remote in server.remotes.values) {
                            remote.disconnect()
                        }
                        server.remotes.clear()
                        // The finally block notifies again, so listeners hear of this path twice.
                        EventBusHolder.notifyDevicesChanged()
                    } else {
                        // The scan is submitted first so it can run while the probe results are
                        // awaited.
                        val scan: Future<*> = server.executor.submit(ServiceListCallable(mdns))
                        // Probe all known remotes concurrently and drop those that no longer answer.
                        val checks = ArrayList<Pair<String, Future<*>>>(server.remotes.size)
                        // All probes are submitted before any result is awaited, so they overlap
                        // instead of running one after another.
                        for ((key, remote) in server.remotes) {
                            checks.add(Pair(key, server.executor.submit(SocketReachableCallable(server, remote))))
                        }
                        for ((key, check) in checks) {
                            val reachable = try {
                                // A probe that throws, outlasts the 3 second wait or returns false
                                // counts as unreachable. The probe's own 2 second connect timeout
                                // normally ends it inside that wait.
                                check.get(3L, TimeUnit.SECONDS) as Boolean
                            } catch (e: Exception) {
                                false
                            }
                            if (!reachable) {
                                Log.d("SRV", "refreshDevices: removing unreachable $key")
                                // remove returns null if the key has already gone, and then
                                // disconnect is skipped.
                                server.remotes.remove(key)?.disconnect()
                            }
                        }
                        val infos: Array<ServiceInfo> = try {
                            // A null result, a failure or no answer within 6 seconds all yield an
                            // empty array, so no remotes are added.
                            scan.get(6L, TimeUnit.SECONDS) as Array<ServiceInfo>? ?: emptyArray()
                        } catch (e: Exception) {
                            emptyArray()
                        }
                        for (info in infos) {
                            // Scan results are added after unreachable peers are dropped, so a
                            // peer that failed its probe but answers the scan is added back.
                            server.addRemote(info)
                        }
                        Log.d("SRV", "refreshDevices: fresh scan found ${infos.size}")
                    }
                } catch (e: Exception) {
                    Log.e("SRV", "refreshDevices: error", e)
                } finally {
                    EventBusHolder.notifyDevicesChanged()
                    Log.d("SRV", "refreshDevices done: ${server.remotes.size} device(s)")
                }
            }
            2 -> {
                val uuid = target as String
                val deviceName = argument as String
                // Listeners are called in iteration order on whichever thread runs this runnable.
                for (listener: TransferEventDispatcher.TransferEventListener in EventBusHolder.listeners) {
                    listener.onJoinRequested(uuid, deviceName)
                }
            }
            3 -> (target as WifiDirectManager.GroupScanCallback).onDevicesUpdated(argument as List<NearbyGroup>)
            // Kinds 4 to 16 and the final branch only pass both values, cast, to the named static
            // helper.
            4 -> Threads.a(target as Runnable, argument as CountDownLatch)
            5 -> AudioSource.d(target as AudioSource, argument as BufferProvider<*>)
            6 -> AudioSource.c(target as AudioSource.AudioSourceCallback, argument as Throwable)
            7 -> AudioSource.f(target as AudioSource, argument as CallbackToFutureAdapter.Completer<*>)
            8 -> AudioSource.i(target as AudioSource, argument as AudioSource.AudioSourceCallback)
            9 -> ViewTransition.a(target as ViewTransition, argument as Array<View>)
            10 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            11 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            12 -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
            13 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                argument as List<SplitInfo>,
            )
            14 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                argument as WindowLayoutInfo,
            )
            15 -> RemovalListeners.a(target as RemovalListener<Any?, Any?>, argument as RemovalNotification<Any?, Any?>)
            16 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy, argument as Violation)
            else -> FragmentStrictMode.a(target as String, argument as Violation)
        }
    }
}
