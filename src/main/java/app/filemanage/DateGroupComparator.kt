package app.filemanage

import com.solleren.xiaotu.ui.activity.AppItem

/**
 * The pickers' orderings: kind 0 sorts apps by name (case-insensitive), kind 1 sorts date groups
 * ("yyyy-MM-dd" keys) newest first, kind 2 sorts files by date added, newest first.
 */
class DateGroupComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> (a as AppItem).appName.compareTo((b as AppItem).appName, ignoreCase = true)
        1 -> ((b as Map.Entry<*, *>).key as String).compareTo((a as Map.Entry<*, *>).key as String)
        else -> (b as MediaFile).dateAdded.compareTo((a as MediaFile).dateAdded)
    }
}
