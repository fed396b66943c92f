/*
 * Runs the sender's waiting and progress screen end to end. SendPrepareActivity takes the chosen
 * paths and totals as extras, starts MainService, shows a QR code, and sends the files once a peer
 * connects. Receiver stands in for the other phone over loopback gRPC: it confirms the dial-back,
 * accepts the offer and pulls every chunk into memory by relative path. The main test checks the
 * received bytes, the finished progress ring, the saved send records and that closing the screen
 * stops the service; a second test checks the back-press confirmation dialog.
 */
package com.solleren.xiaotu.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.transfer.TransferRecordStore
import com.ixvivan.transfer.MainService
import com.ixvivan.transfer.TransferConfig
import com.ixvivan.transfer.TransferEngine
import com.ixvivan.transfer.proto.WarpGrpc
import com.ixvivan.transfer.proto.WarpProto
import com.solleren.xiaotu.R
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.Server
import io.grpc.netty.NettyServerBuilder
import io.grpc.stub.StreamObserver
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class SendPrepareActivityTest {
    /**
     * Created per test and released in tearDown, so the ports are freed even after a failed
     * assertion.
     */
    private var service: ServiceController<MainService>? = null
    private var receiver: Server? = null
    private var channel: ManagedChannel? = null

    @Before fun setUp() {
        // The engine is process-wide; a fresh one belongs to this test's application.
        TransferEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After fun tearDown() {
        service?.destroy()
        channel?.shutdownNow()
        receiver?.shutdownNow()
        stopKoin()
    }

    private fun freePort() = ServerSocket(0).use { it.localPort }

    /**
     * Polls for up to 30 s of wall time, advancing the looper clock 100 ms each pass so timed UI
     * work runs. It never fails by itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** A peer on 127.0.0.1 that answers the sender's dial-back and pulls the offered files. */
    private inner class Receiver : WarpGrpc.WarpImplBase() {
        /**
         * Written by the pull thread and read by the test thread, hence a concurrent map.
         */
        val files = ConcurrentHashMap<String, ByteArrayOutputStream>()
        /**
         * Reaches zero only after the whole startTransfer stream has been read.
         */
        val finished = CountDownLatch(1)

        override fun checkDuplexConnection(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.HaveDuplex>) {
            obs.onNext(WarpProto.HaveDuplex.newBuilder().setConnected(true).build()); obs.onCompleted()
        }

        override fun getRemoteMachineInfo(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.RemoteMachineInfo>) {
            obs.onNext(WarpProto.RemoteMachineInfo.newBuilder().setDeviceName("receiver").setId(RECEIVER_ID).build()); obs.onCompleted()
        }

        /**
         * Answers the offer at once, then pulls on a new thread so the sender's offer call is not
         * blocked. The pull uses the outer channel, which must already point at the sender.
         */
        override fun processTransferOpRequest(req: WarpProto.TransferOpRequest, obs: StreamObserver<WarpProto.VoidType>) {
            obs.onNext(WarpProto.VoidType.getDefaultInstance()); obs.onCompleted()
            Thread {
                // The op carries the receiver's own id and echoes the offer's start time.
                val op = WarpProto.OpInfo.newBuilder().setId(RECEIVER_ID).setStartTime(req.info.startTime).build()
                WarpGrpc.newBlockingStub(channel).startTransfer(op).forEach {
                    // Chunks with the same relativePath are appended in arrival order.
                    files.getOrPut(it.relativePath) { ByteArrayOutputStream() }.write(it.chunk.toByteArray())
                }
                finished.countDown()
            }.start()
        }
    }

    @Test fun receiverConnectsFilesArriveRingReachesHundredRecordsSavedAndScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val senderPort = freePort()
        TransferConfig.current = TransferConfig.build { port = senderPort; localAddressOverride = "127.0.0.1"; hotspotHost = "127.0.0.1" }
        val dir = File(app.filesDir, "out").apply { mkdirs() }
        // Byte values cycle through 0..250, so a misplaced chunk changes the content.
        val photo = File(dir, "a.jpg").apply { writeBytes(ByteArray(700_000) { (it % 251).toByte() }) }
        val doc = File(dir, "b.txt").apply { writeText("hello") }
        // The contacts export is sent, but the record check below shows it is never recorded.
        val vcf = File(dir, "contacts_export.vcf").apply { writeText("BEGIN:VCARD\r\nEND:VCARD\r\n") }
        val intent = Intent(app, SendPrepareActivity::class.java)
            .putStringArrayListExtra("filePaths", arrayListOf(photo.path, doc.path, vcf.path))
            .putExtra("totalBytes", 1_572_864L).putExtra("estimatedSeconds", 3725L)
            .putExtra("selectedCount", 2).putExtra("contactCount", 1L)

        val controller = Robolectric.buildActivity(SendPrepareActivity::class.java, intent).setup()
        val activity = controller.get()
        val b = activity.mViewBinding
        assertEquals("1.5" to "MB", b.tvPrepareSize.text.toString() to b.tvPrepareSizeUnit.text.toString())
        assertEquals(listOf("1", "02", "05"), listOf(b.tvPrepareHour, b.tvPrepareMinute, b.tvPrepareSecond).map { it.text.toString() })
        assertEquals("2" to "1", b.tvPrepareCount.text.toString() to b.tvPrepareContact.text.toString())
        // Setup asked for MainService; Robolectric only records the request.
        assertEquals(MainService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // The system creates the service the screen asked for; once it runs, the QR code shows.
        service = Robolectric.buildService(MainService::class.java).create()
        assertNotNull(b.ivCode.drawable)

        val peer = Receiver()
        val receiverPort = freePort()
        receiver = NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", receiverPort)).addService(peer).build().start()
        // The channel targets the sender's own port. It is built before the dial-back because the
        // Receiver's pull thread uses it.
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", senderPort).usePlaintext().build()
        // Announcing the receiver's id, name and port lets the sender call back on receiverPort,
        // which leads to the offer and the pull.
        WarpGrpc.newBlockingStub(channel).checkDuplexConnection(
            WarpProto.LookupName.newBuilder().setId(RECEIVER_ID).setReadableName("receiver").setPort(receiverPort).build()
        )

        // The screen finishes itself once the transfer completes.
        idleUntil { activity.isFinishing }
        // Zero means the pull stream ran to its end.
        assertEquals(0L, peer.finished.count)
        assertArrayEquals(photo.readBytes(), peer.files["a.jpg"]!!.toByteArray())
        assertEquals("hello", peer.files["b.txt"]!!.toString())
        assertEquals(View.GONE, b.ivCode.visibility)
        assertEquals(100, b.circleProgress.progress)
        assertEquals("100%", b.tvProgressPercent.text.toString())
        assertEquals("传输完成", ShadowToast.getTextOfLatestToast())
        // One "send" record per file; the contacts export is not one.
        assertEquals(
            setOf(photo.path to "image", doc.path to "document"),
            TransferRecordStore.load().map { assertEquals("send", it.direction); it.filePath to it.fileType }.toSet()
        )
        // Closing the screen stops the service.
        controller.destroy()
        assertEquals(MainService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    @Test fun backWhileSendingAsksFirstCancelKeepsSendingConfirmCloses() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(SendPrepareActivity::class.java).setup().get()
        // Runs the progress task directly on the test thread, which puts the screen at 40% without
        // any transfer.
        SendProgressTask(activity, 40, listOf("/sdcard/a.jpg")).run()
        assertEquals("40%", activity.mViewBinding.tvProgressPercent.text.toString())

        // While sending, back asks first: tv_cancel dismisses the dialog and keeps the screen,
        // while tv_confirm closes it.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * The id the Receiver reports, both in its machine info and in the op it pulls.
         */
        const val RECEIVER_ID = "receiver-uuid"
    }
}
