package com.ixvivan.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import dialog.BindDialogBuilder

/**
 * Dialog on a white rounded background, [widthPercent] of the screen wide.
 */
open class BaseDialog(context: Context) : Dialog(context) {

    fun showWith(content: View, widthPercent: Float, radiusDp: Float) {
        setContentView(content)
        show()
        window?.apply {
            setBackgroundDrawable(GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = radiusDp * context.resources.displayMetrics.density
            })
            setLayout((context.resources.displayMetrics.widthPixels * widthPercent).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        fun <VB : ViewDataBinding> show(activity: FragmentActivity, builder: BindDialogBuilder<VB>): Dialog {
            val binding: VB = DataBindingUtil.inflate(LayoutInflater.from(activity), builder.layoutId, null, false)
            binding.lifecycleOwner = activity
            val dialog = BaseDialog(activity)
            dialog.setCancelable(builder.cancelable)
            builder.onBind?.invoke(binding, dialog)
            dialog.showWith(binding.root, builder.widthPercent, builder.radiusDp)
            return dialog
        }
    }
}
