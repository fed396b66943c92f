/*
 * Handles the two buttons of an app selection screen: action 0 closes the activity, and any other
 * action toggles selection of every app that matches the view model's current filter. Both
 * branches drop repeat clicks by keeping the last accepted click time on the view under tag key
 * -101. The toggle edits selectedPackages in place, so publishItems must run afterwards to push
 * the new state to observers.
 */
package app.filemanage

import android.view.View
import com.solleren.xiaotu.ui.activity.AppSelectActivity

class AppSelectClickListener(
    private val activity: AppSelectActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Ignore clicks within 500 ms of the previous one
                val now = System.currentTimeMillis()
                val tag = v.getTag(-101) as? Long
                // With no tag stored, the last time counts as 0, so the first click on a view
                // always passes.
                if ((now - (tag ?: 0L)) < 500) {
                    return
                }
                v.setTag(-101, now)
                activity.finish()
            }

            else -> {
                // Ignore clicks within 500 ms of the previous one
                val now = System.currentTimeMillis()
                val tag = v.getTag(-101) as? Long
                if ((now - (tag ?: 0L)) < 500) {
                    return
                }
                v.setTag(-101, now)
                val viewModel = activity.mViewModel
                val filtered = viewModel.filteredItems()
                val selected = viewModel.selectedPackages
                // all() on an empty list is true, so with no matching apps the remove branch runs
                // and changes nothing. With 3 matches of which 2 are selected, this is false and
                // all 3 get added; the next click removes them. Packages outside the filter are
                // left untouched.
                val allSelected = filtered.all { selected.contains(it.packageName) }
                if (allSelected) {
                    filtered.forEach { selected.remove(it.packageName) }
                } else {
                    filtered.forEach { selected.add(it.packageName) }
                }
                viewModel.publishItems()
            }
        }
    }
}
