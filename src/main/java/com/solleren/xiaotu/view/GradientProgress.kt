/*
 * Draws a horizontal progress bar: a white rounded rectangle filling the view, then a rounded
 * gradient rectangle from the left edge whose width is the progress share of the view width. The
 * gradient spans the full width, set in onSizeChanged, so a partial bar only shows its first part.
 */
package com.solleren.xiaotu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class GradientProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Corner radius in pixels; changing it does not redraw by itself.
     */
    var radius = 48f
    /**
     * Clamped to 0 to 100, and each change redraws.
     */
    var progress: Float = 75f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val startColor = Color.parseColor("#33D6BD")
    private val endColor = Color.parseColor("#04A3F6")
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            radius,
            radius,
            backgroundPaint
        )

        // Width 400 at progress 75 gives a 300-pixel bar.
        val progressWidth = width * progress / 100f
        canvas.drawRoundRect(
            RectF(0f, 0f, progressWidth, height.toFloat()),
            radius,
            radius,
            progressPaint
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // The gradient uses the full width, not the bar width, so at 50 percent the bar ends at
        // the middle colour.
        progressPaint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }
}
