package app.filemanage

import androidx.recyclerview.widget.RecyclerView
import com.solleren.xiaotu.databinding.ItemFileManagePhotoBinding

class FileViewHolder(val adapter: FileAdapter, val binding: ItemFileManagePhotoBinding) :
    RecyclerView.ViewHolder(binding.root)
