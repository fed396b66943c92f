/*
 * Opens the send-preparation screen, packing the file paths, total size, estimated seconds,
 * selected count and contact count into extras under fixed string keys. The ctx value is passed
 * unchanged to ActivityIntentBuilder.
 */
package app.filemanage

import app.navigation.ActivityIntentBuilder
import com.solleren.xiaotu.ui.activity.SendPrepareActivity

object SendPrepareNavigator {
    fun start(
        ctx: Any,
        filePaths: ArrayList<String>,
        totalBytes: Long,
        estimatedSeconds: Long,
        selectedCount: Int,
        contactCount: Long
    ) {
        ActivityIntentBuilder(ctx).apply {
            putExtras(
                "filePaths" to filePaths,
                "totalBytes" to totalBytes,
                "estimatedSeconds" to estimatedSeconds,
                "selectedCount" to selectedCount,
                "contactCount" to contactCount
            )
            start(SendPrepareActivity::class.java, extras)
        }
    }
}
