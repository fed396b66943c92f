/*
 * Collects dialog settings through a builder lambda: bindDialog creates an empty builder, runs the
 * block on it and returns it.
 */
package dialog

import android.app.Dialog
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * What [com.ixvivan.common.dialog.BaseDialog.show] needs: the data-binding layout, how to bind
 * it, and the dialog's width share of the screen and corner radius.
 */
class BindDialogBuilder<VB : ViewDataBinding> {
    @LayoutRes
    var layoutId: Int = 0
    var onBind: ((VB, Dialog) -> Unit)? = null
    var cancelable = true
    var widthPercent = 0.8f
        /**
         * Changed only through setWidthPercent, so the block calls that method rather than
         * assigning the property.
         */
        private set
    var radiusDp = 0f
        private set

    fun setWidthPercent(percent: Float) {
        widthPercent = percent
    }

    fun setRadius(radiusDp: Float) {
        this.radiusDp = radiusDp
    }
}

fun <VB : ViewDataBinding> bindDialog(block: BindDialogBuilder<VB>.() -> Unit): BindDialogBuilder<VB> =
    BindDialogBuilder<VB>().apply(block)
