package com.ixvivan.transfer

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.provider.MediaStore
import android.content.Context
import android.os.Environment
import android.util.Base64
import app.p2p.NearbyGroup
import com.google.protobuf.ByteString
import com.ixvivan.transfer.proto.WarpGrpc
import com.ixvivan.transfer.proto.WarpProto
import io.grpc.netty.NettyServerBuilder
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.StreamObserver
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiP2pManager

/**
 * Device A is the app's own engine and service; device B is a peer on 127.0.0.1 built from the
 * project's proto classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferEngineTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * A port the system reported free at construction; A listens on it for gRPC and also answers
     * UDP on it.
     */
    private val portA = freePort()
    private lateinit var engine: TransferEngine
    private lateinit var service: ServiceController<MainService>
    /**
     * Records the engine's callbacks for the tests to wait on.
     */
    private val observer = Recorder()
    /**
     * Built with the test instance, so B's server is already running before setUp; a gRPC channel
     * connects only on its first call, so it can be made before A listens.
     */
    private val peer = Peer(portA)

    @Before
    fun setUp() {
        // Every engine part reads this config, so it must be set before getInstance; receiveSubDir
        // names the folder under Download that received files go to.
        TransferConfig.current = TransferConfig.build {
            port = portA; localAddressOverride = "127.0.0.1"; hotspotHost = "127.0.0.1"; receiveSubDir = "xhyc_test"
        }
        // Clears the static instance, so getInstance builds a new engine with this test's config
        // instead of reusing one from an earlier test.
        TransferEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        engine = TransferEngine.getInstance(app)
        engine.registerObserver(observer)
        engine.startService()
        // Robolectric records started services without running them, so the test checks the intent
        // and builds the service itself.
        val started = shadowOf(app as Application).nextStartedService
        assertEquals(MainService::class.java.name, started.component!!.className)
        // create() runs onCreate only, which is enough for the engine to see the service as
        // running.
        service = Robolectric.buildService(MainService::class.java, started).create()
    }

    @After
    fun tearDown() {
        engine.unregisterObserver()
        // A test that already stopped and destroyed the service skips this.
        if (engine.isServiceRunning) service.destroy()
        peer.close()
    }

    @Test
    fun serviceStartsAnswersCertificateRequestsAndStops() {
        // Service test: the service runs, reports its state once, shows its notification, answers
        // a UDP certificate request and reports false once stopped.
        assertTrue(engine.isServiceRunning)
        // The observer heard the start exactly once.
        assertEquals(listOf(true), observer.serviceStates)
        val notification = shadowOf(service.get()).lastForegroundNotification
        // The expected title of the foreground notification.
        assertEquals("文件传输", notification.extras.getString(android.app.Notification.EXTRA_TITLE))
        DatagramSocket().use { s ->
            s.soTimeout = 300
            // The reply buffer holds up to 8192 bytes; length shows how much arrived.
            val reply = DatagramPacket(ByteArray(8192), 8192)
            // Up to 30 tries of 300 ms each, since the UDP responder may start listening only
            // after the service is created.
            val got = (1..30).any {
                s.send(DatagramPacket("REQUEST".toByteArray(), 7, InetAddress.getByName("127.0.0.1"), portA))
                runCatching { s.receive(reply) }.isSuccess
            }
            assertTrue("no certificate reply", got)
            // The reply is Base64 text that must decode to more than 100 bytes.
            assertTrue(Base64.decode(String(reply.data, 0, reply.length), Base64.DEFAULT).size > 100)
        }
        engine.stopService()
        // The engine asked the system to stop the service, which Robolectric records.
        assertEquals(MainService::class.java.name, shadowOf(app as Application).nextStoppedService.component!!.className)
        // The service itself is ended only when onDestroy runs, which flips the running flag and
        // reports false.
        service.destroy()
        assertFalse(engine.isServiceRunning)
        assertEquals(listOf(true, false), observer.serviceStates)
    }

    @Test
    fun scanningAPeersQrConnectsToIt() {
        // pair() hands A a direct-mode QR for B; A must then ask B for a duplex connection.
        val remote = pair()
        val call = peer.duplexFrom.poll(5, TimeUnit.SECONDS)!!
        // A tells B its own port, so B can call back.
        assertEquals(portA, call.port)
        assertEquals(Remote.RemoteStatus.CONNECTED, remote.status)
        // The remote takes B's name.
        assertEquals("B", remote.hostname)
        // The observer learns of the connection within five seconds.
        assertTrue(observer.connected.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun aPeerThatScannedOurQrIsDialledBack() {
        // A's own QR payload is JSON that carries its ip, port and uuid.
        val qr = com.google.gson.JsonParser.parseString(engine.qrConnectionData).asJsonObject
        assertEquals("127.0.0.1", qr["ip"].asString)
        assertEquals(portA, qr["port"].asInt)
        assertNotNull(engine.generateQRCode(200))
        // B acts as if it had scanned A's QR: it calls A, and A must dial B back.
        peer.a.checkDuplexConnection(WarpProto.LookupName.newBuilder().setId(peer.id).setReadableName("B").setPort(peer.port).build())
        // The dial-back carries the same uuid as A's QR.
        assertEquals(qr["uuid"].asString, peer.duplexFrom.poll(5, TimeUnit.SECONDS)!!.id)
        assertTrue(observer.connected.await(5, TimeUnit.SECONDS))
        // After the dial-back, B appears in A's device list.
        assertNotNull(peerOf(engine.getDiscoveryDevices()))
    }

    @Test
    fun sentAndReceivedFilesArriveIntact() {
        val remote = pair()
        // 700,000 random bytes, sent in one direction and then the other.
        val bytes = Random.nextBytes(700_000)
        val file = File.createTempFile("send", ".bin").apply { writeBytes(bytes) }
        // A's send begins with an offer to B, which lands in B's offers queue.
        val sending = engine.sendFiles(remote, listOf(file.path))
        val offer = peer.offers.poll(10, TimeUnit.SECONDS)!!
        assertEquals(bytes.size.toLong(), offer.totalSize)
        // B pulls the file by calling startTransfer on A with its own id and joins every chunk
        // into one buffer.
        val pulled = peer.a.startTransfer(offer.info.toBuilder().setId(peer.id).build()).asSequence()
            .fold(ByteString.EMPTY) { acc, c -> acc.concat(c.chunk) }
        assertArrayEquals(bytes, pulled.toByteArray())
        // A marks the send finished once B has pulled everything.
        waitFor { sending.status == Transfer.Status.FINISHED }

        val resolver = shadowOf(app.contentResolver)
        val saved = ByteArrayOutputStream()
        // A's first MediaStore insert is expected at id 1; the stream registered here captures
        // what A writes there.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved)
        // Two chunks with the same path, split at 600,000 bytes: A must append them into one file.
        peer.chunks = listOf(chunk("hello.bin", bytes.copyOfRange(0, 600_000)), chunk("hello.bin", bytes.copyOfRange(600_000, bytes.size)))
        val incoming = offerToA(remote)
        waitFor { incoming.status == Transfer.Status.FINISHED }
        // The saved file matches the original bytes in full.
        assertArrayEquals(bytes, saved.toByteArray())
        val values = resolver.insertStatements.single().contentValues
        // The saved file's relative path and display name come from receiveSubDir and the chunk's
        // path.
        assertEquals("Download/xhyc_test", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("hello.bin", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun aReceiverThatCancelsMidFileStopsTheSender() {
        // An 8,000,000-byte file, large enough that the send is still under way when B cancels.
        val remote = pair()
        val file = File.createTempFile("send", ".bin").apply { writeBytes(Random.nextBytes(8_000_000)) }
        val sending = engine.sendFiles(remote, listOf(file.path))
        val offer = peer.offers.poll(10, TimeUnit.SECONDS)!!
        // A cancellable gRPC context; run() makes the blocking call inherit it.
        val call = io.grpc.Context.current().withCancellation()
        // next() reads only the first chunk, so the stream is cancelled mid-file.
        call.run { peer.a.startTransfer(offer.info.toBuilder().setId(peer.id).build()).next() }
        call.cancel(null)
        // The sending thread ends through its error path.
        waitFor { sending.status == Transfer.Status.FAILED }
    }

    @Test
    fun declinesReachTheOtherSide() {
        // Decline test: a decline from either side must reach the other.
        val remote = pair()
        val sending = engine.sendFiles(remote, listOf(File.createTempFile("send", ".bin").path))
        val offer = peer.offers.poll(10, TimeUnit.SECONDS)!!
        // B cancels A's offer; the blocking call returns only after A has handled it, so DECLINED
        // can be checked at once.
        peer.a.cancelTransferOpRequest(offer.info.toBuilder().setId(peer.id).build())
        assertEquals(Transfer.Status.DECLINED, sending.status)

        // B offers A one file with start time 42, which identifies the transfer.
        peer.a.processTransferOpRequest(WarpProto.TransferOpRequest.newBuilder()
            .setInfo(WarpProto.OpInfo.newBuilder().setId(peer.id).setStartTime(42)).setFileCount(1).build())
        val (r, t) = observer.requests.poll(5, TimeUnit.SECONDS)!!
        // A's decline is sent to B as a cancel carrying the same start time.
        engine.declineTransfer(r, t)
        assertEquals(42L, peer.cancels.poll(5, TimeUnit.SECONDS)!!.startTime)
        assertEquals(Transfer.Status.DECLINED, t.status)
    }

    @Test
    fun relativePathLeavingTheReceiveFolderIsRefused() {
        // A device without a MediaStore downloads table: the files go straight to Download/<subDir>.
        Robolectric.setupContentProvider(NoMediaStore::class.java, MediaStore.AUTHORITY)
        val remote = pair()
        // A path that climbs out of the receive folder.
        peer.chunks = listOf(chunk("../escaped.bin", byteArrayOf(1, 2, 3)))
        val incoming = offerToA(remote)
        waitFor { incoming.status == Transfer.Status.FAILED }
        // The transfer fails with an error naming the invalid relative path.
        assertTrue(incoming.errors.toString(), incoming.errors.any { it.contains("Invalid relative path") })
        // No file was written outside the receive folder.
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "escaped.bin").exists())
    }

    @Test
    fun joinRequestIsApprovedAndUnreachableDeviceIsDropped() {
        // A readable name of the form sender:ask:target marks a join request; here B asks A.
        peer.a.ping(WarpProto.LookupName.newBuilder().setId(peer.id).setReadableName("B:ask:A").setPort(peer.port).build())
        // The observer gets B's id and the name without the suffix.
        assertEquals(peer.id to "B", observer.joins.poll(5, TimeUnit.SECONDS))
        // Approving the join makes A dial B.
        engine.approveJoin(peer.id)
        assertNotNull(peer.duplexFrom.poll(5, TimeUnit.SECONDS))
        waitFor { peerOf(engine.getDiscoveryDevices())?.status == Remote.RemoteStatus.CONNECTED }
        // Once B's server is down, a refresh must drop B from A's device list.
        peer.close()
        engine.refreshDevices()
        waitFor { peerOf(engine.getDiscoveryDevices()) == null }
    }

    @Test
    @Config(shadows = [ShadowDiscovery::class])
    fun hotspotStartsAGroupWhoseQrCarriesItsNameAndPassphrase() {
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        var started = false
        engine.startHotspot(object : TransferEngine.HotspotStateCallback {
            override fun onStarted() { started = true }
            override fun onStopped() {}
        })
        // Runs the group-creation callbacks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The group info is known a moment after the group is created.
        val group = WifiP2pGroup().apply { shadowOf(this).setNetworkName("DIRECT-xy-A"); shadowOf(this).setPassphrase("pass1234") }
        // The group info is set on the engine's own channel, which is the channel it will query.
        shadowOf(app.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager).setGroupInfo(engine.wifiDirectManager.channel, group)
        // 300 ms lets the engine's delayed group-info query run and report the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(started)
        assertTrue(engine.isHotspotRunning())
        // A hotspot QR can be drawn once the group is known.
        assertNotNull(engine.generateHotspotQRCode(200))
        // wifiDirectManager reports the group's network name as deviceAddress and its passphrase
        // as ssid.
        assertEquals("DIRECT-xy-A", engine.wifiDirectManager.deviceAddress)
        assertEquals("pass1234", engine.wifiDirectManager.ssid)
    }

    @Test
    @Config(shadows = [ShadowDiscovery::class])
    fun joiningAGroupFromItsQrAsksItsOwnerToLetUsIn() {
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        val cb = Callback()
        // Hotspot-mode QR for B's group: network name, password, uuid, port and name.
        engine.handleQRResult("{\"mode\":\"hotspot\",\"ssid\":\"DIRECT-xy-B\",\"password\":\"pass1234\",\"uuid\":\"${peer.id}\",\"port\":${peer.port},\"name\":\"B\"}", cb)
        val mgr = app.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        // A formed group plus the connection-changed broadcast tells the engine it has joined.
        shadowOf(mgr).setConnectionInfo(engine.wifiDirectManager.channel, WifiP2pInfo().apply { groupFormed = true })
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION))
        // No 192.168.49.x network appears here, so the connector gives up polling after ~10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // After giving up, A pings B with its own name followed by :ask:B, asking B to let it in.
        val ping = peer.pings.poll(5, TimeUnit.SECONDS)!!
        assertTrue(ping.readableName, ping.readableName.endsWith(":ask:B"))
        // The ping carries A's port, so B can dial back.
        assertEquals(portA, ping.port)
        // Runs the callback queued on the main looper, which must report success with no error.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cb.done.await(1, TimeUnit.SECONDS))
        assertEquals(null, cb.failure)
    }

    @Test
    @Config(shadows = [ShadowDiscovery::class])
    fun groupScanReportsTheNearbyGroupOwners() {
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        val heard = mutableListOf<Any>()
        // The scan callback records its start and every group list it is given.
        engine.startGroupScan(object : TransferEngine.GroupScanCallback {
            override fun onScanStarted() { heard += "started" }
            override fun onGroupsFound(groups: List<NearbyGroup>) { heard.add(groups) }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The peers-changed broadcast makes the engine ask for the peer list.
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // Only B, the group owner, is reported, and only once; C is left out.
        assertEquals(listOf(listOf(NearbyGroup("B", "02:00:00:00:00:0b"))), heard)
    }

    @Test
    @Config(shadows = [ShadowDiscovery::class])
    fun aNewJoinDropsTheEarlierJoinsRetriesAndTimeout() {
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        val mgr = app.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        // The next Wi-Fi Direct action fails as BUSY, so the first join's dial fails.
        shadowOf(mgr).setNextActionFailure(WifiP2pManager.BUSY)
        // The first join's dial fails (its retry waits 3 s); a second join comes before that.
        val first = Callback()
        // The first join's QR has no name.
        engine.handleQRResult("{\"mode\":\"hotspot\",\"ssid\":\"DIRECT-xy-B\",\"password\":\"pass1234\",\"uuid\":\"${peer.id}\",\"port\":${peer.port}}", first)
        shadowOf(Looper.getMainLooper()).idle()
        engine.handleQRResult("{\"mode\":\"hotspot\",\"ssid\":\"DIRECT-xy-C\",\"password\":\"pass1234\",\"uuid\":\"${peer.id}\",\"port\":${peer.port}}", Callback())
        // 16 seconds covers both the first join's 3-second retry and its 15-second timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        // Neither the first join's retry nor its 15 s timeout is left to report.
        assertEquals(1L, first.done.count)
    }

    /**
     * Pairs A with B through a direct-mode QR, requires success within ten seconds and returns B's
     * entry in A's device list.
     */
    private fun pair(): Remote {
        val cb = Callback()
        engine.handleQRResult("{\"mode\":\"direct\",\"uuid\":\"${peer.id}\",\"ip\":\"127.0.0.1\",\"port\":${peer.port},\"name\":\"B\"}", cb)
        assertTrue(cb.done.await(10, TimeUnit.SECONDS))
        assertEquals(null, cb.failure)
        return peerOf(engine.getDiscoveryDevices())!!
    }

    /** mDNS on 127.0.0.1 may also list other engines of this machine. */
    private fun peerOf(devices: List<Remote>) = devices.firstOrNull { it.uuid == peer.id }

    /** B offers the peer's chunks to A, and A's user accepts. */
    private fun offerToA(remote: Remote): Transfer {
        // B sends A one offer, timed by System.nanoTime so that each offer's start time differs.
        peer.a.processTransferOpRequest(WarpProto.TransferOpRequest.newBuilder()
            .setInfo(WarpProto.OpInfo.newBuilder().setId(peer.id).setStartTime(System.nanoTime())).setFileCount(1).build())
        val (r, t) = observer.requests.poll(5, TimeUnit.SECONDS)!!
        // The request comes from B.
        assertEquals(remote.uuid, r.uuid)
        // Accepting makes A call B's startTransfer, which streams peer.chunks.
        engine.acceptTransfer(r, t)
        return t
    }

    private fun chunk(path: String, data: ByteArray) =
        WarpProto.FileChunk.newBuilder().setRelativePath(path).setFileType(1).setChunk(ByteString.copyFrom(data)).build()

    /**
     * Polls every 20 ms and fails the test after ten seconds.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Robolectric's Wi-Fi P2P shadow has no peer discovery; here it always succeeds. */
    @Implements(WifiP2pManager::class)
    class ShadowDiscovery : ShadowWifiP2pManager() {
        /**
         * Discovery succeeds at once, with no delay.
         */
        @Implementation
        fun discoverPeers(c: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener) = listener.onSuccess()

        @Implementation
        fun stopPeerDiscovery(c: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener) = listener.onSuccess()

        /** A group owner (group capability bit 0) and a plain device nearby. */
        @Implementation
        fun requestPeers(c: WifiP2pManager.Channel, listener: WifiP2pManager.PeerListListener) = listener.onPeersAvailable(WifiP2pDeviceList(arrayListOf(
            WifiP2pDevice().apply { deviceName = "B"; deviceAddress = "02:00:00:00:00:0b"; groupCapability = 1 },
            WifiP2pDevice().apply { deviceName = "C"; deviceAddress = "02:00:00:00:00:0c" })))
    }

    class NoMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Counts down once on success or failure; the failure text is volatile because engine threads
     * write it and the test thread reads it.
     */
    class Callback : TransferEngine.ConnectCallback {
        val done = CountDownLatch(1)
        @Volatile var failure: String? = null
        override fun onConnected() = done.countDown()
        override fun onFailed(error: String) { failure = error; done.countDown() }
    }

    /**
     * Queues and latches are safe across threads, so the test thread can wait on engine callbacks.
     */
    class Recorder : TransferEngine.TransferObserver {
        /**
         * The order of start and stop reports, compared whole by the service test.
         */
        val serviceStates = mutableListOf<Boolean>()
        /**
         * Released by the first connection only.
         */
        val connected = CountDownLatch(1)
        val requests = LinkedBlockingQueue<Pair<Remote, Transfer>>()
        val joins = LinkedBlockingQueue<Pair<String, String>>()
        override fun onDevicesUpdated(devices: List<Remote>) {}
        override fun onTransferRequested(remote: Remote, transfer: Transfer) { requests.add(remote to transfer) }
        override fun onTransferStatusUpdated(remote: Remote, transfer: Transfer) {}
        override fun onConnectionEstablished(remote: Remote) = connected.countDown()
        override fun onJoinRequested(uuid: String, deviceName: String) { joins.add(uuid to deviceName) }
        override fun onServiceStateChanged(running: Boolean) { serviceStates.add(running) }
    }

    /** The other device: its Warp server on its own port, and a client to A. */
    class Peer(portA: Int) : WarpGrpc.WarpImplBase() {
        /**
         * B's uuid, which A keys B by.
         */
        val id = "peer-b"
        val port = freePort()
        /**
         * The server starts at construction, on a port of its own.
         */
        private val server = NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", port)).addService(this).build().start()
        private val channel = OkHttpChannelBuilder.forAddress("127.0.0.1", portA).usePlaintext().build()
        /**
         * withDeadlineAfter fixes an absolute deadline when the stub is made, so every call
         * through a must end within 30 seconds of Peer's construction.
         */
        val a: WarpGrpc.WarpBlockingStub = WarpGrpc.newBlockingStub(channel).withDeadlineAfter(30, TimeUnit.SECONDS)
        val duplexFrom = LinkedBlockingQueue<WarpProto.LookupName>()
        val offers = LinkedBlockingQueue<WarpProto.TransferOpRequest>()
        val cancels = LinkedBlockingQueue<WarpProto.OpInfo>()
        val pings = LinkedBlockingQueue<WarpProto.LookupName>()
        /**
         * Volatile because the test thread sets the chunks and the gRPC server thread reads them.
         */
        @Volatile var chunks: List<WarpProto.FileChunk> = emptyList()

        /**
         * Answers a unary call with one value and then completes it.
         */
        private fun <T> reply(obs: StreamObserver<T>, v: T) { obs.onNext(v); obs.onCompleted() }
        override fun checkDuplexConnection(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.HaveDuplex>) {
            duplexFrom.add(req); reply(obs, WarpProto.HaveDuplex.newBuilder().setConnected(true).build())
        }
        override fun getRemoteMachineInfo(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.RemoteMachineInfo>) =
            reply(obs, WarpProto.RemoteMachineInfo.newBuilder().setDeviceName("B").setId(id).build())
        override fun processTransferOpRequest(req: WarpProto.TransferOpRequest, obs: StreamObserver<WarpProto.VoidType>) {
            offers.add(req); reply(obs, WarpProto.VoidType.getDefaultInstance())
        }
        override fun cancelTransferOpRequest(req: WarpProto.OpInfo, obs: StreamObserver<WarpProto.VoidType>) {
            cancels.add(req); reply(obs, WarpProto.VoidType.getDefaultInstance())
        }
        override fun ping(req: WarpProto.LookupName, obs: StreamObserver<WarpProto.VoidType>) {
            pings.add(req); reply(obs, WarpProto.VoidType.getDefaultInstance())
        }
        override fun startTransfer(req: WarpProto.OpInfo, obs: StreamObserver<WarpProto.FileChunk>) {
            // Streams every stored chunk and then completes; an empty list gives an empty stream.
            chunks.forEach(obs::onNext); obs.onCompleted()
        }
        /**
         * Shuts both the channel and the server down at once, without waiting for calls in flight.
         */
        fun close() { channel.shutdownNow(); server.shutdownNow() }
    }

    companion object {
        /**
         * Binds port 0 so the system picks a free port, reads its number and closes the socket
         * again.
         */
        fun freePort() = ServerSocket(0).use { it.localPort }
    }
}
