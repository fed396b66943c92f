/*
 * Scans a QR code with the camera and passes the decoded text on. onCreate binds the views,
 * creates the camera scan over the preview, configures a QR-only analyzer limited to a central
 * area, and calls startCamera. startCamera either starts the camera or asks for permission, and
 * the answer returns through onRequestPermissionsResult. The result callback stops analysis, sets
 * the text as the activity result, starts ReceiveActivity with it and finishes. onDestroy releases
 * the scan.
 */
package com.solleren.xiaotu.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.navigation.ActivityIntentBuilder
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.BaseCameraScan
import com.king.camera.scan.CameraScan
import com.king.view.viewfinderview.ViewfinderView
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.solleren.xiaotu.R

class QRCodeScanActivity : AppCompatActivity(), CameraScan.OnScanResultCallback<Result> {

    var previewView: PreviewView? = null
    var backButton: View? = null
    /**
     * Set in onCreate; startCamera returns early while it is null.
     */
    var cameraScan: BaseCameraScan<Result>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scan)

        val viewfinderView = findViewById<ViewfinderView>(R.id.viewfinderView)
        previewView = findViewById(R.id.previewView)
        backButton = findViewById(R.id.iv_back)
        // Back finishes without setting a result, so a caller gets the default canceled result.
        backButton?.setOnClickListener { finish() }

        // previewView!! throws if the layout has no R.id.previewView.
        val scan = BaseCameraScan<Result>(this, previewView!!)
        cameraScan = scan

        // Configure scanning
        val scanConfig = DecodeConfig()
        // Only QR hints are used. With full-area scan off, decoding is limited to a centered area
        // sized by the 0.8 ratio, with no offsets.
        scanConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(false)
            .setAreaRectRatio(0.8f)
            .setAreaRectVerticalOffset(0)
            .setAreaRectHorizontalOffset(0)

        scan.setAnalyzer(MultiFormatAnalyzer(scanConfig))
        scan.bindFlashlightView(backButton)
        scan.setOnScanResultCallback(this)

        // Immersive status bar
        ImmersionBar.with(this).init()
        // A beep is played when a code is decoded.
        scan.setPlayBeep(true)

        startCamera()
    }

    fun startCamera() {
        // Returns without doing anything if onCreate has not yet created the scan.
        val scan = cameraScan ?: return
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Already granted: the library binds the preview and the analyzer once the camera
            // provider is ready.
            scan.startCamera()
        } else {
            val perms = arrayOf(Manifest.permission.CAMERA)
            Log.d("CameraScan", "requestPermissions: ${perms.contentToString()}")
            // The request code 134 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, perms, 134)
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis stops first so later frames cannot deliver a second result while the activity
        // finishes. The !! relies on onCreate having set cameraScan.
        cameraScan!!.setAnalyzeImage(false)
        val resultText = result.result.text
        // Return result to caller
        val intent = Intent()
        intent.putExtra("SCAN_RESULT", resultText)
        setResult(Activity.RESULT_OK, intent)
        // The text also goes to ReceiveActivity as "qrData". SCAN_RESULT reaches the caller only
        // if this activity was started for a result.
        val builder = ActivityIntentBuilder(this)
        builder.putExtra("qrData", resultText)
        builder.start(ReceiveActivity::class.java, builder.extras)
        finish()
    }

    override fun onDestroy() {
        // Stops analysing, unregisters the light sensor, closes the beep player and unbinds the
        // camera.
        cameraScan?.release()
        // The scan is released before super.onDestroy.
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are passed to super only.
        if (requestCode == 134) {
            for (i in permissions.indices) {
                // Any granted CAMERA entry retries startCamera, which now finds the permission
                // granted. A denial or an empty result, as from a cancelled dialog, finishes the
                // activity.
                if (Manifest.permission.CAMERA == permissions[i] &&
                    grantResults[i] == PackageManager.PERMISSION_GRANTED
                ) {
                    startCamera()
                    return
                }
            }
            finish()
        }
    }
}
