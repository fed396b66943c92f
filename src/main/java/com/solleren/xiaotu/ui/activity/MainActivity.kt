/*
 * Builds the tab bar at runtime and wires it to a ViewPager2 through a TabController. When the
 * activity is created, initTabs keeps only tabs that have a fragment as pager pages and attaches
 * an adapter. It then builds one equal-width icon-and-title view per configured tab, adds click
 * listeners and a page-change callback, and moves the pager to the current tab. The controller is
 * stored in a field once its index-change handler is set.
 */
package com.solleren.xiaotu.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ActivityMainBinding
import com.ixvivan.biz.activity.XHMainActivity
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.widget.tab.TabIconPosition
import tabbar.TabClickListener
import tabbar.TabPagerAdapter
import maintab.TabController

class MainActivity : XHMainActivity<ActivityMainBinding>() {
    /**
     * Null until initTabs has run.
     */
    private var tabController: TabController? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTabs()
    }

    private fun initTabs() {
        val tc = TabController(mViewBinding.viewPager, mViewBinding.layoutTabs, this)
        // With no tabs, no adapter or views are created, but the index-change handler is still set
        // and the controller stored.
        if (tc.tabs.isNotEmpty()) {
            // Only tabs with a fragment count as visible. For example, tabs [A(fragment), B(null),
            // C(fragment)] give visibleIndices [0, 2], yet the tab row below still gets a view for
            // all three.
            tc.visibleIndices = tc.tabs.indices.filter { tc.tabs[it].fragment != null }

            val adapter = TabPagerAdapter(tc, tc.fragmentManager, tc.lifecycle)
            tc.viewPager.adapter = adapter
            // Limit equals the page count (at least 1, the pager's minimum), so every page stays
            // alive once created.
            tc.viewPager.offscreenPageLimit = tc.visibleIndices.size.coerceAtLeast(1)
            // Swiping is disabled, so page changes come only from code.
            tc.viewPager.isUserInputEnabled = false

            val container = tc.container
            // A nonzero overlap on any tab turns off clipping on the container and its parent, so
            // a tab view that reaches past the bar's bounds is still drawn.
            val hasOverlap = tc.tabs.any { it.overlap != 0 }
            if (hasOverlap) {
                container.clipChildren = false
                container.clipToPadding = false
                val parent = container.parent as? ViewGroup
                if (parent != null) {
                    parent.clipChildren = false
                    parent.clipToPadding = false
                }
            }
            // The container is cleared first so it holds only the views built below.
            container.removeAllViews()

            tc.tabs.forEachIndexed { index, config ->
                val iconPos = config.iconPosition ?: tc.defaultIconPosition
                val orientation = if (iconPos == TabIconPosition.TOP || iconPos == TabIconPosition.BOTTOM) {
                    LinearLayout.VERTICAL
                } else {
                    LinearLayout.HORIZONTAL
                }

                val ctx = tc.context
                val ivIcon = ImageView(ctx).apply {
                    id = R.id.xh_main_iv_icon
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    visibility = View.GONE
                }
                val tvTitle = AppCompatTextView(ctx).apply {
                    id = R.id.xh_main_tv_title
                    gravity = Gravity.CENTER
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    includeFontPadding = false
                    visibility = View.GONE
                }
                val itemView = LinearLayout(ctx).apply {
                    this.orientation = orientation
                    gravity = Gravity.CENTER
                    clipChildren = false
                }
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )

                // The icon goes first for TOP and START and the title first otherwise. Each child
                // gets its own copy of lp so no LayoutParams object is shared between views.
                if (iconPos == TabIconPosition.TOP || iconPos == TabIconPosition.START) {
                    itemView.addView(ivIcon, LinearLayout.LayoutParams(lp))
                    itemView.addView(tvTitle, LinearLayout.LayoutParams(lp))
                } else {
                    itemView.addView(tvTitle, LinearLayout.LayoutParams(lp))
                    itemView.addView(ivIcon, LinearLayout.LayoutParams(lp))
                }

                // Literal text wins over the resource id; with neither (textRes 0), the title is
                // empty.
                tvTitle.text = config.text ?: if (config.textRes != 0) ctx.getString(config.textRes) else ""
                tc.setupTab(tvTitle, ivIcon, config, false)
                container.addView(itemView)

                // The cast needs the container to give its children LinearLayout params. Width 0
                // with weight 1 splits the bar evenly, so four tabs on a 1080px bar get 270px
                // each.
                val containerLp = itemView.layoutParams as LinearLayout.LayoutParams
                containerLp.width = 0
                containerLp.height = LinearLayout.LayoutParams.MATCH_PARENT
                containerLp.weight = 1f
                itemView.layoutParams = containerLp

                // The listener gets the tab's index in tc.tabs, which can differ from its pager
                // position.
                itemView.setOnClickListener(TabClickListener(config, tc, index))
            }

            val callback = tc.pageChangeCallback
            // Unregistering first keeps the callback from being registered twice.
            tc.viewPager.unregisterOnPageChangeCallback(callback)
            tc.viewPager.registerOnPageChangeCallback(callback)

            val vis = tc.visibleIndices
            // The tab index is translated into a pager page, falling back to page 0 if that tab
            // has no page. With visibleIndices [0, 2] and currentIndex 2, the page is 1.
            val pos = vis.indexOf(tc.currentIndex).takeIf { it >= 0 } ?: 0
            tc.viewPager.setCurrentItem(pos, false)

            // ViewPager2 ignores setCurrentItem for the page it already shows, so page 0 fires no
            // page-change callback. The first visible tab (or currentIndex if none) is therefore
            // selected here and recorded as lastSelectedIndex.
            if (pos == 0) {
                val first = if (vis.lastIndex >= 0) vis[0] else tc.currentIndex
                tc.selectTab(first, true)
                tc.lastSelectedIndex = first
            }
        }
        // Every index change starts ActivityUtil.start(this); the index itself is ignored.
        tc.onTabIndexChanged = { _ ->
            ActivityUtil.start(this)
        }
        tabController = tc
    }
}
