/*
 * Prepares a file send: it asks for location permission, starts the transfer engine with an
 * observer built from the intent's file list, and fills a summary of size, estimated time and
 * counts from intent extras. The engine, the remote and the progress flags live on the activity.
 * Internal members such as showQrCode, sendFilesAfterDelay and finishAfterTransfer are open to
 * other code in the module. Back press asks before leaving while transferInProgress is true.
 */
package com.solleren.xiaotu.ui.activity

import app.utils.ToastUtil
import app.display.DimensUtil
import dialog.bindDialog
import android.os.Bundle
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ActivitySendPrepareBinding
import com.solleren.xiaotu.databinding.DialogTransferExitBinding
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.permission.PermissionHelper
import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.TransferEngine
import android.app.Dialog
import android.view.View

class SendPrepareActivity : BaseActivity<ActivitySendPrepareBinding>() {

    companion object {
        private const val filePathsKey = "filePaths"
    }

    private var engine: TransferEngine? = null
    internal var remote: Remote? = null
    internal var transferInProgress = false
    internal var completed = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ActivityUtil.setupStatusBar(this)
        PermissionHelper.requestPermissions(
            this,
            listOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            "文件传输需要获取定位权限，如若拒绝，则会导致文件无法传输",
            "未获得权限，无法传输"
        ) {}

        // Start transfer engine
        val fileUris = intent.getStringArrayListExtra(filePathsKey)
        // Without a file list no engine is created, so every later engine call here does nothing.
        if (fileUris != null) {
            initTransfer(fileUris)
        }

        // Display summary info passed from caller
        val totalBytes = intent.getLongExtra("totalBytes", 0)
        val estimatedSeconds = intent.getLongExtra("estimatedSeconds", 0)
        val totalFiles = intent.getIntExtra("selectedCount", 0)
        val contactCount = intent.getLongExtra("contactCount", 0)

        val (sizeValue, sizeUnit) = formatSize(totalBytes)
        mViewBinding.tvPrepareSize.setText(sizeValue)
        mViewBinding.tvPrepareSizeUnit.setText(sizeUnit)

        // Estimated time
        val estHours = estimatedSeconds / 3600
        // Example: 3725 seconds gives 1 hour, 2 minutes, 5 seconds; minutes are padded to two
        // digits only when the hour row is visible, so 125 seconds shows 2 and 05.
        val estMinutes = (estimatedSeconds % 3600) / 60
        val estSeconds = estimatedSeconds % 60
        mViewBinding.llPrepareHour.visibility = if (estHours > 0) View.VISIBLE else View.GONE
        mViewBinding.tvPrepareHour.text = estHours.toString()
        mViewBinding.tvPrepareMinute.text = if (estHours > 0) {
            estMinutes.toString().padStart(2, '0')
        } else {
            estMinutes.toString()
        }
        mViewBinding.tvPrepareSecond.text = estSeconds.toString().padStart(2, '0')

        // Counts
        mViewBinding.tvPrepareCount.text = totalFiles.toString()
        mViewBinding.tvPrepareContact.text = contactCount.toString()
    }

    private fun initTransfer(fileUris: List<String>) {
        engine = TransferEngine.getInstance(this)
        // The observer is registered before the service starts; onDestroy undoes the two in
        // reverse order.
        engine?.registerObserver(SendPrepareTransferObserver(this, fileUris))
        engine?.startService()
    }

    // The QR code is generated only once
    internal fun showQrCode() {
        // A drawable already set means a code was shown, so repeat calls keep the first image; if
        // generation returns null, nothing is set and a later call tries again.
        if (mViewBinding.ivCode.drawable != null) {
            return
        }
        engine?.generateQRCode(DimensUtil.dpToPx(150))?.let { bitmap ->
            mViewBinding.ivCode.setImageBitmap(bitmap)
        }
    }

    private fun formatSize(bytes: Long): Pair<String, String> {
        // Zero or negative sizes show as 0 B.
        if (bytes <= 0) return Pair("0", "B")
        val kb = bytes / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        // Thresholds use 1024 steps: 1536 bytes gives 1.5 KB, shown as "2" by %.0f, and 1572864
        // bytes gives "1.5" MB.
        return when {
            gb >= 1 -> Pair(String.format("%.1f", gb), "GB")
            mb >= 1 -> Pair(String.format("%.1f", mb), "MB")
            kb >= 1 -> Pair(String.format("%.0f", kb), "KB")
            else -> Pair(bytes.toString(), "B")
        }
    }

    internal suspend fun sendFilesAfterDelay(remote: Remote, fileUris: List<String>) {
        // Waits one second before handing the remote and URIs to the engine.
        kotlinx.coroutines.delay(1000)
        engine?.sendFiles(remote, fileUris)
    }

    internal suspend fun finishAfterTransfer() {
        // Half a second passes before the toast and 1.5 seconds after it, so the screen closes
        // about two seconds after the call.
        kotlinx.coroutines.delay(500)
        ToastUtil.show("传输完成")
        kotlinx.coroutines.delay(1500)
        finish()
    }

    override fun onBackPressed() {
        // While a transfer runs, confirming the dialog finishes the activity and cancel only
        // dismisses it.
        if (transferInProgress) {
            BaseDialog.show(this, bindDialog<DialogTransferExitBinding> {
                layoutId = R.layout.dialog_transfer_exit
                onBind = { binding: DialogTransferExitBinding, dialog: Dialog ->
                    binding.tvCancel.setOnClickListener { dialog.dismiss() }
                    binding.tvConfirm.setOnClickListener { dialog.dismiss(); finish() }
                }
                setWidthPercent(0.85f)
                setRadius(10f)
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        engine?.unregisterObserver()
        engine?.stopService()
    }
}
