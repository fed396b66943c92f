package app.host

import android.view.View

/** Events of an ad being shown in a screen's container. */
interface AdShowListener {
    fun onRenderSuccess(view: View)

    fun onRenderFail(code: Int, msg: String)

    fun onClose()
}
