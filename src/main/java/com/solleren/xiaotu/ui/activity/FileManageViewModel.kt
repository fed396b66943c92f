/*
 * Holds the file-management list state: the loaded MediaFile list, a set of selected ids, and
 * LiveData for the date-grouped rows, the selected count and the selected size. Callers change
 * selectedIds directly and then publish the change through updateSelectionStats, which rebuilds
 * the grouped rows so each cell's selected flag matches the set. Sort changes and deletes run
 * loadFiles and deleteSelectedFiles on the IO dispatcher. IntentSender values leave through a
 * shared flow, and companion helpers map extensions to MIME types and query MediaStore.
 */
package com.solleren.xiaotu.ui.activity

import android.app.Application
import android.content.ContentUris
import android.content.IntentSender
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.filemanage.DateGroupComparator
import app.filemanage.DateHeader
import app.filemanage.FileCell
import app.filemanage.FileListItem
import app.filemanage.MediaFile

import com.ixvivan.common.base.BaseViewModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 文件管理 ViewModel
 */
class FileManageViewModel(app: Application) : BaseViewModel(app) {

    private val _groupedItems = MutableLiveData<List<FileListItem>>()
    val groupedItems = _groupedItems
    private val _selectedCount = MutableLiveData(0)
    val selectedCount = _selectedCount
    private val _selectedSize = MutableLiveData(0L)
    val selectedSize = _selectedSize  // 选中文件总大小

    /**
     * This set of selected ids keeps insertion order and is changed from outside the view model.
     * Changes are not published until updateSelectionStats runs.
     */
    val selectedIds = LinkedHashSet<Long>()

    /** 当前加载的文件列表 */
    var items: List<MediaFile> = emptyList()

    var sortOrder = 1

    /**
     * With no replay, emissions are not kept for collectors that subscribe later. The one extra
     * buffer slot lets tryEmit succeed while a collector is still busy with the previous value.
     */
    internal val eventFlow = MutableSharedFlow<IntentSender>(extraBufferCapacity = 1)

    /** 一次性事件 */
    val events: SharedFlow<IntentSender> =
        eventFlow.asSharedFlow()

    fun groupByDate(list: List<MediaFile>): List<FileListItem> {
        val grouped = list.groupBy { file ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // dateAdded is taken as seconds and scaled to milliseconds, then formatted in the
            // default time zone, so files added on the same local day share one key.
            dateFormat.format(Date(file.dateAdded * 1000L))
        }
        // Each group becomes a DateHeader followed by its FileCells. A cell's selected flag is
        // read from selectedIds at this moment, so the result goes stale when the set changes.
        return grouped.entries.sortedWith(DateGroupComparator(1)).flatMap { (date, files) ->
            val header = DateHeader(date)
            val cells = files.map { FileCell(it, selected = it.id in selectedIds) }
            listOf(header) + cells
        }
    }

    fun deleteSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteSelectedFiles()
        }
    }

    fun setSortOrder(order: Int?) {
        if (order != null) {
            sortOrder = order
            // A null order is ignored, with no state change and no reload.
            setStateLoading("")
            viewModelScope.launch(Dispatchers.IO) { loadFiles() }
        }
    }

    fun updateSelectionStats() {
        // Setting LiveData.value must happen on the main thread, so call this from there after
        // changing selectedIds.
        _groupedItems.value = groupByDate(items)
        _selectedCount.value = selectedIds.size
        // Example: items with ids 1 and 2, sized 100 and 200, and selectedIds {2, 9} give a count
        // of 2 but a size of 200, because only ids found in items add size.
        val totalSize = items.filter { it.id in selectedIds }.sumOf { it.size }
        _selectedSize.value = totalSize
    }

    companion object {
        /**
         * Matches the bare extension exactly and case-sensitively, so "PDF" or ".pdf" map to
         * application/octet-stream.
         */
        @JvmStatic
        fun mimeTypeOf(ext: String): String = when (ext) {
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            else -> "application/octet-stream"
        }

        /**
         * 根据给定的 [file] ，从 [MediaStore.Files] 中查出其 id 与 content uri；
         * 查不到或查询出错时，用绝对路径生成负数伪 id，并返回文件 uri。
         */
        @JvmStatic
        fun findMediaIdOrUri(application: Application, file: File): Pair<Long, Uri> {
            val externalFilesUri = MediaStore.Files.getContentUri("external")
            // runCatching and use are inline, so the return inside leaves the whole function with
            // the MediaStore id. A null cursor, no matching row or a thrown exception all fall
            // through to the pseudo id.
            runCatching {
                application.contentResolver.query(
                    externalFilesUri,
                    arrayOf(MediaStore.Files.FileColumns._ID),
                    "${MediaStore.Files.FileColumns.DATA}=?",
                    arrayOf(file.absolutePath),
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(0)
                        return id to ContentUris.withAppendedId(externalFilesUri, id)
                    }
                }
            }
            // 找不到就用绝对路径生成稳定伪 id
            val pseudoId = -((file.absolutePath.hashCode().toLong() and 0x7fffffffL) + 1)
            // The path hash is masked to 31 bits, raised by 1 and negated, so the pseudo id is
            // always negative. A hash of 0 gives -1, and a hash of -1 gives -2147483648.
            return pseudoId to Uri.fromFile(file)
        }

        /**
         * 通用 MediaStore 查询，按 date_added 降序。
         *
         * cursor 在 use 块内关闭；查询出错时返回已收集的结果。
         */
        @JvmStatic
        fun <T> queryMediaItems(viewModel: FileManageViewModel, uri: Uri, projection: Array<String>, extractor: (Cursor) -> T): kotlin.collections.ArrayList<T> {
            val result = kotlin.collections.ArrayList<T>()
            runCatching {
                // A null cursor returns the still-empty list at once.
                val cursor = viewModel.getApplication<Application>().contentResolver.query(
                    uri,
                    projection,
                    null,
                    null,
                    "${MediaStore.MediaColumns.DATE_ADDED} DESC"
                ) ?: return result
                // extractor reads the row at the cursor's current position, so moving the cursor
                // inside it would skip rows.
                cursor.use { while (it.moveToNext()) result.add(extractor(it)) }
            }
            return result
        }
    }
}
