package com.ixvivan.transfer

class TransferEventDispatcher {
    /**
     * onError, onConnectionEstablished and onJoinRequested default to no-ops, so listeners may
     * skip them.
     */
    interface TransferEventListener {
        fun onProgress(startTime: Long, remoteUuid: String)
        fun onDevicesChanged()
        fun onServiceStateChanged(running: Boolean)

        fun onError(message: String) {
        }

        fun onConnectionEstablished(uuid: String) {
        }

        fun onJoinRequested(uuid: String, deviceName: String) {
        }
    }
}
