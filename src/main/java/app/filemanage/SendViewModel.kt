/*
 * Holds the send screen's state: a LiveData list of category items with selection flags, plus
 * totals derived from it. toggleCategory and select-all change the list, and each change is
 * followed by updateTotals. Size loading and path collection run in IO coroutines bound to the
 * ViewModel's scope. The companion's MediaStore queries use the application's content resolver,
 * swallow every error and return whatever they gathered.
 */
package app.filemanage

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.transfer.CategoryItem
import com.solleren.xiaotu.bean.SendCategory
import com.ixvivan.common.base.BaseViewModel
import com.solleren.xiaotu.ui.activity.CollectSelectedPaths
import com.solleren.xiaotu.ui.activity.LoadSizes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SendViewModel(app: Application) : BaseViewModel(app) {

    companion object {

        /**
         * Rows with a null or blank path are skipped. Any failure returns the paths read before
         * it, which may be none.
         */
        fun queryFilePaths(vm: SendViewModel, uri: Uri): ArrayList<String> {
            val paths = ArrayList<String>()
            try {
                vm.application.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.MediaColumns.DATA),
                    null, null, null
                )?.use { cursor ->
                    val col = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    while (cursor.moveToNext()) {
                        val p = cursor.getString(col)
                        if (!p.isNullOrBlank()) paths.add(p)
                    }
                }
            } catch (_: Throwable) {
            }
            return paths
        }

        /**
         * Every row is counted, including rows with size 0. On failure this returns the sums
         * reached so far, or (0, 0) if the query itself failed.
         */
        fun querySizeAndCount(vm: SendViewModel, uri: Uri): Pair<Long, Long> {
            var totalBytes = 0L
            var count = 0L
            try {
                vm.application.contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null
                )?.use { cursor ->
                    val col = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                    while (cursor.moveToNext()) {
                        totalBytes += cursor.getLong(col)
                        count++
                    }
                }
            } catch (_: Throwable) {
            }
            return Pair(totalBytes, count)
        }

        fun queryMediaId(application: Application, file: File): Long {
            try {
                application.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.Files.FileColumns._ID),
                    "${MediaStore.Files.FileColumns.DATA}=?",
                    arrayOf(file.absolutePath), null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) return cursor.getLong(0)
                }
            } catch (_: Throwable) {
            }
            // With no matching row or a failed query, a negative id is derived from the path hash.
            // Masking to 31 bits and adding 1 keeps the result between -2147483648 and -1, so it
            // is never zero or positive. A hash of 41 gives -42.
            return -((file.absolutePath.hashCode().toLong() and 0x7fffffffL) + 1L)
        }
    }

    /** Bytes per second used to estimate the transfer time. */
    val bytesPerSecond: Long = 2L * 1024 * 1024

    val files            = MutableLiveData<List<CategoryItem>>(emptyList())
    val totalBytes       = MutableLiveData<Long>(0L)
    val estimatedSeconds = MutableLiveData<Long>(0L)
    /**
     * Null until a value is set.
     */
    val selectedPaths    = MutableLiveData<ArrayList<String>>()

    /** Recalculate totalBytes + estimatedSeconds from the current list. */
    fun updateTotals(list: List<CategoryItem>) {
        val total = list.filter { it.isSelected }.sumOf { it.sizeBytes }
        totalBytes.value = total
        // Integer division truncates. Selecting 5 MiB gives 5242880 / 2097152 = 2 seconds, and
        // anything under 2 MiB gives 0.
        estimatedSeconds.value = if (total > 0) total / bytesPerSecond else 0L
    }

    fun toggleCategory(category: SendCategory) {
        val current = files.value ?: return
        // Flips each item of the given type on its own, so a category whose items disagree stays
        // mixed. Setting files.value must happen on the main thread.
        val updated = current.map { item ->
            if (item.type == category) item.copy(isSelected = !item.isSelected) else item
        }
        files.value = updated
        updateTotals(updated)
    }

    /** Fills [files] with each category's size and count, off the main thread. */
    fun loadSizes() {
        viewModelScope.launch(Dispatchers.IO) { LoadSizes(this@SendViewModel).run() }
    }

    /** Posts the selected categories' file paths to [selectedPaths], off the main thread. */
    fun collectSelectedPaths() {
        viewModelScope.launch(Dispatchers.IO) { CollectSelectedPaths(this@SendViewModel).run() }
    }
}
