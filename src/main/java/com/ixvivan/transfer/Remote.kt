/*
 * Holds one peer's address, status and transfers, and makes the outgoing Warp gRPC calls to it
 * over one lazily built plaintext channel. connect checks the peer and races a 15 s timer through
 * a shared flag. startTransfer asks the peer to accept a send, and the receive path streams chunks
 * in. Receive and decline run on the TransferServer executor, while connect and startTransfer
 * block their caller.
 */
package com.ixvivan.transfer

import android.content.Context
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.p2p.DispatchRunnable
import app.p2p.EventBusHolder
import app.p2p.RunnableDispatcher
import com.ixvivan.transfer.proto.WarpGrpc
import com.ixvivan.transfer.proto.WarpProto
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlin.jvm.internal.Ref

/** One peer as this device sees it, and the calls this device makes to it. */
class Remote {
    enum class RemoteStatus { DISCONNECTED, CONNECTING, CONNECTED, ERROR }

    @JvmField var uuid: String = ""
    @JvmField var hostname: String = ""
    @JvmField var address: InetAddress? = null
    @JvmField var port: Int = 0
    /**
     * Volatile because connect writes it on its calling thread while TransferServer.joinRemote and
     * the gRPC service read it on others.
     */
    @Volatile @JvmField var status: RemoteStatus = RemoteStatus.DISCONNECTED
    @JvmField var socketFactory: SocketFactory? = null
    @JvmField var hotspotNetwork: Network? = null
    /**
     * Copy-on-write, so gRPC threads can search the list while another thread adds to it.
     */
    @JvmField val transfers: MutableList<Transfer> = CopyOnWriteArrayList()

    @Volatile private var channel: ManagedChannel? = null

    fun addTransfer(t: Transfer) {
        transfers.add(t)
    }

    /**
     * Within one remote a transfer is keyed by its start time, and with duplicates the first one
     * added wins.
     */
    fun findTransfer(startTime: Long): Transfer? = transfers.firstOrNull { it.startTime == startTime }

    private fun stub(): WarpGrpc.WarpBlockingStub {
        // Builds the channel on first use and caches it. connect and disconnect clear it, so the
        // next call rebuilds it with the current address, port and socket factory. address must
        // already be set, as joinRemote does.
        val ch = channel ?: OkHttpChannelBuilder.forAddress(address!!.hostAddress, port).usePlaintext()
            .also { b -> socketFactory?.let { b.socketFactory(it) } }.build().also { channel = it }
        return WarpGrpc.newBlockingStub(ch)
    }

    /**
     * The peer finds the transfer by this device's id among its remotes plus startTime, as
     * TransferGrpcService.find does.
     */
    private fun opInfo(transfer: Transfer): WarpProto.OpInfo =
        WarpProto.OpInfo.newBuilder().setId(TransferServer.getInstance()?.id ?: "").setStartTime(transfer.startTime).build()

    /**
     * Checks that the peer answers and dials back (the peer then lists this device too). onResult
     * hears the outcome once; a 15 s timer on the main looper reports false if no answer comes.
     */
    fun connect(context: Context, onResult: ((Boolean) -> Unit)? = null) {
        status = RemoteStatus.CONNECTING
        // Shared with the 15 s timer, and firstResult lets only the first of the two report.
        val flag = Ref.BooleanRef()
        @Suppress("UNCHECKED_CAST")
        if (onResult != null) Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(onResult as (Any?) -> Unit, flag, 0), 15_000)
        val ok = try {
            val server = TransferServer.getInstance() ?: throw IOException("service not running")
            // Drops any cached channel, so the check runs on a new one.
            channel?.shutdownNow()
            channel = null
            val me = WarpProto.LookupName.newBuilder().setId(server.id).setReadableName(server.deviceName).setPort(server.port).build()
            // The deadline is fixed when s is made, so both calls together must finish within 10
            // s, which is inside the 15 s timer.
            val s = stub().withDeadlineAfter(10, TimeUnit.SECONDS)
            s.checkDuplexConnection(me)
            val info = s.getRemoteMachineInfo(me)
            // A name that is already known, such as one from mDNS, is kept.
            if (hostname.isBlank()) hostname = info.deviceName
            true
        } catch (e: Exception) {
            Log.e("Remote", "connect ${address?.hostAddress}:$port failed: ${e.message}")
            channel?.shutdownNow()
            channel = null
            false
        }
        status = if (ok) RemoteStatus.CONNECTED else RemoteStatus.ERROR
        // Only success announces the connection, but the device list is refreshed either way.
        if (ok) EventBusHolder.notifyConnectionEstablished(uuid)
        EventBusHolder.notifyDevicesChanged()
        // Example: if the answer comes after 3 s, the flag is set here and the timer's later check
        // reports nothing. If the timer has already reported false at 15 s, this result is
        // dropped.
        if (onResult != null && firstResult(flag)) onResult(ok)
    }

    fun disconnect() {
        status = RemoteStatus.DISCONNECTED
        channel?.shutdownNow()
        channel = null
    }

    fun startSendTransfer(context: Context, transfer: Transfer) {
        TransferServer.getInstance()?.executor?.execute(RunnableDispatcher(transfer, context, this, 0))
    }

    /** Pulls the accepted transfer's chunks from the sender; a chunk that cannot be saved ends it. */
    fun startReceiveTransfer(context: Context, transfer: Transfer) {
        val server = TransferServer.getInstance() ?: return
        server.executor.execute {
            // A cancellable context around the stream lets a failed chunk cancel the call, which
            // the sender sees through its onCancelHandler in TransferGrpcService.startTransfer.
            val call = io.grpc.Context.current().withCancellation()
            try {
                call.run {
                    stub().startTransfer(opInfo(transfer)).forEach { chunk ->
                        if (!transfer.receiveFileChunk(context, chunk)) throw IOException(transfer.errors.lastOrNull())
                    }
                }
                transfer.finishReceive(context)
            } catch (e: Exception) {
                Log.e("Remote", "receive failed", e)
                call.cancel(e)
                transfer.setStatus(Transfer.Status.FAILED)
                transfer.errors.add(e.message ?: e.toString())
                EventBusHolder.postTransferEvent(transfer.startTime, uuid)
            }
        }
    }

    fun declineTransfer(context: Context, transfer: Transfer) {
        val server = TransferServer.getInstance() ?: return
        server.executor.execute {
            try {
                // A failure is only logged, and the local transfer's status is left as it is.
                stub().withDeadlineAfter(10, TimeUnit.SECONDS).cancelTransferOpRequest(opInfo(transfer))
            } catch (e: Exception) {
                Log.e("Remote", "decline failed", e)
            }
        }
    }

    companion object {
        /** Asks the peer to accept a transfer that [Transfer.prepareSend] has described. */
        @JvmStatic
        fun startTransfer(remote: Remote, context: Context, transfer: Transfer) {
            try {
                val server = TransferServer.getInstance() ?: throw IOException("service not running")
                val req = WarpProto.TransferOpRequest.newBuilder()
                    .setInfo(remote.opInfo(transfer))
                    .setSenderName(server.deviceName)
                    .setTotalSize(transfer.totalSize)
                    .setFileCount(transfer.fileCount)
                    .setSingleName(transfer.singleName)
                    .setSingleMime(transfer.singleMime)
                    .addAllTopDirBasenames(transfer.topDirBasenames)
                    .build()
                // Success changes nothing here, because the peer records a RECEIVE transfer and
                // posts its own event.
                remote.stub().withDeadlineAfter(10, TimeUnit.SECONDS).processTransferOpRequest(req)
            } catch (e: Exception) {
                Log.e("Remote", "transfer request failed", e)
                transfer.setStatus(Transfer.Status.FAILED)
                transfer.errors.add(e.message ?: e.toString())
                EventBusHolder.postTransferEvent(transfer.startTime, remote.uuid)
            }
        }

        /** The connect timeout: reports false unless the result was already given. */
        @JvmStatic
        fun invokeCallbackOnce(callback: (Any?) -> Unit, flag: Ref.BooleanRef) {
            if (firstResult(flag)) callback(false)
        }

        /** True for the first of the connect result and its timeout, false for the other. */
        private fun firstResult(flag: Ref.BooleanRef): Boolean = synchronized(flag) {
            // Synchronized on the flag because the result and the timer may reach it from
            // different threads.
            if (flag.element) false else { flag.element = true; true }
        }
    }
}
