package app.market

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.annotation.NonNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.f
import com.gyf.immersionbar.j_2
import com.gyf.immersionbar.k_2
import com.gyf.immersionbar.l_2
import com.ixvivan.common.utils.MyLog

object StatusBarUtils {

    @SuppressLint("NewApi")
    fun setDarkStatusBar(@NonNull immersionBar: f) {
        try {
            immersionBar.i(true) //状态栏字体是深色，不写默认为亮色
            immersionBar.e()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    @SuppressLint("NewApi")
    fun setLightStatusBar(@NonNull immersionBar: f) {
        try {
            immersionBar.i(false) //状态栏字体是亮色
            immersionBar.e()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    /**
     * Accepts an Activity or Fragment; other owners are logged and ignored. Every exception is
     * logged, never rethrown.
     */
    fun applyStatusBar(owner: Any) {
        try {
            val immersionBar = when (owner) {
                is Activity -> f.k(owner)
                is Fragment -> {
                    // Resolve the bar instance through the fragment's retained request fragment
                    val requestManager: k_2 = j_2.a
                    // These throws land in the catch below, so a detached fragment or missing
                    // dialog only logs an error.
                    if (owner.activity == null) {
                        throw NullPointerException("fragment.getActivity() is null")
                    }
                    if (owner is DialogFragment && owner.dialog == null) {
                        throw NullPointerException("fragment.getDialog() is null")
                    }
                    // The identity hash gives each fragment instance its own tag and request
                    // fragment.
                    val tag = requestManager.a + owner.javaClass.name + System.identityHashCode(owner) + ".tag.notOnly."
                    val requestFragment: l_2 = requestManager.a(owner.childFragmentManager, tag)
                    // Created once per request fragment and reused on later calls.
                    if (requestFragment.c == null) {
                        requestFragment.c = D1.j_2(owner)
                    }
                    requestFragment.c.b as f
                }
                else -> {
                    MyLog.error(IllegalArgumentException("StatusBarUtils: Unsupported owner type: ${owner.javaClass.simpleName}"))
                    return
                }
            }
            immersionBar.h.a = Color.WHITE
            immersionBar.h.e = true

            // MIUI 6+ or Android O+ gets 0.0; older systems get 0.2.
            if (OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                immersionBar.h.c = 0.0f
            } else {
                immersionBar.h.c = 0.2f
            }

            immersionBar.e()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    var counter = 0
}
