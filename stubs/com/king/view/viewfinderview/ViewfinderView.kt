// Stand-in for com.github.jenly1314:viewfinderview (not served by any registry here), the scan
// frame drawn over the camera preview: a plain view that draws a square frame in the middle.
package com.king.view.viewfinderview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFF1FB3E2.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Just a frame; the library's view also draws a mask and a scanning laser.
        val side = minOf(width, height) * 0.625f
        val left = (width - side) / 2
        val top = (height - side) / 2
        canvas.drawRect(left, top, left + side, top + side, paint)
    }
}
