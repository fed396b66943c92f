/*
 * A FrameLayout that forces itself square: it measures normally, takes either the measured width
 * or, when the matchHeight attribute is true, the measured height, and measures again with that
 * size fixed on both sides.
 */
package com.solleren.xiaotu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solleren.xiaotu.R

class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val matchHeight: Boolean

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout)
        // By default the side follows the width.
        matchHeight = array.getBoolean(R.styleable.SquareFrameLayout_matchHeight, false)
        // The typed array must be recycled after reading.
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass finds the natural size that the square side is taken from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredSize = if (matchHeight) measuredHeight else measuredWidth
        val squareMeasureSpec = MeasureSpec.makeMeasureSpec(measuredSize, MeasureSpec.EXACTLY)
        // EXACTLY on both specs makes children measure against the square size.
        super.onMeasure(squareMeasureSpec, squareMeasureSpec)
    }
}
