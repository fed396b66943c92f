// Stand-in for the splash-ad SDK merged into app.misc.MultiTaskRunnable (modes 2 and 3): no ad ever
// fills, so nothing is shown.
package splash

import android.app.Activity
import android.content.Context
import android.view.View

class SplashAdController {
    fun show(activity: Activity) {}

    /** No fill: there is never an ad view. */
    fun getView(context: Context, listener: SplashAdListener): View? = null
}

class SplashAdHolder {
    var ad: SplashAdController? = null
}

class SplashAdListener(val holder: SplashAdHolder)
