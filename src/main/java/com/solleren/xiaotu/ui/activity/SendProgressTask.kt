package com.solleren.xiaotu.ui.activity

import android.view.View

import androidx.lifecycle.lifecycleScope

import app.transfer.TransferRecord

import kotlin.collections.B_2

import kotlinx.coroutines.launch

/**
 * 在主线程更新发送进度；进度达到 100 时保存发送记录（跳过 .vcf 文件）并通知发送完成。
 */
class SendProgressTask(
    private val activity: SendPrepareActivity,
    private val progress: Int,
    private val fileUris: List<String>
) : Runnable {

    override fun run() {
        // The views are switched from the code image to progress only on the first update.
        if (!SendPrepareActivity.getTransferInProgress(activity)) {
            SendPrepareActivity.setTransferInProgress(activity, true)
            activity.getMViewBinding().ivCode.visibility = View.GONE
            activity.getMViewBinding().circleProgress.visibility = View.VISIBLE
            activity.getMViewBinding().tvProgressPercent.visibility = View.VISIBLE
        }

        activity.getMViewBinding().circleProgress.progress = progress
        activity.getMViewBinding().tvProgressPercent.text = "${progress}%"

        // Records are saved and transferCompleted is called once, even if several updates reach
        // 100.
        if (progress >= 100 && !SendPrepareActivity.getCompleted(activity)) {
            SendPrepareActivity.setCompleted(activity, true)
            SendPrepareActivity.setTransferInProgress(activity, false)

            val now = System.currentTimeMillis()
            // .vcf is matched ignoring case. Every record shares one timestamp.
            val records = fileUris
                .filter { !it.endsWith(".vcf", ignoreCase = true) }
                .map { uri ->
                    TransferRecord(
                        filePath = uri,
                        direction = "send",
                        timestamp = now,
                        formattedDate = B_2.j(uri)
                    )
                }
            B_2.g(records)

            activity.lifecycleScope.launch {
                activity.transferCompleted()
            }
        }
    }
}
