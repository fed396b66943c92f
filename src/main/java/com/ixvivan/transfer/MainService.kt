/*
 * Runs the transfer stack as a foreground service. onCreate shows a notification, takes a Wi-Fi
 * multicast lock, builds a TransferServer, restarts the certificate socket thread, starts a gRPC
 * server and registers mDNS on a background thread. The server is published through
 * TransferServer.instance only after these steps, and a ServiceStateEvent(true) is then posted.
 * onDestroy undoes all of this and releases the lock last.
 */
package com.ixvivan.transfer

import app.misc.MultiTaskRunnable
import app.p2p.CertificateManager
import app.p2p.EventBusHolder
import app.p2p.GrpcClientAddressInterceptor
import app.p2p.JmDnsCloseRunnable
import app.p2p.MdnsStartRunnable
import app.p2p.ServiceStateEvent
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import p2p.Strings
import java.io.IOException

class MainService : Service() {

    @JvmField
    var transferServer: TransferServer? = null
    @JvmField
    var multicastLock: WifiManager.MulticastLock? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val config = TransferConfig.current

        // 创建前台通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the channel must exist before startForeground, and its id must
            // match the one given to the builder below.
            val channel = android.app.NotificationChannel("xhyc_transfer_channel", config.notificationTitle, NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(this, "xhyc_transfer_channel")
            .setContentTitle(config.notificationTitle)
            .setSmallIcon(config.notificationIconRes)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        // The service becomes foreground before any network work starts, so a slow or failing
        // setup still runs under the notification.
        startForeground(config.notificationId, notification)

        // 获取 MulticastLock（mDNS 发现需要）
        val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        if (wifi != null) {
            // The lock is reference-counted, so every acquire needs its own release; onDestroy
            // releases it once, guarded by isHeld.
            multicastLock = wifi.createMulticastLock("xhyc_transfer_mdns").apply {
                setReferenceCounted(true)
                acquire()
            }
        }

        // 创建传输服务器
        val port = config.port
        TransferServer(this, Strings.getUuid(this), port).apply {
            this@MainService.transferServer = this
            Log.i("SRV", "Starting server on port $port")
            val addr = Strings.getNetworkInfo(context)
            // With no network address, no certificate is made and the certificate thread is not
            // started, but gRPC and mDNS still start.
            if (addr != null) {
                val ip = (addr.address as java.net.Inet4Address).hostAddress ?: ""
                CertificateManager.getOrCreateCertificate(context, ip)
                // 先关闭旧的证书服务 socket，再以新端口重新启动
                MultiTaskRunnable.running = false
                MultiTaskRunnable.socket?.close()
                MultiTaskRunnable.port = port
                MultiTaskRunnable.running = true
                Thread(MultiTaskRunnable(context, ip), "cert-server").start()
            }

            // 启动 gRPC server（plaintext）
            try {
                val clientAddressInterceptor = GrpcClientAddressInterceptor()
                val grpcService = TransferGrpcService(this, this@MainService)
                // With an address override (runs on one machine) only that address is bound.
                val bindHost = config.localAddressOverride
                // forAddress binds only the override host on the port, while forPort listens on
                // every interface.
                grpcServer = (if (bindHost != null) io.grpc.netty.NettyServerBuilder.forAddress(java.net.InetSocketAddress(bindHost, port)) else io.grpc.netty.NettyServerBuilder.forPort(port))
                    .addService(io.grpc.ServerInterceptors.intercept(grpcService, clientAddressInterceptor))
                    .permitKeepAliveWithoutCalls(true)
                    .permitKeepAliveTime(5, java.util.concurrent.TimeUnit.SECONDS)
                    .build()
                // Any build or start exception is caught and logged, so the service keeps running
                // without gRPC.
                grpcServer!!.start()
                Log.d("SRV", "gRPC server started (plaintext, port=$port)")
            } catch (e: Exception) {
                Log.e("SRV", "Failed to start gRPC server", e)
            }

            // 后台注册 mDNS 服务
            Thread(MdnsStartRunnable(this, 1), "transfer-mdns").start()

            // Set last, so readers of instance see a server whose gRPC and mDNS startup have
            // already been launched.
            TransferServer.instance = this
        }

        Log.i("TransferService", "TransferService started")
        EventBusHolder.bus.post(ServiceStateEvent(true))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY：系统杀进程后自动重建
        return START_STICKY
    }

    override fun onDestroy() {
        // The stopped state is announced before teardown begins.
        EventBusHolder.bus.post(ServiceStateEvent(false))
        transferServer?.let { server ->
            TransferServer.instance = null
            server.remotes.values.forEach { it.disconnect() }
            server.remotes.clear()
            server.executor.shutdownNow()
            MultiTaskRunnable.running = false
            MultiTaskRunnable.socket?.close()
            server.mdns?.let { jmdns ->
                try {
                    jmdns.unregisterAllServices()
                    jmdns.close()
                } catch (e: IOException) {
                    Log.e("SRV", "mDNS close failed", e)
                }
            }
            server.grpcServer?.shutdownNow()
            // 在后台线程关闭热点 mDNS
            server.hotspotMdns?.let { hotspotJmDns ->
                server.hotspotMdns = null
                // Closing runs on its own thread so onDestroy does not wait on it.
                Thread(JmDnsCloseRunnable(hotspotJmDns, 0),
                    "transfer-hotspot-mdns-stop").start()
            }
        }

        multicastLock?.let { if (it.isHeld) it.release() }
        Log.i("TransferService", "TransferService stopped")
        super.onDestroy()
    }
}
