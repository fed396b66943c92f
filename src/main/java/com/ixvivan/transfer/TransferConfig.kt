/*
 * Holds transfer settings copied once from a TransferConfigBuilder, plus a process-wide current
 * instance. build applies a lambda to a fresh builder; set swaps current, whose volatile field
 * lets other threads see the new instance, and Transfer.receiveFileChunk reads receiveSubDir
 * through get.
 */
package com.ixvivan.transfer

import app.p2p.TransferConfigBuilder

class TransferConfig private constructor(b: TransferConfigBuilder) {
    val notificationTitle: String = b.notificationTitle
    val port: Int = b.port
    val notificationIconRes: Int = b.notificationIconRes
    val notificationId: Int = b.notificationId
    val receiveSubDir: String = b.receiveSubDir
    val localAddressOverride: String? = b.localAddressOverride
    val hotspotHost: String = b.hotspotHost

    companion object {
        @JvmStatic
        fun builder(): TransferConfigBuilder = TransferConfigBuilder()

        @JvmStatic
        fun build(block: TransferConfigBuilder.() -> Unit): TransferConfig = TransferConfig(TransferConfigBuilder().apply(block))

        /**
         * Starts as the builder's defaults until set is called.
         */
        @Volatile
        @JvmField
        var current: TransferConfig = TransferConfig(TransferConfigBuilder())

        @JvmStatic
        fun get(): TransferConfig = current

        @JvmStatic
        fun set(config: TransferConfig) {
            current = config
        }
    }
}
