package p2p

/** A Wi-Fi Direct group owner seen by a peer scan. */
class DiscoveryDevice(@JvmField val deviceName: String, @JvmField val deviceAddress: String)
