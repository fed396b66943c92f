/*
 * Draws a progress ring as a thick stroked circle with rounded ends: a grey full-circle track,
 * then a top-to-bottom gradient arc whose length is the progress share of 360 degrees. The empty
 * gap is centred on the right-hand side (0 degrees). onSizeChanged fills the bounds and gradient
 * that onDraw reads, and setting progress redraws.
 */
package com.solleren.xiaotu.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class BatteryRingProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Percentage from 0 to 100; values outside are clamped, so 120 becomes 100.
     */
    var progress: Float = 80f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    /**
     * 14dp turned into pixels with the system display metrics.
     */
    private val ringWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        14f,
        Resources.getSystem().displayMetrics
    )
    private val startColor = Color.parseColor("#34D7BC")
    private val endColor = Color.parseColor("#02A1F8")
    private val backgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = ringWidth
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor("#D9D9D9")
        }
    private val progressPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = ringWidth
            strokeCap = Paint.Cap.ROUND
        }
    private val arcBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Despite its name, sweep is the empty gap: progress 80 gives a 72 degree gap, so
        // startAngle is 36 and the filled arc runs 288 degrees clockwise from 36 to 324; progress
        // 100 closes the gap and 0 draws no length.
        val sweep = 360f - progress / 100f * 360f
        val startAngle = sweep / 2f
        // The track is the whole ring, so the gap shows it.
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)
        canvas.drawArc(arcBounds, startAngle, 360f - sweep, false, progressPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)

        // Half the stroke is inset on each side so the thick line stays inside the view.
        val stroke = ringWidth / 2f
        arcBounds.set(
            stroke,
            stroke,
            width - stroke,
            height - stroke
        )

        // The gradient follows the view height, so it is rebuilt whenever the size changes.
        progressPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }
}
