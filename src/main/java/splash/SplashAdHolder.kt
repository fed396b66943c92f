/*
 * Clears the ad container before onFinish runs, so nothing the ad added is left behind.
 */
package splash

import android.view.ViewGroup

/**
 * One splash-ad request of the splash screen: the container its ad goes into, the controller once
 * its ad has rendered, and what runs, once, when the ad is over or none came.
 */
class SplashAdHolder(val container: ViewGroup, private val onFinish: () -> Unit) {
    var ad: SplashAdController? = null
    private var finished = false

    fun finish() {
        // A second call, from any path, returns here without clearing or finishing again.
        if (finished) return
        finished = true
        container.removeAllViews()
        onFinish()
    }
}
