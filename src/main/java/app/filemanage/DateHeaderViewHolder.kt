package app.filemanage

import androidx.recyclerview.widget.RecyclerView
import com.solleren.xiaotu.databinding.ItemFileManageDateHeaderBinding

class DateHeaderViewHolder(val adapter: FileAdapter, val binding: ItemFileManageDateHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
