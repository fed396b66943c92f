package camera

import com.solleren.xiaotu.ui.activity.SendPrepareActivity

/** Main-thread step for [target]; kind 7 shows the send screen's QR code once the service runs. */
class CameraBindListener(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 7) (target as SendPrepareActivity).showQrCode()
    }
}
