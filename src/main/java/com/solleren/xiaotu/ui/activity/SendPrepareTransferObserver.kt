/*
 * Bridges transfer-engine callbacks to SendPrepareActivity for one list of file uris. The
 * activity's remote field is the shared state that decides whether a connection starts sending.
 * Progress callbacks each post a fresh SendProgressTask to the UI thread, so the task's flags on
 * the activity, not this observer, decide when completion runs.
 */
package com.solleren.xiaotu.ui.activity

import camera.CameraBindListener

import androidx.lifecycle.lifecycleScope

import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.Transfer
import com.ixvivan.transfer.TransferEngine

import kotlinx.coroutines.launch

/**
 * 发送准备页的传输状态观察者
 *
 * - onConnectionEstablished -> 首次连接时记录 remote 并开始发送
 * - onServiceStateChanged -> 服务启动后在主线程执行界面更新
 * - onTransferStatusUpdated -> 计算百分比进度并交给 [SendProgressTask]
 */
class SendPrepareTransferObserver(
    private val activity: SendPrepareActivity,
    private val fileUris: List<String>
) : TransferEngine.TransferObserver {

    override fun onTransferStatusUpdated(remote: Remote, transfer: Transfer) {
        // The percent is truncated, so 999 of 1000 bytes gives 99. It reaches 100 only once
        // bytesTransferred reaches totalSize, and a zero total gives 0.
        val progress = ((if (transfer.totalSize > 0L) transfer.bytesTransferred.toFloat() / transfer.totalSize else 0f) * 100).toInt()
        activity.runOnUiThread(
            SendProgressTask(activity, progress, fileUris)
        )
    }

    override fun onServiceStateChanged(isRunning: Boolean) {
        if (isRunning) {
            activity.runOnUiThread(CameraBindListener(activity, 7))
        }
    }

    override fun onDevicesUpdated(devices: List<Remote>) {
        // no-op
    }

    override fun onTransferRequested(remote: Remote, transfer: Transfer) {
        // no-op
    }

    override fun onConnectionEstablished(remote: Remote) {
        super.onConnectionEstablished(remote)
        app.utils.logError("1111112    44444444")

        // Only the first connection is used, and later ones are ignored while remote stays set.
        // The property is re-read into a local so the null check still holds inside the coroutine.
        if (activity.remote == null) {
            activity.remote = remote
            val r = activity.remote
            if (r != null) {
                activity.lifecycleScope.launch {
                    activity.sendFilesAfterDelay(r, fileUris)
                }
            }
        }
    }

}
