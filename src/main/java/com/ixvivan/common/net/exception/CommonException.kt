package com.ixvivan.common.net.exception

/** A failure of the network layer with its error code and message. */
class CommonException(val code: Int, override val message: String?) : RuntimeException(message)
