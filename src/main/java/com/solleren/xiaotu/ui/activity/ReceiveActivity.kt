/*
 * Runs the receiving side of a transfer. On creation it takes the shared TransferEngine, registers
 * an observer built with this activity and makes sure the service runs; onServiceStarted then
 * connects using the scanned QR data. The public request, progress and completion methods update
 * the status views. The completion step uses the Transfer kept from the accepted request to save
 * records before opening ReceiveSuccessActivity. onDestroy unregisters the observer and stops the
 * service.
 */
package com.solleren.xiaotu.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import app.transfer.TransferRecord
import app.transfer.TransferRecordStore
import app.utils.ToastUtil
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.Transfer
import com.ixvivan.transfer.TransferConfig
import com.ixvivan.transfer.TransferEngine
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ActivityReceiveBinding
import java.io.File

/**
 * Receives the files of the sender whose QR code was scanned: starts the transfer service,
 * connects, accepts the sender's request, shows the progress and ends on the success screen.
 */
class ReceiveActivity : BaseActivity<ActivityReceiveBinding>() {

    companion object {
        /**
         * Intent extra key for the scanned QR text.
         */
        private const val qrDataKey = "qrData"
    }

    private var engine: TransferEngine? = null
    /**
     * Kept from the accepted request; onTransferCompleted builds its records from this value's
     * topDirBasenames.
     */
    private var transfer: Transfer? = null

    /** Set when a request arrives; the completion logs the time taken from it. */
    var transferStartTime: Long = 0L

    /** Guards the completion: set once the first FINISHED update has been handled. */
    @Volatile
    var isTransferFinished: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val transferEngine = TransferEngine.getInstance(this)
        engine = transferEngine
        transferEngine.registerObserver(ReceiveTransferObserver(this))
        // A service that already runs sends no start event, so the connection starts here.
        if (transferEngine.isServiceRunning) onServiceStarted() else transferEngine.startService()
    }

    /** Connects to the sender named by the scanned QR data. */
    fun onServiceStarted() {
        val qrData = intent.getStringExtra(qrDataKey) ?: ""
        // runOnUiThread lets both callbacks touch views whatever thread they arrive on.
        engine?.handleQRResult(qrData, object : TransferEngine.ConnectCallback {
            override fun onConnected() = runOnUiThread {
                mViewBinding.tvReceiveStatus.text = getString(R.string.receive_waiting)
            }

            override fun onFailed(error: String) = runOnUiThread {
                val message = getString(R.string.receive_failed, error)
                mViewBinding.tvReceiveStatus.text = message
                ToastUtil.show(message)
            }
        })
    }

    /** The user asked for these files by scanning, so the request is accepted at once. */
    fun handleTransferRequest(remote: Remote, transfer: Transfer) {
        this.transfer = transfer
        engine?.acceptTransfer(remote, transfer)
        // The progress row appears only once a request has been accepted.
        mViewBinding.llReceiveProgress.visibility = View.VISIBLE
        mViewBinding.tvReceiveStatus.text = getString(R.string.receive_receiving)
    }

    /** [progress] runs from 0 to 1. */
    fun updateProgress(progress: Float) {
        // Truncates: a progress of 0.456 gives 45, so 100% shows only when progress reaches
        // exactly 1.
        val percent = (progress * 100).toInt()
        mViewBinding.progressReceive.progress = percent
        mViewBinding.tvReceivePercent.text = "${percent}%"
    }

    /** Saves a "receive" record for each received file and opens the success screen. */
    fun onTransferCompleted(fileCount: Long, startTime: Long) {
        mViewBinding.tvReceiveStatus.text = getString(R.string.receive_done)
        val now = System.currentTimeMillis()
        // The files are saved under Download/<receiveSubDir>, each under the name the sender gave.
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            TransferConfig.current.receiveSubDir
        )
        // One record per top-level name; with no accepted transfer, the list is empty and save
        // receives an empty list.
        val records = transfer?.topDirBasenames.orEmpty().map { name ->
            val path = File(folder, name).path
            TransferRecord(
                filePath = path,
                direction = "receive",
                timestamp = now,
                fileType = TransferRecordStore.fileType(path)
            )
        }
        TransferRecordStore.save(records)
        // Elapsed time: with startTime 1000 and now 4500, this logs 3500 ms.
        Log.d("ReceiveActivity", "received $fileCount files in ${now - startTime} ms")
        // The count travels as a Long under the key fileCount, which ReceiveSuccessActivity reads
        // with getLongExtra.
        startActivity(Intent(this, ReceiveSuccessActivity::class.java).putExtra("fileCount", fileCount))
        // Finishing leads to onDestroy, which stops the service once the success screen has been
        // started.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed first and the service stopped next, whether or not a transfer
        // finished.
        engine?.unregisterObserver()
        engine?.stopService()
    }
}
