/*
 * Runnable with two unrelated jobs that share one set of untyped fields, chosen by mode. Mode 0
 * sends one blocking gRPC ping to the hotspot host and the given port. It carries this server's id
 * and port, plus its device name joined with the given name, and can use a supplied socket factory
 * and bind the process to a given network. Mode 1 reuses the fields to carry the arguments of
 * P2pConnector.pollForP2pNetwork and starts the next poll attempt, with the port field holding the
 * attempt counter.
 */
package app.p2p

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import com.ixvivan.transfer.TransferConfig
import com.ixvivan.transfer.TransferServer
import com.ixvivan.transfer.WifiDirectManager
import com.ixvivan.transfer.proto.WarpGrpc
import com.ixvivan.transfer.proto.WarpProto
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlin.jvm.internal.Ref

/** Pings a remote over the P2P network, or continues polling for that network. */
class PingRemoteRunnable private constructor(
    val mode: Int,
    val port: Int,
    val network: Any?,
    val flag: Any,
    val host: Any,
    val name: Any,
    val socketFactory: Any?,
) : Runnable {
    // Pings a remote via the group IP, bound to the given network if there is one.
    constructor(
        network: Network?,
        server: TransferServer,
        port: Int,
        socketFactory: SocketFactory?,
        name: String,
    ) : this(0, port, network, server, TransferConfig.current.hotspotHost, name, socketFactory)

    // Calls pollForP2pNetwork again with the counter increased by one.
    constructor(
        port: Int,
        p2p: P2pConnector,
        cm: ConnectivityManager,
        callback: WifiDirectManager.GroupConnectCallback,
        timeout: Runnable,
        finalized: Ref.BooleanRef,
    ) : this(1, port, cm, finalized, p2p, timeout, callback)

    override fun run() {
        when (mode) {
            0 -> {
                // The whole process is bound to the network so the plaintext channel routes over
                // it. This happens only when a network is given and the connectivity service is
                // found.
                val net = network as Network?
                val cm: ConnectivityManager? =
                    if (net != null) {
                        ((flag as TransferServer).context
                            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                            ?.also { it.bindProcessToNetwork(net) }
                    } else {
                        null
                    }
                val builder =
                    OkHttpChannelBuilder
                        .forAddress(host as String, port)
                        .usePlaintext()
                (socketFactory as SocketFactory?)?.let { builder.socketFactory(it) }
                val channel = builder.build()
                try {
                    // The call is limited to 10 seconds and its response is ignored, so only
                    // success or an exception matters. The readable name puts the requester's name
                    // after an ask marker, for example Phone:ask:Laptop.
                    WarpGrpc
                        .newBlockingStub(channel)
                        .withDeadlineAfter(10, TimeUnit.SECONDS)
                        .ping(
                            WarpProto.LookupName
                                .newBuilder()
                                .setId((flag as TransferServer).id)
                                .setReadableName("${flag.deviceName}:ask:$name")
                                .setPort(flag.port)
                                .build(),
                        )
                    Log.d("SRV", "pingRemote $host:$port succeeded")
                } catch (e: Exception) {
                    Log.e("SRV", "pingRemote $host:$port failed", e)
                } finally {
                    // The shutdown and the unbind run whether or not the ping failed. This
                    // releases the channel and stops later connections in the process from being
                    // forced onto that network.
                    channel.shutdownNow()
                    if (net != null && cm != null) cm.bindProcessToNetwork(null) // restore unbound
                }
            }
            else -> P2pConnector.pollForP2pNetwork(
                port + 1,
                host as P2pConnector,
                network as ConnectivityManager,
                socketFactory as WifiDirectManager.GroupConnectCallback,
                name as Runnable,
                flag as Ref.BooleanRef,
            )
        }
    }
}
