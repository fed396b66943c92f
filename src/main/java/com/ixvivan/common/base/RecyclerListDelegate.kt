package com.ixvivan.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Sets up [recyclerView] with rows made by [inflate]; while the list is empty it shows the
 * layout of [getEmptyViewRes] (across the whole row of a grid) instead.
 */
abstract class RecyclerListDelegate<VB : ViewBinding, T>(
    recyclerView: RecyclerView,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    layoutManager: RecyclerView.LayoutManager
) {
    private var items: List<T> = emptyList()
    private val showEmpty get() = items.isEmpty() && getEmptyViewRes() != 0

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = if (showEmpty) 1 else items.size

        override fun getItemViewType(position: Int) = if (showEmpty) TYPE_EMPTY else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == TYPE_EMPTY) {
                val view = inflater.inflate(getEmptyViewRes(), parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }
            return BindingHolder(inflate(inflater, parent, false))
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is BindingHolder<*>) onBind(holder.binding as VB, position, items[position])
        }
    }

    init {
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (showEmpty) layoutManager.spanCount else 1
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    abstract fun onBind(binding: VB, position: Int, item: T?)

    @LayoutRes
    open fun getEmptyViewRes(): Int = 0

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        items = list
        adapter.notifyDataSetChanged()
    }

    private companion object {
        const val TYPE_EMPTY = 1
    }
}
