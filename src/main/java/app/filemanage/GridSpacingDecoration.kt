package app.filemanage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Matches the four-column span that FileManageSpanLookup gives to headers.
     */
    private val spanCount = 4

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter ?: return
        if (adapter.getItemViewType(pos) == 0) {
            outRect.set(0, 0, 0, spacing)
            return
        }
        // Each date header takes a full row, so columns restart after the nearest header above
        var index = pos
        // Scans back to the nearest header; when there is none, index stays as pos. The cost grows
        // with the distance to that header.
        for (i in pos - 1 downTo 0) {
            if (adapter.getItemViewType(i) == 0) {
                index = pos - i - 1
                break
            }
        }
        val col = index % spanCount
        // With spacing 8, column 0 gets left 0 and right 6, and column 1 gets left 2 and right 4.
        // The gaps between neighbouring cells then add up to 8.
        outRect.left = col * spacing / spanCount
        outRect.right = spacing - (col + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
