package com.solleren.xiaotu.ui.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ItemRecordBinding
import com.ixvivan.common.base.RecyclerListDelegate
import com.ixvivan.common.utils.GlideUtils
import app.transfer.TransferRecordStore

class RecordItemDelegate(
    private val recordFragment: RecordFragment,
    recyclerView: RecyclerView,
    adapterFactory: (LayoutInflater, ViewGroup, Boolean) -> ItemRecordBinding,
    layoutManager: QuickGridLayoutManager
) : RecyclerListDelegate<ItemRecordBinding, String>(
    recyclerView,
    adapterFactory,
    layoutManager
) {
    override fun onBind(binding: ItemRecordBinding, position: Int, item: String?) {
        // A null item becomes an empty path and is then handled like any other string.
        val filePath = item.orEmpty()
        // Every branch sets both visibilities because recycled rows keep whatever the previous
        // item left.
        when (TransferRecordStore.fileTypeOf(filePath)) {
            "music" -> {
                binding.ivFile.isVisible = false
                binding.tvFileName.isVisible = true
                binding.tvFileName.setBackgroundColor(Color.parseColor("#FFF0F6"))
                // With no '/', the whole path is shown; "/sdcard/a.mp3" shows "a.mp3".
                binding.tvFileName.text = filePath.substringAfterLast('/', filePath)
            }

            "image", "video" -> {
                binding.ivFile.isVisible = true
                binding.tvFileName.isVisible = false
                ImageLoader.load(
                    binding.ivFile,
                    filePath,
                    ImageLoader.scaleTransformation(GlideUtils.ScaleType.CENTER_CROP),
                    null,
                    null
                )
            }
            "app" -> {
                binding.ivFile.isVisible = true
                binding.tvFileName.isVisible = false
                // The icon is loaded by the fragment, so this delegate holds a reference to it.
                recordFragment.loadApkIcon(binding, filePath)
            }
            else -> {
                binding.ivFile.isVisible = false
                binding.tvFileName.isVisible = true
                // Same as the music branch except for the background colour.
                binding.tvFileName.setBackgroundColor(Color.parseColor("#EDF2FF"))
                binding.tvFileName.text = filePath.substringAfterLast('/', filePath)
            }
        }
    }

    /**
     * Layout shown in place of rows when the list has no items.
     */
    @LayoutRes
    override fun getEmptyViewRes(): Int {
        return R.layout.layout_empty
    }
}
