/*
 * Forwards transfer-engine callbacks to ReceiveActivity. A request stamps the start time and hands
 * the request to the activity in a coroutine, and status updates post fractional progress to the
 * UI thread. The first FINISHED status triggers onTransferCompleted only once, and a running
 * service notifies the activity.
 */
package com.solleren.xiaotu.ui.activity

import androidx.lifecycle.lifecycleScope

import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.Transfer
import com.ixvivan.transfer.TransferEngine

import progress.ProgressUpdateRunnable

import kotlinx.coroutines.launch

/**
 * 接收页的传输状态观察者
 */
class ReceiveTransferObserver(private val activity: ReceiveActivity) :
    TransferEngine.TransferObserver {

    override fun onDevicesUpdated(devices: List<Remote>) {
        // 无操作
    }

    override fun onTransferRequested(remote: Remote, transfer: Transfer) {
        activity.transferStartTime = System.currentTimeMillis()
        activity.lifecycleScope.launch {
            activity.handleTransferRequest(remote, transfer)
        }
    }

    override fun onTransferStatusUpdated(remote: Remote, transfer: Transfer) {
        // Progress is a 0..1 fraction, and 0 when the total is zero. For example, 250 of 1000
        // bytes gives 0.25.
        val progress = if (transfer.totalSize > 0L) transfer.bytesTransferred.toFloat() / transfer.totalSize else 0f
        activity.runOnUiThread(ProgressUpdateRunnable(activity, progress, 1))

        if (transfer.status == Transfer.Status.FINISHED
            && !activity.isTransferFinished
        ) {
            // The flag is set before launching, so later FINISHED updates skip this block. The
            // file count and start time are captured now for the coroutine.
            activity.isTransferFinished = true
            val fileCount = transfer.fileCount
            val startTime = activity.transferStartTime
            activity.lifecycleScope.launch {
                activity.onTransferCompleted(fileCount, startTime)
            }
        }
    }

    override fun onConnectionEstablished(remote: Remote) {
        super.onConnectionEstablished(remote)
        app.utils.logError("111111    44444444")
    }

    override fun onServiceStateChanged(isRunning: Boolean) {
        if (isRunning) {
            activity.onServiceStarted()
        }
    }
}
