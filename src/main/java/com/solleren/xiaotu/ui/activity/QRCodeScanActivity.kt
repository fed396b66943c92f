package com.solleren.xiaotu.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.king.camera.scan.CameraScan
import com.king.view.viewfinderview.ViewfinderView
import com.solleren.xiaotu.R
import java.util.concurrent.Future
import kotlin.collections.E_2
import navigation.ActivityIntentBuilder

class QRCodeScanActivity : AppCompatActivity(), CameraScan.OnScanResultCallback {

    var previewView: PreviewView? = null
    var backButton: View? = null
    var cameraScan: M2.g? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scan)

        val viewfinderView = findViewById<ViewfinderView>(R.id.viewfinderView)
        previewView = findViewById(R.id.previewView)
        backButton = findViewById(R.id.iv_back)
        backButton?.setOnClickListener { finish() }

        // Bound to previewView before any options are assigned.
        val scan = M2.g(this, previewView)
        cameraScan = scan

        // Configure scanning
        val scanConfig = Q2.a_2()
        scanConfig.a = Q2.b.b
        scanConfig.b_4 = true
        scanConfig.c = false
        scanConfig.d = 0.8f
        scanConfig.a = Q2.b.a
        scanConfig.c = false
        scanConfig.d = 0.8f
        scanConfig.e = 0
        scanConfig.f = 0

        val options = R2.b()
        options.c = scanConfig
        options.d = scanConfig.a
        options.e = true
        options.f = scanConfig.d
        options.g = scanConfig.f
        options.h = scanConfig.e
        options.i = g2.b()

        scan.i = options
        val view = backButton
        scan.l = view
        val sensorListener = scan.q
        if (sensorListener != null) {
            sensorListener.d = view != null
        }
        scan.n = this

        // Immersive status bar
        com.gyf.immersionbar.f.k(this).e()
        val beepManager = scan.p
        if (beepManager != null) {
            beepManager.d = true
        }

        startCamera()
    }

    fun startCamera() {
        // Does nothing until onCreate has created cameraScan.
        val scan = cameraScan ?: return
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Already granted
            val context: Context = scan.c
            // Created once and reused when this runs again after permission is granted.
            if (scan.h == null) {
                scan.h = N2.d(context)
            }
            val future = ProcessCameraProvider.getInstance(context)
            scan.f = future
            // The listener runs on the main thread once the provider future completes.
            future.addListener(J2.h(scan, 1), ContextCompat.getMainExecutor(context))
        } else {
            val perms = arrayOf(Manifest.permission.CAMERA)
            E_2.h("requestPermissions: $perms")
            // 134 must match the request code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, perms, 134)
        }
    }

    override fun a(result: M2.a_2) {
        cameraScan!!.j = false
        // The cast assumes result.a is a g2.d; any other type throws ClassCastException.
        val resultText = (result.a as g2.d).a
        // Return result to caller
        val intent = Intent()
        // The text is returned to a caller waiting for a result under SCAN_RESULT and is also
        // passed to ReceiveActivity as qrData.
        intent.putExtra("SCAN_RESULT", resultText)
        setResult(Activity.RESULT_OK, intent)
        val builder = ActivityIntentBuilder(this)
        builder.putExtra("qrData", resultText)
        builder.start(ReceiveActivity::class.java, builder.bundle as Bundle)
        finish()
    }

    override fun onDestroy() {
        val scan = cameraScan
        if (scan != null) {
            scan.j = false
            scan.l = null
            val sensorListener = scan.q
            if (sensorListener != null) {
                val sensorManager: SensorManager? = sensorListener.a
                // Unregisters only when both the manager and b are present.
                if (sensorManager != null && sensorListener.b != null) {
                    sensorManager.unregisterListener(sensorListener)
                }
            }
            val beepManager = scan.p
            beepManager?.close()
            val future: Future<*>? = scan.f
            if (future != null) {
                try {
                    (future.get() as ProcessCameraProvider).unbindAll()
                } catch (e: Exception) {
                    Log.println(Log.ERROR, "CameraScan", E_2.l(Log.getStackTraceString(e)))
                }
            }
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 134) {
            // permissions and grantResults are parallel arrays. An empty result, such as a
            // cancelled request, or a denial finishes the activity.
            for (i in permissions.indices) {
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
