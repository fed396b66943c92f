/*
 * Shows a mixed list of date headers and file cells in a RecyclerView and uses FileDiffCallback to
 * work out row changes when a new list is submitted. View type 0 is a header and 1 is a file, and
 * both onCreateViewHolder and onBindViewHolder depend on that mapping. Clicks go through
 * ActionClickListener with action 6 for headers and 5 for files, and each listener also gets this
 * adapter. File cells show a rounded thumbnail in layout modes 1 and 2 and the file name in modes
 * 3 and 4.
 */
package app.filemanage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.ActionClickListener
import app.display.DimensUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ItemFileManageDateHeaderBinding
import com.solleren.xiaotu.databinding.ItemFileManagePhotoBinding
import com.ixvivan.common.utils.GlideUtils

class FileAdapter(
    private val layoutMode: Int?,
    private val spanCount: Int,
    val onFileClick: (MediaFile) -> Unit,
    val onDateClick: (String) -> Unit
) : ListAdapter<FileListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Any other FileListItem subtype throws, so a new kind of row needs a branch here and in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is DateHeader -> 0
            is FileCell -> 1
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is DateHeader) {
            val header = holder as DateHeaderViewHolder
            header.binding.tvDate.text = item.date
            header.binding.vCheckHeader.setOnClickListener(
                ActionClickListener(item, 6, header.adapter)
            )
        } else if (item is FileCell) {
            val cell = holder as FileViewHolder
            // cell.adapter is the adapter passed to the holder in onCreateViewHolder, which is
            // this one.
            val currentLayoutMode = cell.adapter.layoutMode
            val binding = cell.binding
            val file = item.file
            // For a null layout mode or any mode outside 1 to 4, neither branch runs, and a
            // recycled holder keeps its previous visibility and content.
            when (currentLayoutMode) {
                1, 2 -> {
                    binding.ivPhoto.visibility = View.VISIBLE
                    binding.tvFileName.visibility = View.GONE
                    // The 6 dp corner radius is converted to pixels before it is given to Glide.
                    val corners = RoundedCorners(DimensUtil.dpToPx(6))
                    ImageLoader.load(
                        binding.ivPhoto,
                        file.uri,
                        ImageLoader.scaleTransformation(GlideUtils.ScaleType.CENTER_CROP),
                        corners,
                        null
                    )
                }

                3, 4 -> {
                    binding.ivPhoto.visibility = View.GONE
                    binding.tvFileName.visibility = View.VISIBLE
                    binding.tvFileName.text = file.name
                }
            }
            // The checkbox icon is set on every bind, so a recycled cell never shows the selection
            // of its previous file.
            val checkRes = if (item.selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
            binding.ivCheck.setImageResource(checkRes)
            binding.root.setOnClickListener(
                ActionClickListener(file, 5, cell.adapter)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than 0 gets a file cell holder.
        if (viewType == 0) {
            val headerBinding = ItemFileManageDateHeaderBinding.inflate(inflater, parent, false)
            return DateHeaderViewHolder(this, headerBinding)
        }
        val cellBinding = ItemFileManagePhotoBinding.inflate(inflater, parent, false)
        return FileViewHolder(this, cellBinding)
    }

    companion object {
        /**
         * A single diff callback instance is shared by all adapters; it keeps no state.
         */
        private val diffCallback = FileDiffCallback()
    }
}
