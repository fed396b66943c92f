/*
 * One transferred file's path, direction, timestamp and file type.
 */
package app.transfer

data class TransferRecord(
    val filePath: String,
    val direction: String,
    val timestamp: Long,
    val fileType: String
)
