package com.ixvivan.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

/**
 * List adapter whose rows are bindings made by [inflate]; items are compared with equals.
 */
abstract class BaseBindingAdapter<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : ListAdapter<Any?, BindingHolder<VB>>(EqualsDiff) {
    lateinit var context: Context

    abstract fun VB.onBind(position: Int, item: Any?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> {
        context = parent.context
        return BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        holder.binding.onBind(position, getItem(position))
    }

    private object EqualsDiff : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
