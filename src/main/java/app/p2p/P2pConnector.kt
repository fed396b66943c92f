/*
 * Drives one Wi-Fi Direct connection attempt at a time on the main thread. connect checks the API
 * level, Wi-Fi state and ConnectivityManager, clears the previous attempt with reset, and calls
 * startConnect. startConnect opens a fresh channel, arms a 15-second timeout, registers a
 * connection-changed receiver and a NetworkCallback, and starts tryConnect. Two paths race to find
 * a local 192.168.49.x address: link-property updates, and pollForP2pNetwork once the group forms.
 * The winner goes through onGroupConnected, which stores network and localAddress and reports
 * success, while a per-attempt Ref.BooleanRef makes the first success or timeout final.
 */
package app.p2p

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ixvivan.transfer.FailureCallback
import com.ixvivan.transfer.WifiDirectManager.GroupConnectCallback
import java.net.Inet4Address
import kotlin.jvm.internal.Ref

/**
 * P2P 连接管理器
 *
 * 职责：
 * - 持有 WifiP2pManager / channel / Network / 本地 P2P IP
 * - 发起 P2P 连接，并轮询确定本地 P2P IP（192.168.49.x）
 * - 注册 / 注销 P2P 状态广播和 NetworkCallback
 */
class P2pConnector {

    @Volatile
    var p2pManager: WifiP2pManager? = null

    /**
     * Replaced by a new channel on each startConnect and nulled by reset; a pending retry in
     * tryConnect reads this field and stops when it is null.
     */
    @Volatile
    var channel: WifiP2pManager.Channel? = null

    /** 当前连接对端的 P2P MAC 地址。 */
    var deviceAddress: String? = null

    /** 当前连接的 P2P SSID。 */
    var ssid: String? = null

    /**
     * P2P 专属 Network 句柄。
     * null = 未连接 / 未绑定到 P2P Network。
     */
    @Volatile
    var network: Network? = null

    /**
     * B 方自己的 P2P IPv4 地址（连接就绪后确定，reset 时清除）。
     */
    @Volatile
    var localAddress: Inet4Address? = null

    /**
     * NetworkCallback 引用（[startConnect] 注册时设置，[reset] 时注销）。
     */
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** P2P 状态广播接收器引用（[startConnect] 注册时设置，[reset] 时注销）。 */
    var stateReceiver: BroadcastReceiver? = null

    /** peer 发现广播接收器引用（[stopPeerDiscovery] 时注销）。 */
    var peerReceiver: PeerDiscoveryReceiver? = null

    /**
     * Timeouts, connect retries and poll steps are all posted here, and NetworkCallback events are
     * delivered here, so the attempt's logic runs on the main thread; reset drops every pending
     * message on this handler at once.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 停止 peer 发现 + 注销 [peerReceiver]。
     * 未在运行时无操作。
     */
    fun stopPeerDiscovery(context: Context) {
        // peerReceiver is cleared before unregistering, so a second call returns immediately;
        // unregister errors, such as for a receiver never registered, are swallowed.
        val r = peerReceiver ?: return
        peerReceiver = null
        try {
            context.applicationContext.unregisterReceiver(r)
        } catch (e: Exception) {
        }

        // Without a manager or channel only the receiver is removed; the outcome of the stop
        // request is ignored.
        val mgr = p2pManager ?: return
        val ch = channel ?: return
        mgr.stopPeerDiscovery(ch, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {}
            override fun onFailure(reason: Int) {}
        })
    }

    // ===================================================================
    //  普通连接模式（已知 SSID + passphrase）
    // ===================================================================

    /**
     * 发起普通 P2P 连接（SSID + passphrase）。
     *
     * 连接成功后，P2P Network 就绪、本地 P2P IP 确定，然后回调 [callback]。
     *
     * 内部自动调用 [reset] 清理旧状态（注销旧 callback / 广播，释放 channel）。
     */
    fun connect(context: Context, ssid: String, passphrase: String?, callback: FailureCallback) {
        // 1. 前置校验
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // WifiP2pConfig.Builder, used on the SSID/passphrase path in tryConnect, requires API
            // 29, so older devices are refused before any state changes.
            callback.onFailed("WiFi Direct 连接需要 Android 10+（API 29）")
            return
        }
        if (!isWifiEnabled(context)) {
            callback.onFailed("WiFi Direct 使用 WiFi 无线电，请先在设置中开启 WiFi")
            return
        }

        // 2. 取 ConnectivityManager
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connMgr == null) {
            callback.onFailed("ConnectivityManager 不可用")
            return
        }

        // 3. 每次 connect 都先 reset 清理旧状态
        reset(context)

        // deviceAddr is null here, so tryConnect builds its config from the network name and
        // passphrase.
        startConnect(context, connMgr, ssid, passphrase, callback, deviceAddr = null)
    }

    /**
     * connect() 核心：注册超时、P2P 状态广播和 NetworkCallback，
     * 停止 peer 发现后发起连接。
     */
    fun startConnect(
        context: Context,
        connMgr: ConnectivityManager,
        ssid: String?,
        passphrase: String?,
        callback: GroupConnectCallback,
        deviceAddr: String?,
    ) {
        val appCtx = context.applicationContext

        val mgr = appCtx.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        if (mgr == null) {
            callback.onFailed("WifiP2pManager 不可用")
            return
        }
        p2pManager = mgr

        // A new channel for each attempt, bound to the main looper so the WifiP2pManager listeners
        // below also run on the main thread.
        val ch = mgr.initialize(appCtx, Looper.getMainLooper(), null)
        channel = ch

        // Shared by the timeout, receiver, NetworkCallback, connect retries and polls; all of them
        // run on the main looper, so a plain boolean held in a Ref is enough to let the first one
        // that sets it decide the outcome.
        val connected = Ref.BooleanRef()

        // 4. 15 秒内未连上则判定失败
        val timeoutRunnable = Runnable {
            if (connected.element) return@Runnable
            connected.element = true
            Log.w(TAG, "P2P 连接 15 秒未收到回调: ${deviceAddr ?: ssid}")
            callback.onFailed("P2P 连接超时")
        }
        // Cancelled only by onGroupConnected or by reset; if it fires first it marks the attempt
        // done, so a late group formation or link update is ignored and onConnected never follows
        // onFailed.
        mainHandler.postDelayed(timeoutRunnable, 15_000)

        // 5. 注册 P2P 状态广播，监听连接信息可用（P2P 组就绪）
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                // Each connection-changed broadcast triggers a connection-info query; only a
                // formed group starts polling, and several broadcasts before success can start
                // several poll chains, each ending once connected is set.
                if (intent?.action != WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION) return
                mgr.requestConnectionInfo(ch) { wifiP2pInfo: WifiP2pInfo? ->
                    if (wifiP2pInfo?.groupFormed != true) return@requestConnectionInfo
                    if (connected.element) return@requestConnectionInfo
                    // P2P 组已形成 → poll 找本地 P2P IP，最多 20 次
                    pollForP2pNetwork(1, this@P2pConnector, connMgr, callback, timeoutRunnable, connected)
                }
            }
        }
        stateReceiver = receiver
        val filter = IntentFilter(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        // Registered on the application context, the same context reset uses to unregister it.
        appCtx.registerReceiver(receiver, filter)

        // 6. 通过 NetworkCallback 拿到 P2P 专属 Network
        val req = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            .build()

        // Leaving INTERNET and TRUSTED out of the required capabilities lets Wi-Fi networks
        // lacking them, such as a P2P group, match; the address check below narrows the match.
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onLinkPropertiesChanged(net: Network, linkProperties: LinkProperties) {
                if (connected.element) return
                for (addr in linkProperties.linkAddresses) {
                    val ipv4 = addr.address as? Inet4Address ?: continue
                    val b = ipv4.address
                    if ((b[0].toInt() and 0xFF) == 192 && (b[1].toInt() and 0xFF) == 168 &&
                        (b[2].toInt() and 0xFF) == 49
                    ) {
                        onGroupConnected(connected, this@P2pConnector, timeoutRunnable, callback, net, ipv4)
                        return
                    }
                }
            }

            // Only logged; network and localAddress keep their values until the next reset.
            override fun onLost(net: Network) {
                Log.w(TAG, "P2P Network 丢失")
            }
        }
        networkCallback = cb
        connMgr.registerNetworkCallback(req, cb, mainHandler)

        // 先停掉发现，再连接
        mgr.stopPeerDiscovery(ch, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                // The connect request goes ahead whether or not stopping discovery succeeded; the
                // two listeners differ only in logging.
                tryConnect(0, this@P2pConnector, appCtx, ch, mgr, callback, timeoutRunnable, deviceAddr, ssid, passphrase, connected)
            }
            override fun onFailure(reason: Int) {
                Log.w(TAG, "停止 P2P 发现失败: reason=$reason，继续连接")
                tryConnect(0, this@P2pConnector, appCtx, ch, mgr, callback, timeoutRunnable, deviceAddr, ssid, passphrase, connected)
            }
        })
    }

    /**
     * 注销 P2P 状态广播 / NetworkCallback，释放 P2P channel，
     * 清除 [network] / [localAddress]。
     *
     * connect() 执行前先调用此函数清理旧状态。
     */
    fun reset(context: Context) {
        // 清除 Network / IP 状态
        network = null
        // onLost never clears these, so apart from a new onGroupConnected this is the only place
        // they are reset.
        localAddress = null

        val appCtx = context.applicationContext

        // 注销 P2P 状态广播接收器
        val sr = stateReceiver
        // Each reference is nulled before unregistering, so a repeated reset does nothing further,
        // and unregister errors are ignored.
        stateReceiver = null
        if (sr != null) {
            try { appCtx.unregisterReceiver(sr) } catch (e: Exception) {}
        }

        // 注销 P2P Network 回调
        val nc = networkCallback
        networkCallback = null
        if (nc != null) {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connMgr != null) {
                try { connMgr.unregisterNetworkCallback(nc) } catch (e: Exception) {}
            }
        }

        // 释放 P2P channel，让下一次 connect() 从干净状态开始
        val c = channel; if (c != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Channel.close exists only from API 27; on older releases the channel is simply
            // dropped.
            try { c.close() } catch (e: Exception) {}
        }
        // With the channel null, a retry scheduled later by tryConnect finds no channel and stops.
        channel = null
        // The previous connect's timeout, retries and polls must not act on the next connect.
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "WifiDirectMgr"

        /** 按设备地址或 SSID/passphrase 调用 mgr.connect()（失败时延迟重拨） */
        @JvmStatic
        fun tryConnect(
            attempt: Int,
            connector: P2pConnector,
            context: Context,
            ch: WifiP2pManager.Channel,
            mgr: WifiP2pManager,
            callback: GroupConnectCallback,
            timeouter: Runnable,
            deviceAddr: String?,
            ssid: String?,
            passphrase: String?,
            connected: Ref.BooleanRef,
        ) {
            Log.d(TAG, "tryConnect attempt=$attempt ${if (deviceAddr != null) "device=$deviceAddr" else "ssid=$ssid"}")
            // A device address takes precedence; otherwise the config comes from the network name
            // and passphrase, with a null passphrase passed as an empty string. With neither, the
            // method returns without connecting, and only the timeout can end the attempt.
            val config = if (deviceAddr != null) {
                WifiP2pConfig().apply { this.deviceAddress = deviceAddr }
            } else {
                WifiP2pConfig.Builder()
                    .setNetworkName(ssid ?: return)
                    .setPassphrase(passphrase ?: "")
                    .build()
            }
            // onSuccess only means the request was accepted; the connection itself is detected by
            // the receiver or NetworkCallback registered in startConnect.
            mgr.connect(ch, config, object : WifiP2pManager.ActionListener {
                override fun onSuccess() {
                    Log.d(TAG, "P2P mgr.connect() attempt=$attempt 成功")
                }
                override fun onFailure(reason: Int) {
                    Log.w(TAG, "P2P mgr.connect() attempt=$attempt failed: reason=$reason")
                    if (connected.element) return
                    // Retries every 3 seconds with no attempt limit, until connected is set by
                    // success or the 15-second timeout, or reset has nulled the channel; the retry
                    // uses the connector's current channel, not the one passed in.
                    connector.mainHandler.postDelayed({
                        val current = connector.channel ?: return@postDelayed
                        if (!connected.element) tryConnect(
                            attempt + 1, connector, context, current, mgr, callback,
                            timeouter, deviceAddr, ssid, passphrase, connected,
                        )
                    }, 3_000)
                }
            })
        }

        /**
         * Poll 所有 Network，找到带 192.168.49.x 地址的 P2P 网络。
         *
         * 未找到时每 500ms 重试，最多 20 次；仍未找到则不绑定 IP 直接继续。
         */
        @JvmStatic
        fun pollForP2pNetwork(
            attempt: Int,
            connector: P2pConnector,
            connMgr: ConnectivityManager,
            callback: GroupConnectCallback,
            timeoutRunnable: Runnable,
            connected: Ref.BooleanRef,
        ) {
            // Scans the link addresses of every network the manager reports for the same
            // 192.168.49.x prefix that the NetworkCallback checks.
            val allNets = connMgr.allNetworks

            for (net in allNets) {
                val lp = connMgr.getLinkProperties(net) ?: continue
                for (addr in lp.linkAddresses) {
                    val ipv4 = addr.address as? Inet4Address ?: continue
                    val b = ipv4.address
                    if ((b[0].toInt() and 0xFF) == 192 && (b[1].toInt() and 0xFF) == 168 &&
                        (b[2].toInt() and 0xFF) == 49
                    ) {
                        Log.d(TAG, "P2P network found by polling attempt=$attempt: ${ipv4.hostAddress}")
                        onGroupConnected(connected, connector, timeoutRunnable, callback, net, ipv4)
                        return
                    }
                }
            }

            // attempt starts at 1, so there are at most 20 scans: the first runs immediately and
            // 19 more follow 500 ms apart, the last about 9.5 s after the group formed. If the
            // timeout has already fired, connected is set and the chain stops without reporting.
            if (attempt < 20 && !connected.element) {
                connector.mainHandler.postDelayed({
                    pollForP2pNetwork(attempt + 1, connector, connMgr, callback, timeoutRunnable, connected)
                }, 500)
            } else if (!connected.element) {
                // 所有 poll 完成仍无 192.168.49.x Network，走兜底
                Log.w(TAG, "P2P network poll gave up after $attempt attempts, proceeding without IP binding")
                // Success is still reported, but with network and localAddress null, so callers
                // must handle a connection with no bound network or address.
                onGroupConnected(connected, connector, timeoutRunnable, callback, null, null)
            }
        }

        /**
         * 连接已就绪（或兜底）— 统一收口成功路径。
         *
         * - 取消超时 Runnable
         * - 写入 [network] + [localAddress]
         * - 回调 [callback]
         */
        @JvmStatic
        fun onGroupConnected(
            connected: Ref.BooleanRef,
            connector: P2pConnector,
            timeoutRunnable: Runnable,
            callback: GroupConnectCallback,
            net: Network?,
            address: Inet4Address?,
        ) {
            // The first caller wins; later calls from the other detection path or another poll
            // chain return here without touching the stored values.
            if (connected.element) return
            connected.element = true
            // Removes only this attempt's timeout Runnable, leaving other messages queued on the
            // handler.
            connector.mainHandler.removeCallbacks(timeoutRunnable)
            connector.network = net
            connector.localAddress = address
            Log.d(TAG, "B-side P2P connected: network=$net localIP=${address?.hostAddress}")
            // Called synchronously on the current thread, which on the shown paths is the main
            // thread, after network and localAddress are already set.
            callback.onConnected()
        }

        /** 检查 WiFi 是否已开启 */
        @JvmStatic
        fun isWifiEnabled(ctx: Context): Boolean {
            val wm = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // A missing WifiManager counts as Wi-Fi disabled.
            return wm?.isWifiEnabled == true
        }
    }
}
