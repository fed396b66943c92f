/*
 * Forwards dispatcher events to the observer currently set on the engine and does nothing when
 * none is set. Progress and connection events look up the Remote by uuid in the singleton
 * TransferServer's remotes map. Progress events also pick a Transfer and may raise a permission
 * request before the status update. Device changes are reported as a fresh device list taken from
 * the engine.
 */
package com.ixvivan.transfer;

/**
 * Relays [TransferEventDispatcher] events to [TransferEngine.TransferObserver].
 */
public final class TransferEventRelay implements TransferEventDispatcher.TransferEventListener {
    public final TransferEngine engine;

    public TransferEventRelay(TransferEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onProgress(long transferId, String remoteUuid) {
        // Read once into a local, so the null check and the calls below use the same observer.
        TransferEngine.TransferObserver observer = engine.observer;
        if (observer == null) return;

        TransferServer server = TransferServer.instance;
        if (server == null) return;

        Remote remote = server.remotes.get(remoteUuid);
        if (remote == null) {
            // A remote that is not known to the server is answered with the full device list
            // instead of a status update.
            observer.onDevicesUpdated(engine.getDiscoveryDevices());
            return;
        }

        // Ids of 0 or below skip the lookup. When nothing matches, the remote's first transfer is
        // used: for example, id 0 with transfers [A, B] reports A.
        Transfer transfer = transferId > 0 ? remote.findTransfer(transferId) : null;
        if (transfer == null && !remote.transfers.isEmpty()) {
            transfer = remote.transfers.get(0);
        }
        if (transfer == null) return;

        // An incoming transfer that is waiting for permission gets onTransferRequested first and
        // then the ordinary status update, so the observer receives both calls.
        if (transfer.direction == Transfer.Direction.RECEIVE &&
                transfer.getStatus() == Transfer.Status.WAITING_PERMISSION) {
            observer.onTransferRequested(remote, transfer);
        }
        observer.onTransferStatusUpdated(remote, transfer);
    }

    @Override
    public void onConnectionEstablished(String remoteUuid) {
        TransferEngine.TransferObserver observer = engine.observer;
        if (observer == null) return;

        TransferServer server = TransferServer.instance;

        Remote remote = null;
        if (server != null && server.remotes != null) {
            remote = server.remotes.get(remoteUuid);
        }
        // If the server or its entry is missing, a new Remote carrying only the uuid is passed on,
        // so the observer always gets a non-null remote.
        if (remote == null) {
            remote = new Remote();
            remote.uuid = remoteUuid;
        }
        observer.onConnectionEstablished(remote);
    }

    @Override
    public void onDevicesChanged() {
        TransferEngine.TransferObserver observer = engine.observer;
        if (observer != null) {
            // A device change is reported as a fresh device list.
            observer.onDevicesUpdated(engine.getDiscoveryDevices());
        }
    }

    @Override
    public void onJoinRequested(String uuid, String displayName) {
        TransferEngine.TransferObserver observer = engine.observer;
        if (observer != null) {
            observer.onJoinRequested(uuid, displayName);
        }
    }

    @Override
    public void onServiceStateChanged(boolean serverEnabled) {
        TransferEngine.TransferObserver observer = engine.observer;
        if (observer != null) {
            observer.onServiceStateChanged(serverEnabled);
        }
    }
}
