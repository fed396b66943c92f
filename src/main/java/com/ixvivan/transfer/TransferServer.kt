/*
 * Holds the running transfer service's shared state: the remote map that mDNS events and gRPC
 * calls fill through joinRemote, the pending joins, and the mDNS announcements. addRemote and
 * joinRemote are the entry points that list a peer and hand its dial to the executor.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.Network
import android.util.Log
import app.p2p.EventBusHolder
import app.p2p.JmDnsServiceListener
import app.p2p.PendingJoin
import app.p2p.RunnableDispatcher
import p2p.Strings
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.jmdns.JmDNS
import javax.jmdns.ServiceInfo
import javax.net.SocketFactory

/**
 * State of one running [MainService]: this device's id (the uuid its QR carries), the known
 * remotes, pending group joins, the gRPC server and the mDNS instances.
 */
class TransferServer(ctx: Context, @JvmField val id: String, @JvmField val port: Int) {
    @JvmField val context: Context = ctx.applicationContext
    @JvmField val deviceName: String = Strings.getDeviceName(ctx)
    @JvmField val remotes = ConcurrentHashMap<String, Remote>()
    @JvmField val pendingJoins = ConcurrentHashMap<String, PendingJoin>()

    /** Unbounded: a device refresh runs on it and waits for probes it submits to it. */
    @JvmField val executor: ExecutorService = Executors.newCachedThreadPool()

    @Volatile var mdns: JmDNS? = null
    @Volatile var hotspotMdns: JmDNS? = null
    var grpcServer: io.grpc.Server? = null
    @Volatile var socketFactory: SocketFactory? = null
    @Volatile var hotspotNetwork: Network? = null

    /**
     * Announces this device before it starts listening, and returns null instead of throwing when
     * JmDNS cannot start on addr.
     */
    fun createMdns(addr: Inet4Address): JmDNS? = try {
        JmDNS.create(addr, id).also {
            registerMdns(it)
            it.addServiceListener(SERVICE_TYPE, JmDnsServiceListener(this))
        }
    } catch (e: Exception) {
        Log.e("SRV", "mDNS start failed", e)
        null
    }

    /** The service name is this device's id, so a removal event names the remote to drop. */
    fun registerMdns(mdns: JmDNS) {
        mdns.registerService(ServiceInfo.create(SERVICE_TYPE, id, port, 0, 0, mapOf("hostname" to deviceName)))
    }

    fun addRemote(info: ServiceInfo) {
        // Skips this device's own announcement, whose name is id.
        if (info.name == id) return
        // A peer without an IPv4 address is ignored, and a missing hostname property falls back to
        // the service name.
        val addr = info.inet4Addresses.firstOrNull()?.hostAddress ?: return
        joinRemote(info.name, addr, info.port, info.getPropertyString("hostname") ?: info.name)
    }

    /** Lists the remote and dials it, unless it is already connected or connecting. */
    fun joinRemote(uuid: String, ip: String, port: Int, name: String) {
        val existing = remotes[uuid]
        // A remote in ERROR or DISCONNECTED is reused and dialed again with the new address and
        // port.
        if (existing?.status == Remote.RemoteStatus.CONNECTED || existing?.status == Remote.RemoteStatus.CONNECTING) return
        val remote = existing ?: Remote().also { it.uuid = uuid }
        try {
            // An address that cannot be parsed returns before the remote is listed, so nothing is
            // dialed.
            remote.address = InetAddress.getByName(ip)
        } catch (e: Exception) {
            Log.e("SRV", "joinRemote: bad address $ip", e)
            return
        }
        remote.port = port
        if (remote.hostname.isBlank()) remote.hostname = name
        // Copied at join time, so a remote keeps the hotspot factory and network that were current
        // when it joined.
        remote.socketFactory = socketFactory
        remote.hotspotNetwork = hotspotNetwork
        // All fields are set before the remote is published to the map.
        remotes[uuid] = remote
        EventBusHolder.notifyDevicesChanged()
        executor.execute(RunnableDispatcher(1, remote, this, null))
    }

    companion object {
        const val SERVICE_TYPE = "_xhyc-transfer._tcp.local."

        @JvmField val CLIENT_IP_KEY: io.grpc.Context.Key<String> = io.grpc.Context.key("client-ip")

        /**
         * Null means no server, and callers such as Remote then fail or skip their work.
         */
        @JvmField @Volatile var instance: TransferServer? = null

        @JvmStatic fun getInstance(): TransferServer? = instance
    }
}
