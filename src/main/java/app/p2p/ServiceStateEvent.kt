package app.p2p

data class ServiceStateEvent(val running: Boolean)
