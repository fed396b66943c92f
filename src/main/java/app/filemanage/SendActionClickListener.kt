/*
 * Routes each send-screen button click through one listener per button. The action code picks the
 * effect: 0 closes the activity, 1 to 6 toggle one category, and any other code flips select-all.
 * Every branch first passes a per-view debounce.
 */
package app.filemanage

import android.view.View
import com.solleren.xiaotu.bean.SendCategory
import com.solleren.xiaotu.ui.activity.SendActivity

class SendActionClickListener(private val activity: SendActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> if (claimClick(v)) activity.finish()
            1 -> if (claimClick(v)) activity.mViewModel.toggleCategory(SendCategory.PHOTO)
            2 -> if (claimClick(v)) activity.mViewModel.toggleCategory(SendCategory.VIDEO)
            3 -> if (claimClick(v)) activity.mViewModel.toggleCategory(SendCategory.DOCUMENT)
            4 -> if (claimClick(v)) activity.mViewModel.toggleCategory(SendCategory.MUSIC)
            5 -> if (claimClick(v)) activity.mViewModel.toggleCategory(SendCategory.APP)
            6 -> if (claimClick(v)) activity.mViewModel.toggleCategory(SendCategory.CONTACT)
            else -> if (claimClick(v)) { // toggle select-all
                val vm = activity.mViewModel
                val current = vm.files.value ?: return
                // If every item is already selected, all are cleared; otherwise all are selected.
                // An empty list stays empty.
                val allSelected = current.all { it.isSelected }
                vm.files.value = current.map { it.copy(isSelected = !allSelected) }
                vm.updateTotals(vm.files.value!!)
            }
        }
    }

    /**
     * Accepts a click only if 500 ms have passed since this view's last accepted click, stored in
     * the view's tag. Rejected taps don't move the window: clicks at 1000, 1300 and 1600 ms give
     * true, false, true.
     */
    private fun claimClick(view: View): Boolean {
        val now  = System.currentTimeMillis()
        val last = (view.getTag(-101) as? Long) ?: 0L
        return if (now - last < 500L) false
        else { view.setTag(-101, now); true }
    }

}
