/*
 * Binds one AppItem per row of the app picker, showing its name, package, size text from the
 * owning activity, a toggle image for selection, and the installed icon. Taps go to an
 * ActionClickListener built from the item, the code 3 and the activity, so selection changes are
 * handled outside this adapter.
 */
package com.solleren.xiaotu.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.ActionClickListener
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ItemAppSelectBinding
import com.ixvivan.common.base.BaseBindingAdapter

class AppSelectAdapter(
    val activity: AppSelectActivity,
    binder: (LayoutInflater, ViewGroup, Boolean) -> ItemAppSelectBinding
) : BaseBindingAdapter<ItemAppSelectBinding>(binder) {

    override fun ItemAppSelectBinding.onBind(position: Int, item: Any?) {
        // A null item leaves the row unbound, while any other value that is not an AppItem makes
        // the cast throw.
        val info = item as AppItem? ?: return
        tvAppName.text = info.appName
        tvPackageName.text = info.packageName
        tvSize.text = activity.formatSize(info.size)

        ivCheck.setImageResource(
            if (info.isSelected) R.drawable.ic_toggle_on
            else R.drawable.ic_toggle_off
        )

        // The icon lookup throws for a package that is no longer installed. The row then shows the
        // default icon.
        try {
            val pm = context.packageManager
            val icon = pm.getApplicationIcon(info.packageName)
            ivAppIcon.setImageDrawable(icon)
        } catch (e: Throwable) {
            // 图标加载失败时显示默认图标
            ivAppIcon.setImageDrawable(context.packageManager.defaultActivityIcon)
        }

        root.setOnClickListener(ActionClickListener(info, 3, activity))
    }
}
