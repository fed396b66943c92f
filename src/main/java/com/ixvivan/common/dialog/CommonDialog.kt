/*
 * Inflates a layout, optionally resizes its message texts, lets the caller wire up views and the
 * dialog through onBind, then shows the view in a BaseDialog, passing widthRatio to showWith.
 */
package com.ixvivan.common.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity

class CommonDialogBuilder {
    @LayoutRes
    var layoutRes: Int = 0
    var onBind: ((View, Dialog) -> Unit)? = null
    var widthRatio: Float = 0.8f
    /** Size in sp of the layout's message texts (its TextViews that take no clicks); 0 keeps theirs. */
    var textSize: Float = 0f
    var cancelable: Boolean = true
}

/** Builds and shows a dialog of [CommonDialogBuilder.layoutRes]. */
fun FragmentActivity.commonDialog(block: CommonDialogBuilder.() -> Unit): Dialog {
    val builder = CommonDialogBuilder().apply(block)
    val view = layoutInflater.inflate(builder.layoutRes, null, false)
    // Sizing runs before onBind, so any size that onBind sets on a view wins.
    if (builder.textSize > 0f) applyTextSize(view, builder.textSize)
    val dialog = BaseDialog(this)
    dialog.setCancelable(builder.cancelable)
    builder.onBind?.invoke(view, dialog)
    dialog.showWith(view, builder.widthRatio, 10f)
    return dialog
}

private fun applyTextSize(view: View, size: Float) {
    // Clickable TextViews, such as Buttons, keep their own size, and the walk recurses into every
    // ViewGroup.
    if (view is TextView && !view.isClickable) view.textSize = size
    if (view is ViewGroup) for (i in 0 until view.childCount) applyTextSize(view.getChildAt(i), size)
}
