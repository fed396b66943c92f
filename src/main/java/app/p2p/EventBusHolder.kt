package app.p2p

import com.ixvivan.transfer.TransferEventDispatcher
import java.util.concurrent.CopyOnWriteArrayList

/** In-process event hub: listeners are called on the posting thread. */
object EventBusHolder {
    @JvmField
    val listeners: MutableList<TransferEventDispatcher.TransferEventListener> = CopyOnWriteArrayList()

    @JvmField
    val bus = Bus()

    class Bus {
        fun post(event: Any) {
            if (event is ServiceStateEvent) listeners.forEach { it.onServiceStateChanged(event.running) }
        }
    }

    @JvmStatic
    fun postTransferEvent(startTime: Long, remoteUuid: String) {
        listeners.forEach { it.onProgress(startTime, remoteUuid) }
    }

    @JvmStatic
    fun updateTransfer(startTime: Long, remoteUuid: String) = postTransferEvent(startTime, remoteUuid)

    @JvmStatic
    fun notifyDevicesChanged() {
        listeners.forEach { it.onDevicesChanged() }
    }

    /** Reaches TransferEventRelay.onConnectionEstablished, which reports the remote as connected. */
    @JvmStatic
    fun notifyConnectionEstablished(uuid: String) {
        listeners.forEach { it.onConnectionEstablished(uuid) }
    }
}
