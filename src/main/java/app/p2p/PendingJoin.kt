package app.p2p

/** A pending group join: the host's IP, port and name. */
data class PendingJoin(val ip: String, val port: Int, val name: String)
