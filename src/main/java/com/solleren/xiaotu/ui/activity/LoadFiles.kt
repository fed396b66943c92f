/*
 * Builds the file list for the current sortOrder and publishes it grouped by date. Images, video
 * and audio come from their MediaStore collections through queryMediaItems, each row mapped by
 * column position to a MediaFile. Documents merge MediaStore Files rows with a top-level scan of a
 * few storage folders, deduplicated by id. The list is stored in items off the main thread, and
 * only groupedItems and the normal state are set on Dispatchers.Main.
 */
package com.solleren.xiaotu.ui.activity

import android.content.ContentUris
import android.os.Environment
import android.provider.MediaStore
import app.filemanage.DateGroupComparator
import app.filemanage.MediaFile
import fileutil.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** 根据 sortOrder（1=图片，2=视频，3=音频，4=文档）加载对应类型的文件列表。 */
internal suspend fun FileManageViewModel.loadFiles() {
    // Any sortOrder outside 1 to 4 yields an empty list, which still replaces items and clears the
    // grouped view.
    val result = when (sortOrder) {
        1 -> {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE
            )
            // The lambda reads columns by index, so indexes 0 to 4 must stay in step with the
            // projection order above. A null name becomes "" and a null MIME type falls back to a
            // wildcard for the kind.
            FileManageViewModel.queryMediaItems(this, collection, projection) { cursor ->
                val id = cursor.getLong(0)
                MediaFile(
                    id = id,
                    uri = ContentUris.withAppendedId(collection, id),
                    name = cursor.getString(1) ?: "",
                    size = cursor.getLong(2),
                    dateAdded = cursor.getLong(3),
                    mimeType = cursor.getString(4) ?: "image/*"
                )
            }
        }
        2 -> {
            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.MIME_TYPE
            )
            FileManageViewModel.queryMediaItems(this, collection, projection) { cursor ->
                val id = cursor.getLong(0)
                MediaFile(
                    id = id,
                    uri = ContentUris.withAppendedId(collection, id),
                    name = cursor.getString(1) ?: "",
                    size = cursor.getLong(2),
                    dateAdded = cursor.getLong(3),
                    mimeType = cursor.getString(4) ?: "video/*"
                )
            }
        }
        3 -> {
            val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.ALBUM_ID
            )
            // Audio adds ALBUM_ID as a sixth column, read at index 5 into albumId.
            FileManageViewModel.queryMediaItems(this, collection, projection) { cursor ->
                val id = cursor.getLong(0)
                MediaFile(
                    id = id,
                    uri = ContentUris.withAppendedId(collection, id),
                    name = cursor.getString(1) ?: "",
                    size = cursor.getLong(2),
                    dateAdded = cursor.getLong(3),
                    mimeType = cursor.getString(4) ?: "audio/*",
                    albumId = cursor.getLong(5)
                )
            }
        }
        4 -> {
            documentItems()
        }
        else -> {
            emptyList()
        }
    }

    items = result
    // Grouping runs before the switch to Main, so only the assignments happen on the UI thread.
    val grouped = groupByDate(result)
    withContext(Dispatchers.Main) {
        groupedItems.value = grouped
        setStateNormal()
    }
}

/**
 * 扫描外部存储上的文档文件（pdf/doc/docx/xls/xlsx/ppt/pptx/txt）。
 * 先查询 MediaStore Files 表，再扫描常见的下载/文档目录，按 id 去重。
 */
private fun FileManageViewModel.documentItems(): List<MediaFile> {
    val resolver = application.contentResolver
    // Only these extensions are kept, from either the query or the folder scan.
    val docExts = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
    val results = mutableListOf<MediaFile>()
    val seenIds = mutableSetOf<Long>()

    // 从 MediaStore Files 表查询，出错时忽略
    val filesCollection = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.MIME_TYPE
    )
    // Any exception from the query is swallowed, keeping the rows already added and going on to
    // the folder scan.
    runCatching {
        resolver.query(
            filesCollection,
            projection,
            null,
            null,
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(1) ?: continue
                // A name with no dot gives "", which is not in docExts, so "README" is skipped
                // while "Report.PDF" yields "pdf".
                val ext = name.substringAfterLast('.', "").lowercase()
                if (ext !in docExts) continue
                val id = cursor.getLong(0)
                // add returns false for an id already taken, which skips duplicates here and later
                // in the folder scan.
                if (!seenIds.add(id)) continue
                val uri = ContentUris.withAppendedId(filesCollection, id)
                results.add(
                    MediaFile(
                        id = id,
                        uri = uri,
                        name = name,
                        size = cursor.getLong(2),
                        dateAdded = cursor.getLong(3),
                        mimeType = cursor.getString(4) ?: FileManageViewModel.mimeTypeOf(ext)
                    )
                )
            }
        }
    }

    // 扫描常见目录，单个目录出错时忽略
    val externalDirs = listOf("Download", "Downloads", "Documents", "Document")
    // Only direct children of each folder are listed; subfolders are not entered, and a missing
    // folder is skipped.
    val base = Environment.getExternalStorageDirectory()
    for (dirName in externalDirs) {
        val dir = File(base, dirName)
        if (!dir.exists()) continue
        runCatching {
            // listFiles returns null when the folder cannot be read, which ends this folder only.
            val files = dir.listFiles() ?: return@runCatching
            for (file in files) {
                if (!file.isFile) continue
                val ext = FileUtils.getFileExtension(file).lowercase()
                if (ext !in docExts) continue
                // The id from findMediaIdOrUri is checked against seenIds, so a file already
                // returned by the MediaStore query is not added twice.
                val (mediaId, uri) = FileManageViewModel.findMediaIdOrUri(application, file)
                if (!seenIds.add(mediaId)) continue
                results.add(
                    MediaFile(
                        id = mediaId,
                        uri = uri,
                        name = file.name,
                        size = file.length(),
                        dateAdded = file.lastModified() / 1000,
                        mimeType = FileManageViewModel.mimeTypeOf(ext)
                    )
                )
            }
        }
    }

    // Both sources are merged before this single sort, so the final order comes from
    // DateGroupComparator rather than the query's DATE_ADDED DESC.
    return results.sortedWith(DateGroupComparator(2))
}
