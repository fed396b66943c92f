package maintab

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ixvivan.common.widget.tab.TabIconPosition

/**
 * One tab of the main screen's bottom bar. [fragment] makes its page; a tab without one has no
 * page. [overlap] raises the icon by that many pixels above the bar.
 */
class TabConfig(
    val fragment: (() -> Fragment)? = null,
    val text: CharSequence? = null,
    @StringRes val textRes: Int = 0,
    @DrawableRes val normalIcon: Int = 0,
    @DrawableRes val selectedIcon: Int = 0,
    @ColorInt val normalColor: Int = Color.GRAY,
    @ColorInt val selectedColor: Int = Color.BLACK,
    val textSize: Float = 12f,
    val iconPosition: TabIconPosition? = null,
    val overlap: Int = 0,
)
