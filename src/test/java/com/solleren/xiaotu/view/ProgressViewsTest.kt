/*
 * Checks custom views without the app's own setup, which is why a plain Application is configured.
 * Progress on BatteryRingProgress and GradientProgress is clamped to 0..100. SquareFrameLayout
 * measures itself square on the side it follows.
 */
package com.solleren.xiaotu.view

import android.app.Application
import android.view.View.MeasureSpec
import com.solleren.xiaotu.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ProgressViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun progressIsClampedAndSquareLayoutFollowsTheChosenSide() {
        val ring = BatteryRingProgress(context)
        // 130 is above the top, so it reads back as 100; -4 reads back as 0.
        ring.progress = 130f
        assertEquals(100f, ring.progress)
        ring.progress = -4f
        assertEquals(0f, ring.progress)
        val bar = GradientProgress(context)
        bar.progress = 250f
        assertEquals(100f, bar.progress)

        val byWidth = SquareFrameLayout(context)
        byWidth.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        assertEquals(200, byWidth.measuredWidth)
        assertEquals(200, byWidth.measuredHeight)

        // With matchHeight true the height wins, so 200 by 500 measures 500 by 500. Without it the
        // width wins, giving 200 by 200 as above.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.matchHeight, "true").build()
        val byHeight = SquareFrameLayout(context, attrs)
        byHeight.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        assertEquals(500, byHeight.measuredWidth)
        assertEquals(500, byHeight.measuredHeight)
    }
}
