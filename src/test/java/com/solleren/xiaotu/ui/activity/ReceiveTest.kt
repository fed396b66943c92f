/*
 * Drives the receive side of a direct transfer under Robolectric. The scan screen hands a QR
 * payload to the receive screen, which starts MainService, and a fake sending peer built on the
 * Warp gRPC service then pushes real files over loopback. Before each test, setUp points
 * TransferConfig at a fresh free port and clears the engine singleton, so the receiver starts from
 * scratch for the current application. Every activity and service controller a test creates is
 * collected and torn down afterwards. Transfers run on real network threads, so waitFor alternates
 * between checking a condition and draining the main looper.
 */
package com.solleren.xiaotu.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.transfer.TransferRecordStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixvivan.transfer.MainService
import com.ixvivan.transfer.Transfer
import com.ixvivan.transfer.TransferConfig
import com.ixvivan.transfer.TransferEngine
import com.ixvivan.transfer.TransferEngineTest
import com.ixvivan.transfer.proto.WarpGrpc
import com.ixvivan.transfer.proto.WarpProto
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.solleren.xiaotu.R
import io.grpc.netty.NettyServerBuilder
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.CallStreamObserver
import io.grpc.stub.StreamObserver
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class ReceiveTest {
    /**
     * The same Robolectric application the screens and service use; permission grants and started
     * services are read from its shadow.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Controllers destroyed after each test; only those added here are cleaned up.
     */
    private val services = mutableListOf<ServiceController<MainService>>()
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // The build's xiaotu.transfer.host property keeps the engine's addresses on 127.0.0.1.
        TransferConfig.current = TransferConfig.build { port = freePort(); receiveSubDir = "receive_test" }
        // The engine keeps the context of its first caller; each test has a new application.
        TransferEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // No MediaStore downloads table here: received files go to Download/<receiveSubDir>.
        Robolectric.setupContentProvider(TransferEngineTest.NoMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() {
        // Activities are destroyed before the services they started, then the global Koin context
        // is stopped so the next test starts with none.
        activities.forEach { it.destroy() }
        services.forEach { it.destroy() }
        stopKoin()
    }

    @Test
    fun scannedCodeOpensReceiveAndRefusedCameraCloses() {
        // setup() runs the screen through create, start and resume; without a camera grant it
        // requests CAMERA and nothing else.
        val scan = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).lastRequestedPermission.requestedPermissions.single())
        // A decoded QR code carrying a minimal JSON payload; only its text is checked further on.
        val result = Result("{\"uuid\":\"a\"}", null, null, BarcodeFormat.QR_CODE)
        // Feeding the result straight into the scan callback with an empty NV21 frame bypasses the
        // camera.
        scan.onScanResultCallback(AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(0, 0, 0), result))
        // The scan opens ReceiveActivity with the raw text under qrData, returns the same text
        // under SCAN_RESULT with RESULT_OK, and finishes.
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(ReceiveActivity::class.java.name, next.component?.className)
        assertEquals("{\"uuid\":\"a\"}", next.getStringExtra("qrData"))
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("{\"uuid\":\"a\"}", shadowOf(scan).resultIntent.getStringExtra("SCAN_RESULT"))
        assertTrue(scan.isFinishing)

        val refused = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        // A denied answer to the screen's CAMERA request must close it.
        refused.onRequestPermissionsResult(134, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(refused.isFinishing)
    }

    @Test
    fun grantedCameraKeepsScanOpen() {
        // CAMERA is granted before creation, so after the main looper drains the screen must still
        // be open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(QRCodeScanActivity::class.java)
        activities.add(controller)
        val scan = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(scan.isFinishing)
    }

    @Test
    fun filesFromSenderArriveAreRecordedAndCounted() {
        // One small text file and one 700,000-byte binary file, so the byte comparison below
        // covers both a trivial and a multi-step payload.
        val files = listOf(
            File.createTempFile("notes", ".txt").apply { writeText("hello") },
            File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(700_000) { it.toByte() }) }
        )
        // Sender starts its gRPC server on construction, so close() sits in finally and runs even
        // when an assertion fails.
        val sender = Sender(files)
        try {
            val receive = openReceive(sender.qr)
            // The offer is sent only once the status reads receive_waiting.
            waitFor { receive.mViewBinding.tvReceiveStatus.text == app.getString(R.string.receive_waiting) }
            sender.offer()
            // The receive screen finishes itself when the transfer is done; that is the signal to
            // inspect the results.
            waitFor { receive.isFinishing }

            // With no MediaStore downloads table, files land in public Downloads under the
            // receiveSubDir set in setUp.
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "receive_test")
            files.forEach { assertTrue(it.readBytes().contentEquals(File(folder, it.name).readBytes())) }
            // Two files give two records, each holding the received path and direction receive;
            // paths are compared as sets because record order is not fixed by the test.
            val records = TransferRecordStore.load()
            assertEquals(files.map { File(folder, it.name).path }.toSet(), records.map { it.filePath }.toSet())
            assertEquals(listOf("receive", "receive"), records.map { it.direction })
            assertEquals(100, receive.mViewBinding.progressReceive.progress)

            // The finishing receive screen started ReceiveSuccessActivity; replaying that intent
            // must show the file count, 2.
            val success = shadowOf(receive).nextStartedActivity
            val done = Robolectric.buildActivity(ReceiveSuccessActivity::class.java, success).setup().get()
            assertEquals("2", done.mViewBinding.tvNumber.text.toString())
        } finally {
            sender.close()
        }
    }

    @Test
    fun unusableCodeShowsFailureAndReceivesNothing() {
        // Valid JSON, but with no uuid or port, so no sender can be reached.
        val receive = openReceive("{\"mode\":\"direct\",\"ip\":\"127.0.0.1\"}")
        // receive_failed formatted with an empty argument gives its fixed prefix, so any failure
        // detail after it is accepted.
        waitFor { receive.mViewBinding.tvReceiveStatus.text.startsWith(app.getString(R.string.receive_failed, "")) }
        assertEquals(View.GONE, receive.mViewBinding.llReceiveProgress.visibility)
        // A failed code must leave no discovered device and no transfer record.
        assertTrue(TransferEngine.getInstance(app).getDiscoveryDevices().isEmpty())
        assertTrue(TransferRecordStore.load().isEmpty())
    }

    /** Opens the receive screen as the scan does, and runs the service it starts. */
    private fun openReceive(qrData: String): ReceiveActivity {
        // Builds the screen with the same qrData extra the scan puts on its intent.
        val controller = Robolectric.buildActivity(ReceiveActivity::class.java, Intent(app, ReceiveActivity::class.java).putExtra("qrData", qrData))
        activities.add(controller)
        val receive = controller.setup().get()
        // Robolectric only records the service the screen asks for; the test creates it from that
        // intent, calling only create(), not onStartCommand.
        val started = shadowOf(app).nextStartedService
        assertEquals(MainService::class.java.name, started.component?.className)
        services.add(Robolectric.buildService(MainService::class.java, started).create())
        return receive
    }

    /**
     * Polls cond for up to 15 s of wall time, draining the main looper between checks so callbacks
     * posted from network threads run; the test fails with timed out once the limit passes.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The sending phone on 127.0.0.1: its Warp server streams [files] through a SEND transfer. */
    inner class Sender(files: List<File>) : WarpGrpc.WarpImplBase() {
        private val id = "sender"
        private val port = freePort()
        /**
         * The Transfer being sent holds file Uris for the temp files.
         */
        private val transfer = Transfer().apply { uris = ArrayList(files.map { Uri.fromFile(it) }) }
        private val server = NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", port)).addService(this).build().start()
        /**
         * The server listens on this peer's own port, which the QR payload below advertises; the
         * channel goes the other way, to the receiver's port from TransferConfig.
         */
        private val channel = OkHttpChannelBuilder.forAddress("127.0.0.1", TransferConfig.current.port).usePlaintext().build()
        val qr = "{\"mode\":\"direct\",\"uuid\":\"$id\",\"ip\":\"127.0.0.1\",\"port\":$port,\"name\":\"B\"}"

        /** Asks the receiver to accept the files, as the sender's engine does once connected. */
        fun offer() {
            // prepareSend runs first because the request below reads the transfer's startTime,
            // totalSize, fileCount and topDirBasenames.
            transfer.prepareSend(app, false)
            // A blocking call with a 10 s deadline, so a stalled receiver fails the test instead
            // of hanging it.
            WarpGrpc.newBlockingStub(channel).withDeadlineAfter(10, TimeUnit.SECONDS).processTransferOpRequest(
                WarpProto.TransferOpRequest.newBuilder()
                    .setInfo(WarpProto.OpInfo.newBuilder().setId(id).setStartTime(transfer.startTime))
                    .setTotalSize(transfer.totalSize).setFileCount(transfer.fileCount)
                    .addAllTopDirBasenames(transfer.topDirBasenames).build()
            )
        }

        /**
         * Reports the duplex link as up; the machine info below carries the same id as the QR
         * payload.
         */
        override fun checkDuplexConnection(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.HaveDuplex>) {
            obs.onNext(WarpProto.HaveDuplex.newBuilder().setConnected(true).build()); obs.onCompleted()
        }

        override fun getRemoteMachineInfo(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.RemoteMachineInfo>) {
            obs.onNext(WarpProto.RemoteMachineInfo.newBuilder().setDeviceName("B").setId(id).build()); obs.onCompleted()
        }

        /**
         * The receiver pulls the files through this call; gRPC server observers are
         * CallStreamObserver instances, and the cast gives startSending that stream type.
         */
        override fun startTransfer(req: WarpProto.OpInfo, obs: StreamObserver<WarpProto.FileChunk>) {
            transfer.startSending(app, obs as CallStreamObserver<WarpProto.FileChunk>)
        }

        /**
         * Shuts down immediately rather than gracefully, so an unfinished transfer cannot hold up
         * the test.
         */
        fun close() {
            channel.shutdownNow(); server.shutdownNow()
        }
    }

    /**
     * Binds an ephemeral port, releases it and returns its number for a server to bind next.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }
}
