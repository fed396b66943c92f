/*
 * Makes date header rows, view type 0, span four grid columns, and every other row span one
 * column.
 */
package app.filemanage

import androidx.recyclerview.widget.GridLayoutManager
import com.solleren.xiaotu.ui.activity.FileManageActivity

class FileManageSpanLookup(private val activity: FileManageActivity) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = activity.adapter
        if (adapter.getItemViewType(position) == 0) {
            return 4
        }
        return 1
    }
}
