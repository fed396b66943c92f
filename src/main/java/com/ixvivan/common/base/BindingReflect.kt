package com.ixvivan.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding named by the first ViewBinding type argument found walking up from
 * [owner]'s class, through its static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            val cls = generic.actualTypeArguments.firstOrNull {
                it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
            } as Class<*>?
            if (cls != null) {
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                return inflate.invoke(null, inflater, parent, false) as VB
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("No ViewBinding type argument on ${owner.javaClass.name}")
}

/** Keeps [view]'s own top padding and adds the status-bar inset to it. */
internal fun padForStatusBar(view: android.view.View) {
    val top = view.paddingTop
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bar = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars())
        v.setPadding(v.paddingLeft, top + bar.top, v.paddingRight, v.paddingBottom)
        insets
    }
    androidx.core.view.ViewCompat.requestApplyInsets(view)
}
