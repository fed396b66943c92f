/*
 * Builds pages on demand from the controller: the page count and each page's tab come from
 * visibleIndices.
 */
package tabbar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import maintab.TabController

/** One page for each tab that has one. */
class TabPagerAdapter(private val controller: TabController, fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = controller.visibleIndices.size

    /**
     * The !! needs each index in visibleIndices to name a tab with a fragment; with [0, 1],
     * position 1 builds a fresh RecordFragment.
     */
    override fun createFragment(position: Int): Fragment =
        controller.tabs[controller.visibleIndices[position]].fragment!!.invoke()
}
