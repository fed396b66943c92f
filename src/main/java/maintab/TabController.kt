/*
 * Holds the main screen's tab list and keeps the bottom bar's look in step with a ViewPager2.
 * TabPagerAdapter and TabClickListener read tabs and visibleIndices. Once pageChangeCallback is
 * registered on the pager, it turns a page position into a tab index, restyles every bar item
 * through selectTab and setupTab, and then reports that index. visibleIndices starts empty, so it
 * must be filled before the pager shows a page.
 */
package maintab

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.ixvivan.common.widget.tab.TabIconPosition
import com.solleren.xiaotu.R
import com.solleren.xiaotu.ui.fragment.RecordFragment
import com.solleren.xiaotu.ui.fragment.Tab1Fragment

/**
 * The main screen's tabs: their list, which of them have pages ([visibleIndices]), and the
 * styling of the bar's items in [container] as the selected page changes.
 */
class TabController(val viewPager: ViewPager2, val container: LinearLayout, activity: FragmentActivity) {
    val context: Context = activity
    val fragmentManager: FragmentManager = activity.supportFragmentManager
    val lifecycle: Lifecycle = activity.lifecycle
    val defaultIconPosition = TabIconPosition.TOP

    /**
     * Resolved once at construction and shared by every tab built by tab(). These lines must stay
     * above tabs, since Kotlin runs property initializers in order and an Int read before its own
     * initializer runs is still 0.
     */
    private val normalColor = ContextCompat.getColor(context, R.color.tab_text_normal)
    private val selectedColor = ContextCompat.getColor(context, R.color.tab_text_selected)

    /**
     * Every field not passed here keeps its TabConfig default, such as 12f text, no icon position
     * and no overlap.
     */
    private fun tab(page: () -> Fragment, @StringRes title: Int, @DrawableRes normal: Int, @DrawableRes selected: Int) =
        TabConfig(page, textRes = title, normalIcon = normal, selectedIcon = selected, normalColor = normalColor, selectedColor = selectedColor)

    /**
     * Bar items are matched to this list by position: child i of container is styled with tabs[i],
     * so container may not hold more children than there are tabs.
     */
    val tabs: List<TabConfig> = listOf(
        tab({ Tab1Fragment() }, R.string.tab_home, R.drawable.ic_tab_home_normal, R.drawable.ic_tab_home_selected),
        tab({ RecordFragment() }, R.string.tab_record, R.drawable.ic_tab_record_normal, R.drawable.ic_tab_record_selected),
    )

    /** Indices into [tabs] of the tabs with a page, in pager order. */
    var visibleIndices: List<Int> = emptyList()
    /**
     * Both are set to the same tab index on every page change and start at tab 0 before any page
     * is selected.
     */
    var currentIndex: Int = 0
    var lastSelectedIndex: Int = 0
    /**
     * Receives a tab index into tabs, not a pager position.
     */
    var onTabIndexChanged: ((Int) -> Unit)? = null

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions count only tabs with pages: with visibleIndices [0, 1], position 1 means
            // tab 1; with [1], position 0 means tab 1.
            val index = visibleIndices[position]
            selectTab(index, true)
            lastSelectedIndex = index
            currentIndex = index
            onTabIndexChanged?.invoke(index)
        }
    }

    /** Styles one bar item; a part with no icon or no text is hidden. */
    fun setupTab(title: TextView, icon: ImageView, config: TabConfig, selected: Boolean) {
        title.setTextColor(if (selected) config.selectedColor else config.normalColor)
        title.textSize = config.textSize
        // Reads the text already on the view, so it must be set before this call; an empty title
        // is collapsed with GONE.
        title.visibility = if (title.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        val iconRes = if (selected) config.selectedIcon else config.normalIcon
        // A resource of 0 means no icon; the old drawable is then left in place but hidden by the
        // next line.
        if (iconRes != 0) icon.setImageResource(iconRes)
        icon.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
        // A negative shift lifts the icon: overlap 8 gives translationY -8 px.
        icon.translationY = -config.overlap.toFloat()
    }

    /** Styles item [index] as [selected] and every other item as not selected. */
    fun selectTab(index: Int, selected: Boolean) {
        for (i in 0 until container.childCount) {
            val item = container.getChildAt(i)
            // Every item must hold both views, or the !! throws; selectTab(i, false) styles all
            // items as not selected.
            setupTab(item.findViewById<TextView>(R.id.xh_main_tv_title)!!, item.findViewById<ImageView>(R.id.xh_main_iv_icon)!!, tabs[i], selected && i == index)
        }
    }
}
