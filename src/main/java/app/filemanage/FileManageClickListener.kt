/*
 * Handles the buttons of the file management screen: action 0 closes the activity, and any other
 * action selects or clears all files. Each branch drops clicks that come within 500 ms of the last
 * accepted one, using a time kept on the view under tag -101. The toggle edits the view model's
 * selectedIds in place and then calls updateSelectionStats to refresh the state that depends on
 * it.
 */
package app.filemanage

import android.view.View
import com.solleren.xiaotu.ui.activity.FileManageActivity

class FileManageClickListener(
    private val activity: FileManageActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Ignore clicks within 500 ms of the previous one
                val now = System.currentTimeMillis()
                val tag = v.getTag(-101) as? Long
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
                val selected = viewModel.selectedIds
                // The decision uses counts only: with 5 items and 5 selected ids it clears them,
                // and with 4 of 5 selected it adds every item id. With no items and nothing
                // selected, the sizes are equal, so it clears.
                if (selected.size == viewModel.items.size) {
                    selected.clear()
                } else {
                    viewModel.items.forEach { selected.add(it.id) }
                }
                viewModel.updateSelectionStats()
            }
        }
    }
}
