package app.p2p

/** Mutable values for [com.ixvivan.transfer.TransferConfig.build]. */
class TransferConfigBuilder {
    var notificationTitle: String = "文件传输"
    var port: Int = 42000
    var notificationIconRes: Int = android.R.drawable.stat_sys_download
    var notificationId: Int = 1001
    var receiveSubDir: String = "xhyc_transfer"
    var appId: String = ""

    /**
     * Points the device's own address at this host (e.g. "127.0.0.1"): the QR, the gRPC bind
     * address, the certificate and mDNS use it instead of the LAN address. Null = LAN address.
     * Defaults to the system property [HOST_PROPERTY], which runs on one machine set.
     */
    var localAddressOverride: String? = System.getProperty(HOST_PROPERTY)

    /** The Wi-Fi Direct group owner's address, fixed by the platform unless [HOST_PROPERTY] is set. */
    var hotspotHost: String = System.getProperty(HOST_PROPERTY) ?: "192.168.49.1"

    companion object {
        const val HOST_PROPERTY = "xiaotu.transfer.host"
    }
}
