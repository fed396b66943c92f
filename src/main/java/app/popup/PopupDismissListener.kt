/*
 * Dismiss callback for a PopupWindow that keeps the owner it was given.
 */
package app.popup

import android.widget.PopupWindow

class PopupDismissListener(val owner: Any) : PopupWindow.OnDismissListener {


    override fun onDismiss() {
    }


}
