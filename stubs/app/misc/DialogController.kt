// Stand-in for the dialog controller of an outside SDK merged into app.misc.MultiTaskRunnable
// (mode 0 and the last branch); nothing in the app makes one.
package app.misc

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

class DialogController(@JvmField val dialog: ShowableDialog? = null) {
    interface ShowableDialog {
        fun show(activity: Activity)
    }

    fun release(context: Context) {}
}

object ComponentUtil {
    @JvmStatic
    fun disableComponent(context: Context, className: String) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, className),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP,
        )
    }
}
