/*
 * Runs on the main thread once per progress value and reads and sets two flags on
 * SendPrepareActivity. transferInProgress makes the first run hide ivCode and show the progress
 * views. completed lets only the first run at 100 or more save the records and start
 * finishAfterTransfer.
 */
package com.solleren.xiaotu.ui.activity

import android.view.View

import androidx.lifecycle.lifecycleScope

import app.transfer.TransferRecord

import app.transfer.TransferRecordStore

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
        if (!activity.transferInProgress) {
            activity.transferInProgress = true
            activity.mViewBinding.ivCode.visibility = View.GONE
            activity.mViewBinding.circleProgress.visibility = View.VISIBLE
            activity.mViewBinding.tvProgressPercent.visibility = View.VISIBLE
        }

        activity.mViewBinding.circleProgress.progress = progress
        // The percent is shown exactly as received, without clamping.
        activity.mViewBinding.tvProgressPercent.text = "${progress}%"

        // Records are saved and finishAfterTransfer is called once, even if several updates reach
        // 100.
        if (progress >= 100 && !activity.completed) {
            activity.completed = true
            activity.transferInProgress = false

            val now = System.currentTimeMillis()
            // All records share one timestamp, and .vcf uris are matched case-insensitively and
            // skipped. So ["a.jpg", "b.VCF"] saves one record, and a list of only .vcf files
            // passes an empty list to save.
            val records = fileUris
                .filter { !it.endsWith(".vcf", ignoreCase = true) }
                .map { uri ->
                    TransferRecord(
                        filePath = uri,
                        direction = "send",
                        timestamp = now,
                        fileType = TransferRecordStore.fileType(uri)
                    )
                }
            TransferRecordStore.save(records)

            // finishAfterTransfer runs on the activity's lifecycle scope, so it is cancelled if
            // the activity is destroyed first.
            activity.lifecycleScope.launch {
                activity.finishAfterTransfer()
            }
        }
    }
}
