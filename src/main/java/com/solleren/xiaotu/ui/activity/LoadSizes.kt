/*
 * Works out a byte total and an item count for each send category and posts them as one
 * CategoryItem list to repository.files, which CollectSelectedPaths later reads back for the
 * selection flags. Photos, video and music come from a shared MediaStore size-and-count helper.
 * Documents are matched by extension, both in the MediaStore files table and in a shallow scan of
 * common top-level folders, and a shared id set keeps a file from being counted twice. App sizes
 * are APK lengths, and contact size is a flat estimate.
 */
package com.solleren.xiaotu.ui.activity

import android.app.Application
import app.transfer.CategoryItem
import app.filemanage.SendViewModel

internal class LoadSizes(private val repository: SendViewModel) {
    fun run() {
        val context = repository.getApplication<Application>()
        val (imageBytes, imageCount) = SendViewModel.querySizeAndCount(repository, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val (videoBytes, videoCount) = SendViewModel.querySizeAndCount(repository, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

        val docExts = setOf(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"
        )
        var documentBytes = 0L
        // The size of this id set is the document count, and an id adds bytes only the first time
        // it is seen.
        val documentCountIds = mutableSetOf<Long>()
        val contentResolver = context.contentResolver
        val collection = android.provider.MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            android.provider.MediaStore.Files.FileColumns._ID,
            android.provider.MediaStore.Files.FileColumns.DISPLAY_NAME,
            android.provider.MediaStore.Files.FileColumns.SIZE
        )
        kotlin.runCatching {
            contentResolver.query(collection, projection, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(1) ?: continue
                    val ext = name.substringAfterLast('.', "").lowercase(java.util.Locale.ROOT)
                    if (ext in docExts) {
                        val id = cursor.getLong(0)
                        if (documentCountIds.add(id)) {
                            // Bytes are added only for a new id, so a repeated row adds neither
                            // count nor size.
                            documentBytes += cursor.getLong(2)
                        }
                    }
                }
            }
        }

        // Only the top level of each folder is listed and subfolders are not entered, while
        // folders that do not exist are skipped.
        val docDirs = listOf("Download", "Downloads", "Documents", "Document")
        val extDir = android.os.Environment.getExternalStorageDirectory()
        for (dirName in docDirs) {
            val dir = java.io.File(extDir, dirName)
            if (!dir.exists()) continue
            kotlin.runCatching {
                val files = dir.listFiles() ?: return@runCatching
                for (file in files) {
                    if (!file.isFile) continue
                    val ext = file.extension.lowercase(java.util.Locale.ROOT)
                    if (ext in docExts) {
                        // When this id is already in the set from the MediaStore pass, the file's
                        // length is not added again.
                        val id = SendViewModel.queryMediaId(context, file)
                        if (documentCountIds.add(id)) {
                            documentBytes += file.length()
                        }
                    }
                }
            }
        }

        val (musicBytes, musicCount) = SendViewModel.querySizeAndCount(repository, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)

        var appBytes = 0L
        var appCount = 0L
        kotlin.runCatching {
            val packageManager = context.packageManager
            val installedApplications = packageManager.getInstalledApplications(0)
            for (info in installedApplications) {
                if ((info.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) continue
                // The app is counted before its size is read, so it still counts when reading the
                // size fails.
                appCount++
                kotlin.runCatching {
                    appBytes += java.io.File(info.sourceDir).length()
                }
            }
        }

        var contactBytes = 0L
        var contactCount = 0L
        kotlin.runCatching {
            val contactCollection = android.provider.ContactsContract.Contacts.CONTENT_URI
            val contactProjection = arrayOf(android.provider.ContactsContract.Contacts._ID)
            context.contentResolver.query(contactCollection, contactProjection, null, null, null)?.use { cursor ->
                contactCount = cursor.count.toLong()
                // Each contact is estimated at 1024 bytes, so 250 contacts report 256,000 bytes.
                contactBytes = contactCount * 1024 // 估算
            }
        }

        val list = listOf(
            CategoryItem(com.solleren.xiaotu.bean.SendCategory.PHOTO, imageBytes, imageCount),
            CategoryItem(com.solleren.xiaotu.bean.SendCategory.VIDEO, videoBytes, videoCount),
            CategoryItem(com.solleren.xiaotu.bean.SendCategory.DOCUMENT, documentBytes, documentCountIds.size.toLong()),
            CategoryItem(com.solleren.xiaotu.bean.SendCategory.MUSIC, musicBytes, musicCount),
            CategoryItem(com.solleren.xiaotu.bean.SendCategory.APP, appBytes, appCount),
            CategoryItem(com.solleren.xiaotu.bean.SendCategory.CONTACT, contactBytes)
        )

        // The list order is photo, video, document, music, app and contact, and this is the list
        // CollectSelectedPaths reads for the selection flags.
        repository.files.postValue(list)
    }
}
