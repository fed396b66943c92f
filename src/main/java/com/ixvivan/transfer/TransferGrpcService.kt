/*
 * Serves the Warp gRPC calls that peers make to this device and keeps its state in TransferServer.
 * Lookups register callers and dial them back, and a transfer request creates a RECEIVE Transfer
 * that waits for permission. startTransfer streams the files from the executor. A transfer is
 * found by the caller's id plus its start time.
 */
package com.ixvivan.transfer

import android.util.Log
import app.p2p.DispatchRunnable
import app.p2p.EventBusHolder
import app.p2p.PendingJoin
import app.p2p.RunnableDispatcher
import com.ixvivan.transfer.proto.WarpGrpc
import com.ixvivan.transfer.proto.WarpProto
import io.grpc.Status
import io.grpc.stub.ServerCallStreamObserver
import io.grpc.stub.StreamObserver

/** The Warp service this device answers; the caller's IP comes from [TransferServer.CLIENT_IP_KEY]. */
class TransferGrpcService(val server: TransferServer, val service: MainService) : WarpGrpc.WarpImplBase() {

    /**
     * A caller that sends port 0 is taken to listen on this device's own port; e.g. port 0 with a
     * server on 42000 gives 42000.
     */
    private fun callerPort(req: WarpProto.LookupName) = if (req.port != 0) req.port else server.port

    /**
     * Each unary answer sends one value and then completes the call.
     */
    private fun <T> reply(obs: StreamObserver<T>, value: T) {
        obs.onNext(value)
        obs.onCompleted()
    }

    private fun find(info: WarpProto.OpInfo): Transfer? = server.remotes[info.id]?.findTransfer(info.startTime)

    /** A name carrying ":ask:" asks to join this device's group and waits for approveJoin. */
    override fun ping(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.VoidType>) {
        if (req.readableName.contains(":ask:")) {
            // Example: "Tablet:ask:" yields the name "Tablet", and any text after the first marker
            // is dropped.
            val name = req.readableName.substringBefore(":ask:")
            // A new request from the same id replaces the pending join.
            server.pendingJoins[req.id] = PendingJoin(TransferServer.CLIENT_IP_KEY.get(), callerPort(req), name)
            server.executor.execute(DispatchRunnable(req.id, name, 2))
        }
        reply(obs, WarpProto.VoidType.getDefaultInstance())
    }

    /** The caller connected to us: list it and dial it back. */
    override fun checkDuplexConnection(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.HaveDuplex>) {
        server.joinRemote(req.id, TransferServer.CLIENT_IP_KEY.get(), callerPort(req), req.readableName)
        // Read at reply time. The dial-back that joinRemote starts runs on the executor and may
        // not have finished, and a remote that is not listed answers false.
        val connected = server.remotes[req.id]?.status == Remote.RemoteStatus.CONNECTED
        reply(obs, WarpProto.HaveDuplex.newBuilder().setConnected(connected).build())
    }

    override fun getRemoteMachineInfo(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.RemoteMachineInfo>) {
        reply(obs, WarpProto.RemoteMachineInfo.newBuilder().setDeviceName(server.deviceName).setId(server.id).build())
    }

    /** The caller wants to send: a RECEIVE transfer waits for this user's permission. */
    override fun processTransferOpRequest(req: WarpProto.TransferOpRequest, obs: StreamObserver<WarpProto.VoidType>) {
        // Only a remote that is already listed, as checkDuplexConnection or mDNS do, may propose a
        // transfer.
        val remote = server.remotes[req.info.id]
        if (remote == null) {
            obs.onError(Status.NOT_FOUND.withDescription("unknown remote").asRuntimeException())
            return
        }
        val t = Transfer()
        t.direction = Transfer.Direction.RECEIVE
        t.remoteUUID = remote.uuid
        t.startTime = req.info.startTime
        t.totalSize = req.totalSize
        t.fileCount = req.fileCount
        t.singleName = req.singleName
        t.singleMime = req.singleMime
        t.topDirBasenames = req.topDirBasenamesList
        t.setStatus(Transfer.Status.WAITING_PERMISSION)
        // The transfer is listed before the reply, so a startTransfer that follows can find it.
        remote.addTransfer(t)
        t.prepareReceive(service)
        reply(obs, WarpProto.VoidType.getDefaultInstance())
        EventBusHolder.postTransferEvent(t.startTime, remote.uuid)
    }

    /** The receiver accepted: stream the files; a cancelled call stops the sender. */
    override fun startTransfer(req: WarpProto.OpInfo, obs: StreamObserver<WarpProto.FileChunk>) {
        val t = find(req)
        if (t == null) {
            obs.onError(Status.NOT_FOUND.withDescription("unknown transfer").asRuntimeException())
            return
        }
        (obs as ServerCallStreamObserver<WarpProto.FileChunk>).setOnCancelHandler {
            Log.w("SRV", "transfer ${req.startTime} cancelled by the receiver")
            t.setStatus(Transfer.Status.STOPPED)
            EventBusHolder.postTransferEvent(t.startTime, t.remoteUUID)
        }
        server.executor.execute(RunnableDispatcher(t, service, obs, 2))
    }

    override fun cancelTransferOpRequest(req: WarpProto.OpInfo, obs: StreamObserver<WarpProto.VoidType>) {
        find(req)?.let {
            it.setStatus(Transfer.Status.DECLINED)
            EventBusHolder.postTransferEvent(it.startTime, it.remoteUUID)
        }
        // Replies with success even when no transfer matches.
        reply(obs, WarpProto.VoidType.getDefaultInstance())
    }
}
