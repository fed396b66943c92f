// Stand-in for the Pangle ad SDK's internal image helper (the SDK is served by no registry): it sets
// the drawable of the given name on the view when the app has one.
package com.byazt.wn

import android.content.Context
import android.widget.ImageView

@Suppress("ClassName")
object ss {
    @JvmStatic
    fun b(context: Context?, name: String, view: ImageView, size: Int) {
        val ctx = context ?: return
        val id = ctx.resources.getIdentifier(name, "drawable", ctx.packageName)
        if (id != 0) view.setImageResource(id)
    }
}
