/*
 * Applies status and navigation bar styling through an ImmersionBar instance and logs any failure
 * instead of rethrowing it. The font helpers take a ready ImmersionBar, set one option and then
 * call init, so init must come after the option is set. applyStatusBar gets the bar for an
 * Activity or Fragment owner itself, sets navigation bar options, then calls init once.
 */
package app.market

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.annotation.NonNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvivan.common.utils.MyLog

object StatusBarUtils {

    @SuppressLint("NewApi")
    fun setDarkStatusBar(@NonNull immersionBar: ImmersionBar) {
        try {
            immersionBar.statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            immersionBar.init()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    @SuppressLint("NewApi")
    fun setLightStatusBar(@NonNull immersionBar: ImmersionBar) {
        try {
            immersionBar.statusBarDarkFont(false) //状态栏字体是亮色
            immersionBar.init()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    /**
     * Fragment owners must be attached to an activity, and a DialogFragment must have its dialog.
     * The thrown exceptions land in the outer catch and are logged, so no styling is applied.
     * Other owner types are logged and return before init.
     */
    fun applyStatusBar(owner: Any) {
        try {
            val immersionBar = when (owner) {
                is Activity -> ImmersionBar.with(owner)
                is Fragment -> {
                    if (owner.activity == null) {
                        throw NullPointerException("fragment.getActivity() is null")
                    }
                    if (owner is DialogFragment && owner.dialog == null) {
                        throw NullPointerException("fragment.getDialog() is null")
                    }
                    // The bar instance lives in the fragment's retained request fragment, one per
                    // fragment instance, created on the first call and reused after.
                    ImmersionBar.with(owner)
                }
                else -> {
                    MyLog.error(IllegalArgumentException("StatusBarUtils: Unsupported owner type: ${owner.javaClass.simpleName}"))
                    return
                }
            }
            immersionBar.barParams.navigationBarColor = Color.WHITE
            immersionBar.barParams.navigationBarDarkIcon = true

            // Alpha is 0 when the OSUtils check passes or the API level is 26 or higher, and 0.2
            // otherwise.
            if (OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                immersionBar.barParams.navigationBarAlpha = 0.0f
            } else {
                immersionBar.barParams.navigationBarAlpha = 0.2f
            }

            immersionBar.init()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    var counter = 0
}
