package app.common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ixvivan.biz.BaseApplication
import com.ixvivan.common.utils.MyLog

object CommonUtils {
    private val main = Handler(Looper.getMainLooper())

    /** Shows a short toast; callable from any thread. */
    fun showToast(message: String) {
        main.post { Toast.makeText(BaseApplication.instance, message, Toast.LENGTH_SHORT).show() }
    }

    fun showError(message: String) {
        MyLog.error(message)
        showToast(message)
    }

    fun logThrowable(t: Throwable) {
        MyLog.error(t)
    }
}
