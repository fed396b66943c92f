/*
 * Carries one progress value to ReceiveActivity.updateProgress when run; with any kind other than
 * 1, run does nothing.
 */
package progress

import com.solleren.xiaotu.ui.activity.ReceiveActivity

/**
 * Shows a receive progress from 0 to 1 on the main thread; kind 1, the receive screen, is the only
 * kind built.
 */
class ProgressUpdateRunnable(
    private val activity: ReceiveActivity,
    private val progress: Float,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> activity.updateProgress(progress)
        }
    }
}
