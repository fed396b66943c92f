package app.display

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensUtil {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
