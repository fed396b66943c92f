/*
 * Holds the app selection state: the full app list, a search query and the selected package names,
 * from which publishItems builds the visible list and the selected count. Callers set allItems,
 * query or selectedPackages directly and then call publishItems, because observers see nothing
 * until it runs.
 */
package app.filemanage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solleren.xiaotu.ui.activity.AppItem
import com.ixvivan.common.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppSelectViewModel(app: Application) : BaseViewModel(app) {

    private val mutableItems = MutableLiveData<List<AppItem>>()
    val items: MutableLiveData<List<AppItem>> = mutableItems
    private val mutableSelectedCount = MutableLiveData(0)
    val selectedCount = mutableSelectedCount
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    var allItems: List<AppItem> = emptyList()
    /**
     * A linked set keeps insertion order and ignores adding the same package twice.
     */
    val selectedPackages = linkedSetOf<String>()
    var query: String = ""

    fun filteredItems(): List<AppItem> {
        // A blank query, whether empty or only whitespace, shows the whole list.
        if (query.isBlank()) return allItems
        // Matches a case-insensitive substring of either the app name or the package name, so
        // "cam" matches "Camera".
        return allItems.filter { it.appName.contains(query, true) || it.packageName.contains(query, true) }
    }

    fun publishItems() {
        val filtered = filteredItems()
        // Each item is copied with its isSelected flag derived from the set. LiveData.value must
        // be set on the main thread.
        mutableItems.value = filtered.map { it.copy(isSelected = selectedPackages.contains(it.packageName)) }
        mutableSelectedCount.value = selectedPackages.size
    }
}
