/*
 * Gives the app one entry point to start and stop the transfer service, relay bus events to a
 * single UI observer, and drive discovery, file transfers, join approval and QR or Wi-Fi Direct
 * connections. Most operations first look up the running TransferServer singleton and return, log
 * or fail the callback when it is absent, so the service must be running first. Remote connections
 * go to the server's executor as RunnableDispatcher tasks, while group, hotspot and scan work goes
 * through the shared P2pConnector. applyHotspotRouting copies that connector's network onto the
 * server, and remotes created or retried later take it from there.
 */
package com.ixvivan.transfer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.p2p.ConnectTimeoutRunnable
import app.p2p.DispatchRunnable
import app.p2p.EventBusHolder
import app.p2p.JmDnsCloseRunnable
import p2p.NetworkSocketFactory
import app.p2p.NoopActionListener
import app.p2p.P2pConnector
import app.p2p.RunnableDispatcher
import p2p.Strings
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.net.Inet4Address
import java.net.InetAddress

/**
 * The constructor is private, so instances come only from getInstance, which keeps one engine per
 * process.
 */
class TransferEngine private constructor(ctx: Context) {

    /**
     * Only the first three callbacks must be implemented; the rest default to no-ops.
     */
    interface TransferObserver {
        fun onDevicesUpdated(devices: List<Remote>)
        fun onTransferRequested(remote: Remote, transfer: Transfer)
        fun onTransferStatusUpdated(remote: Remote, transfer: Transfer)
        fun onConnectionEstablished(remote: Remote) {}
        fun onJoinRequested(uuid: String, deviceName: String) {}
        fun onServiceStateChanged(running: Boolean) {}
    }

    /**
     * Stored as the application context, so the process-wide singleton does not hold on to
     * whichever Context first called getInstance.
     */
    internal val context: Context = ctx.applicationContext

    /**
     * At most one observer at a time; registerObserver overwrites it and unregisterObserver nulls
     * it.
     */
    @JvmField internal var observer: TransferObserver? = null
    /**
     * Remembers the relay this engine put on EventBusHolder.listeners, so it can be removed again
     * later.
     */
    private var eventListener: TransferEventDispatcher.TransferEventListener? = null

    internal val wifiDirectManager = P2pConnector()
    internal val mainHandler = Handler(Looper.getMainLooper())

    fun startService() {
        val intent = Intent(context, MainService::class.java)
        // From API 26 a service started this way must use startForegroundService, after which
        // MainService is expected to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent)
        else context.startService(intent)
    }

    fun stopService() { context.stopService(Intent(context, MainService::class.java)) }
    /**
     * Reports whether the TransferServer singleton exists, not whether the Android service itself
     * is bound or alive.
     */
    val isServiceRunning: Boolean get() = TransferServer.getInstance() != null

    fun registerObserver(observer: TransferObserver) {
        this.observer = observer
        // The previous relay is removed before a new one is added, so repeated registration never
        // leaves two relays from this engine on the bus.
        eventListener?.let { EventBusHolder.listeners.remove(it) }
        val relay = TransferEventRelay(this)
        eventListener = relay
        if (!EventBusHolder.listeners.contains(relay)) EventBusHolder.listeners.add(relay)
    }

    fun unregisterObserver() {
        eventListener?.let { EventBusHolder.listeners.remove(it) }
        eventListener = null; observer = null
    }

    fun getDiscoveryDevices(): List<Remote> {
        val server = TransferServer.getInstance() ?: return emptyList()
        // Returns a copy, so callers can iterate while the server keeps adding or removing
        // remotes.
        return java.util.ArrayList(server.remotes.values)
    }

    fun connect(remote: Remote) {
        val server = TransferServer.getInstance() ?: run { Log.w(TAG, "connect: service not running"); return }
        // The connection runs on the server executor rather than the caller's thread; with no
        // service it only logs.
        server.executor.execute(RunnableDispatcher(1, remote, server, null))
    }

    fun refreshDevices() {
        val server = TransferServer.getInstance() ?: return
        // With no network info every known remote is disconnected and the map emptied, and
        // listeners are told, so the list never shows unreachable devices.
        val nwi = Strings.getNetworkInfo(server.context) ?: run {
            Log.d("SRV", "refreshDevices: no network, clearing list")
            val remotes = server.remotes
            for (r in remotes.values) r.disconnect()
            remotes.clear(); EventBusHolder.notifyDevicesChanged()
            return
        }
        server.executor.execute(DispatchRunnable(server, nwi, 1))
    }

    // 与 List<Uri> 重载擦除后签名相同，JVM 上改名
    @JvmName("sendFilePaths")
    fun sendFiles(remote: Remote, paths: List<String>): Transfer {
        val uris = paths.map { Uri.fromFile(File(it)) }
        return sendFiles(remote, uris)
    }

    fun sendFiles(remote: Remote, uris: List<Uri>): Transfer {
        val t = Transfer()
        t.uris = ArrayList(uris)
        t.remoteUUID = remote.uuid
        t.direction = Transfer.Direction.SEND
        // The transfer joins the remote's list before the worker thread starts, so the caller can
        // track the returned object at once.
        remote.addTransfer(t)
        // Each call starts its own plain thread, so concurrent sends do not queue behind each
        // other.
        Thread { runSendFiles(t, remote) }.start()
        return t
    }

    fun declineTransfer(remote: Remote, transfer: Transfer) {
        // Status is set and published before the remote is told, so listeners see DECLINED even
        // while the decline is still being sent.
        transfer.setStatus(Transfer.Status.DECLINED)
        EventBusHolder.updateTransfer(transfer.startTime, remote.uuid)
        remote.declineTransfer(context, transfer)
    }

    fun acceptTransfer(remote: Remote, transfer: Transfer) {
        // Only incoming transfers can be accepted; a SEND transfer is ignored without any event.
        if (transfer.direction != Transfer.Direction.RECEIVE) return
        transfer.setStatus(Transfer.Status.TRANSFERRING)
        EventBusHolder.updateTransfer(transfer.startTime, remote.uuid)
        remote.startReceiveTransfer(context, transfer)
    }

    fun approveJoin(uuid: String) {
        val server = TransferServer.getInstance() ?: return
        // Removing the pending entry makes approval one-shot; a second approve or an unknown uuid
        // does nothing.
        val pj = server.pendingJoins.remove(uuid) ?: return
        server.joinRemote(uuid, pj.ip, pj.port, pj.name)
    }

    fun denyJoin(uuid: String) {
        val server = TransferServer.getInstance() ?: return
        // Denying only drops the pending entry; this method sends nothing to the peer.
        server.pendingJoins.remove(uuid)
        Log.d("SRV", "denyJoin: $uuid")
    }

    internal fun runSendFiles(transfer: Transfer, device: Remote) {
        // Runs on the thread started by sendFiles; prepareSend must finish before
        // startSendTransfer reads the transfer.
        transfer.prepareSend(context, false)
        device.startSendTransfer(context, transfer)
    }

    companion object {
        private const val TAG = "TransferEngine"

        @Volatile private var instance: TransferEngine? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TransferEngine {
            // Synchronized with a volatile field, so only one engine is ever built; the context
            // given on later calls is ignored.
            return instance ?: TransferEngine(context).also { instance = it }
        }
    }

    internal fun applyHotspotRouting() {
        val server = TransferServer.getInstance() ?: return
        val net = wifiDirectManager.network
        val localAddr = wifiDirectManager.localAddress
        // A socket factory needs both the network and the local address; if either is missing the
        // server factory is cleared to null.
        server.socketFactory = if (net != null && localAddr != null)
            NetworkSocketFactory(localAddr, net) else null
        server.hotspotNetwork = wifiDirectManager.network
    }

    private fun connectToRemote(uuid: String, ip: String, port: Int, name: String, onResult: ((Boolean) -> Unit)? = null) {
        try {
            // A bad address reports false through onResult instead of throwing to the caller.
            val addr = InetAddress.getByName(ip)
            connectToRemote(uuid, addr, port, name, onResult)
        } catch (e: Exception) {
            Log.e(TAG, "connectToRemote: getByName($ip) failed", e)
            onResult?.invoke(false)
        }
    }

    private fun connectToRemote(uuid: String, address: InetAddress, port: Int, name: String, onResult: ((Boolean) -> Unit)? = null) {
        val server = TransferServer.getInstance()
        if (server == null) {
            Log.e(TAG, "connectToRemote: service not running, cannot connect to " + address.hostAddress)
            onResult?.invoke(false)
            return
        }
        val hostAddress = address.hostAddress
        val hasSocketFactory = server.socketFactory != null
        val hotspotNetwork = server.hotspotNetwork
        Log.d(TAG, "connectToRemote: uuid=$uuid addr=$hostAddress port=$port socketFactory=$hasSocketFactory hotspotNetwork=$hotspotNetwork")
        val existing = server.remotes[uuid]
        if (existing != null) {
            val status = existing.status
            // Any status other than CONNECTED or CONNECTING triggers a retry with the new address
            // and routing, while the stored port and hostname stay unchanged.
            if (status != Remote.RemoteStatus.CONNECTED && status != Remote.RemoteStatus.CONNECTING) {
                // 已知设备但未连接：更新地址与路由后重连
                Log.d(TAG, "connectToRemote: existing remote status=$status, retry with updated routing")
                existing.address = address
                existing.socketFactory = server.socketFactory
                existing.hotspotNetwork = server.hotspotNetwork
                server.executor.execute(RunnableDispatcher(1, existing, server, onResult))
                return
            }
            Log.d(TAG, "connectToRemote: already $status, skip")
            EventBusHolder.notifyDevicesChanged()
            // An already CONNECTED remote reports true; one still CONNECTING reports false to
            // onResult.
            onResult?.invoke(status == Remote.RemoteStatus.CONNECTED)
            return
        }
        val remote = Remote()
        remote.uuid = uuid
        remote.hostname = name
        remote.address = address
        remote.port = port
        remote.socketFactory = server.socketFactory
        remote.hotspotNetwork = server.hotspotNetwork
        // The new remote is put in the map and listeners notified before connecting, so it appears
        // in the list while the connection is attempted.
        server.remotes[uuid] = remote
        EventBusHolder.notifyDevicesChanged()
        server.executor.execute(RunnableDispatcher(1, remote, server, onResult))
    }

    fun generateQRCode(sizePx: Int): Bitmap? {
        // Returns null when there is no current network, since the direct payload needs the local
        // IP.
        val encoded = qrConnectionData ?: return null
        return Strings.generateQrCode(sizePx, encoded)
    }

    fun generateHotspotQRCode(sizePx: Int): Bitmap? {
        val connector = wifiDirectManager
        val transferPort = TransferConfig.current.port
        val uuid = Strings.getUuid(context)
        val name = Strings.getDeviceName(context)
        val deviceAddr = connector.deviceAddress
        // The "ssid" key carries the connector's deviceAddress and "password" carries
        // connector.ssid, left out when null or empty; handleQRResult reads the same keys back for
        // wifiDirectManager.connect.
        val payload = if (deviceAddr == null) null else {
            val o = JsonObject()
            o.addProperty("mode", "hotspot")
            o.addProperty("ssid", deviceAddr)
            connector.ssid?.takeIf { it.isNotEmpty() }?.let { o.addProperty("password", it) }
            o.addProperty("uuid", uuid)
            o.addProperty("port", transferPort)
            o.addProperty("name", name)
            o.toString()
        }
        return if (payload != null) Strings.generateQrCode(sizePx, payload) else null
    }

    /**
     * True exactly while the connector holds a device address, which stopHotspot clears.
     */
    fun isHotspotRunning(): Boolean = wifiDirectManager.deviceAddress != null

    val qrConnectionData: String?
        get() {
            val nwi = Strings.getNetworkInfo(context) ?: return null
            val obj = JsonObject()
            obj.addProperty("mode", "direct")
            obj.addProperty("uuid", Strings.getUuid(context))
            obj.addProperty("ip", (nwi.address as Inet4Address).hostAddress)
            obj.addProperty("port", TransferConfig.current.port)
            obj.addProperty("name", Strings.getDeviceName(context))
            return obj.toString()
        }

    fun handleQRResult(qrData: String, callback: ConnectCallback?) {
        try {
            val json = Gson().fromJson(qrData, JsonObject::class.java)
            // A payload without "mode" is treated as direct; "name" is optional in both modes, but
            // missing "uuid", "port", "ssid" or "ip" throws and ends in onFailed.
            val mode = if (json.has("mode")) json.get("mode").asString else "direct"
            if ("hotspot" == mode) {
                val ssid = json.get("ssid").asString
                val password = if (json.has("password")) json.get("password").asString else null
                val uuid = json.get("uuid").asString
                val port = json.get("port").asInt
                val name = if (json.has("name")) json.get("name").asString else ""
                Log.d(TAG, "handleQRResult[hotspot]: ssid=$ssid uuid=$uuid port=$port")
                wifiDirectManager.connect(context, ssid, password, HotspotJoinCallback(this, uuid, port, name, callback))
            } else {
                val uuid = json.get("uuid").asString
                val ip = json.get("ip").asString
                val port = json.get("port").asInt
                val name = if (json.has("name")) json.get("name").asString else ""
                // onConnected fires only when connectToRemote reports true, so a remote still
                // CONNECTING ends in onFailed.
                connectToRemote(uuid, ip, port, name) { ok ->
                    if (ok) callback?.onConnected() else callback?.onFailed("连接失败")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "handleQRResult failed: " + e.message)
            callback?.onFailed(e.message ?: "解析失败")
        }
    }

    fun connectToNearbyGroup(deviceAddress: String, callback: ConnectCallback) {
        // Peer discovery is stopped before connecting, and the connector is reset before
        // startConnect so no earlier attempt's state carries over.
        wifiDirectManager.stopPeerDiscovery(context)
        val translated = ConnectCallbackAdapter(this, callback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!P2pConnector.isWifiEnabled(context)) {
                translated.onFailed("WiFi Direct 使用 WiFi 无线电，请先在设置中开启 WiFi")
                return
            }
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm == null) { translated.onFailed("ConnectivityManager 不可用"); return }
            wifiDirectManager.reset(context)
            wifiDirectManager.startConnect(context, cm, null, null, translated, deviceAddress)
        } else translated.onFailed("需要 Android 10+（API 29）")
    }

    fun startHotspot(callback: HotspotStateCallback) {
        val connector = wifiDirectManager
        val ctx = context
        val translated = HotspotCallbackAdapter(callback)
        if (!P2pConnector.isWifiEnabled(ctx)) {
            translated.onFailed("WiFi Direct 使用 WiFi 无线电，请先在设置中开启 WiFi")
            return
        }
        // The manager is stored on the connector before the runnable is posted, since the posted
        // work runs later on the connector's main handler.
        val mgr = ctx.applicationContext.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        if (mgr == null) { translated.onFailed("WifiP2pManager 不可用"); return }
        connector.p2pManager = mgr
        connector.mainHandler.post(ConnectTimeoutRunnable(mgr, ctx, connector, translated, 0))
    }

    fun stopHotspot() {
        val connector = wifiDirectManager
        // The group is removed only when both a manager and a channel exist; clearing
        // deviceAddress makes isHotspotRunning false and generateHotspotQRCode return null.
        connector.p2pManager?.let { mgr ->
            connector.channel?.let { ch ->
                mgr.removeGroup(ch, NoopActionListener(0))
                // WifiP2pManager.Channel.close is only available from API 27.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) ch.close()
                connector.channel = null
                connector.deviceAddress = null
                connector.ssid = null
            }
        }
        val server = TransferServer.getInstance()
        if (server != null) {
            val jmDns = server.hotspotMdns
            if (jmDns != null) {
                // The field is cleared before the close thread starts, so a second stopHotspot
                // does not close the same JmDNS again, and the close stays off the calling thread.
                server.hotspotMdns = null
                Thread(JmDnsCloseRunnable(jmDns, 0), "transfer-hotspot-mdns-stop").start()
            }
        }
    }

    fun releaseHotspotConnection() {
        val server = TransferServer.getInstance()
        if (server != null) {
            // Remotes created after this use no socket factory; remotes that already copied the
            // old factory keep it.
            server.socketFactory = null
            server.hotspotNetwork = null
        }
        wifiDirectManager.reset(context)
    }

    fun startGroupScan(callback: GroupScanCallback) {
        val connector = wifiDirectManager
        val ctx = context
        val translated = GroupScanCallbackAdapter(callback)
        if (!P2pConnector.isWifiEnabled(ctx)) {
            // Failures here are numeric codes: -1 when Wi-Fi is off, -2 when no WifiP2pManager is
            // available.
            translated.onScanFailed(-1)
            return
        }
        val mgr = ctx.applicationContext.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        if (mgr == null) { translated.onScanFailed(-2); return }
        connector.p2pManager = mgr
        connector.mainHandler.post(ConnectTimeoutRunnable(mgr, ctx, connector, translated, 1))
    }

    fun stopGroupScan() { wifiDirectManager.stopPeerDiscovery(context) }

    interface HotspotStateCallback {
        fun onStarted(); fun onStopped()
    }

    interface ConnectCallback { fun onConnected(); fun onFailed(error: String) }

    /**
     * onScanFailed and onGroupsFound default to no-ops, so a caller can implement onScanStarted
     * alone.
     */
    interface GroupScanCallback { fun onScanStarted(); fun onScanFailed(reason: String) {}; fun onGroupsFound(groups: List<app.p2p.NearbyGroup>) {} }
}
