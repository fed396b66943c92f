package app.p2p

/** A discovered WiFi Direct nearby group (pre-join). */
data class NearbyGroup(val deviceName: String, val deviceAddress: String)
