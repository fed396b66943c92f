/*
 * Maps a tab index to its pager position; a tab without a page is not in visibleIndices, and the
 * click does nothing.
 */
package tabbar

import android.view.View
import maintab.TabConfig
import maintab.TabController

/** Shows tab [index]'s page; the pager's callback then restyles the bar. */
class TabClickListener(private val config: TabConfig, private val controller: TabController, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val page = controller.visibleIndices.indexOf(index)
        // False jumps straight to the page without a smooth scroll.
        if (page >= 0) controller.viewPager.setCurrentItem(page, false)
    }
}
