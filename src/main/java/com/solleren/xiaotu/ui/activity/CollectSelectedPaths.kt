/*
 * Turns the selected send categories into one flat list of paths, in a fixed order: photos, video,
 * music, documents, installed non-system app packages, then a contacts vCard written to cache.
 * Each source is read with blocking provider or package-manager calls, and failures inside a
 * source are swallowed so the other sources still contribute. The category list comes from
 * repository.files, which LoadSizes posts, so that must have run first.
 */
package com.solleren.xiaotu.ui.activity

import android.app.Application
import app.filemanage.SendViewModel

/**
 * Builds the path list for every category the user has selected and posts it through
 * repository.selectedPaths.
 */
internal class CollectSelectedPaths(private val repository: SendViewModel) {
    fun run() {
        // Before any category list has been posted nothing is sent at all, and observers of
        // selectedPaths keep their previous value.
        val fileItems = repository.files.value ?: return
        val selectedCategories = fileItems.filter { it.isSelected }.map { it.type }
        val paths = ArrayList<String>()

        // The result follows the order of these checks, not the order in which the user selected
        // the categories.
        if (selectedCategories.contains(com.solleren.xiaotu.bean.SendCategory.PHOTO)) {
            paths.addAll(SendViewModel.queryFilePaths(repository, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
        }
        if (selectedCategories.contains(com.solleren.xiaotu.bean.SendCategory.VIDEO)) {
            paths.addAll(SendViewModel.queryFilePaths(repository, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
        }
        if (selectedCategories.contains(com.solleren.xiaotu.bean.SendCategory.MUSIC)) {
            paths.addAll(SendViewModel.queryFilePaths(repository, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI))
        }
        if (selectedCategories.contains(com.solleren.xiaotu.bean.SendCategory.DOCUMENT)) {
            // The same extension set is used by LoadSizes, so the document count shown there and
            // the paths collected here only match while both sets are equal.
            val docExts = setOf(
                "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"
            )
            val docPaths = mutableListOf<String>()
            val contentResolver = repository.getApplication<Application>().contentResolver
            val collection = android.provider.MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                android.provider.MediaStore.Files.FileColumns.DISPLAY_NAME,
                android.provider.MediaStore.Files.FileColumns.DATA
            )
            // This removes duplicates by file path and keeps the first-seen order, so two rows
            // with the same DATA value add one path.
            val seen = java.util.LinkedHashSet<String>()
            // A failed query is swallowed, and any paths gathered before the failure are still
            // kept.
            kotlin.runCatching {
                contentResolver.query(collection, projection, null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(0) ?: continue
                        // The extension is taken after the last dot, so "Report.PDF" becomes "pdf"
                        // and "a.tar.gz" becomes "gz", while "README" yields an empty string and
                        // is skipped.
                        val ext = name.substringAfterLast('.', "").lowercase(java.util.Locale.ROOT)
                        if (ext in docExts) {
                            val p = cursor.getString(1) ?: continue
                            if (seen.add(p)) docPaths.add(p)
                        }
                    }
                }
            }
            paths.addAll(docPaths)
        }
        if (selectedCategories.contains(com.solleren.xiaotu.bean.SendCategory.APP)) {
            val appPaths = mutableListOf<String>()
            // If listing or reading packages throws, the loop stops, but the APK paths already
            // gathered are still added.
            kotlin.runCatching {
                val packageManager = repository.getApplication<Application>().packageManager
                for (info in packageManager.getInstalledApplications(0)) {
                    // Apps carrying FLAG_SYSTEM are skipped, and this includes updated system
                    // apps, which keep that flag.
                    if ((info.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) continue
                    val sourceDir = info.sourceDir
                    if (java.io.File(sourceDir).exists()) {
                        appPaths.add(sourceDir)
                    }
                }
            }
            paths.addAll(appPaths)
        }
        if (selectedCategories.contains(com.solleren.xiaotu.bean.SendCategory.CONTACT)) {
            // Any failure during the export turns into null, and then no contact path is added.
            val vcfPath = kotlin.runCatching {
                val app = repository.getApplication<Application>()
                // The external cache is null when shared storage is unavailable, and the internal
                // cache directory is used instead.
                val cacheDir = app.externalCacheDir ?: app.cacheDir
                val cacheDirPath = java.io.File(cacheDir.absolutePath)
                if (!cacheDirPath.exists()) cacheDirPath.mkdirs()
                // The file name is fixed, so each run overwrites the previous export.
                val outputFile = java.io.File(cacheDirPath, "contacts_export.vcf")

                val contentResolver = app.contentResolver
                val contactUri = android.provider.ContactsContract.Contacts.CONTENT_URI
                val contactProjection = arrayOf(
                    android.provider.ContactsContract.Contacts._ID,
                    android.provider.ContactsContract.Contacts.DISPLAY_NAME
                )

                val sb = StringBuilder()
                // Contacts are sorted by display name, and each one becomes one BEGIN/END vCard
                // block.
                contentResolver.query(contactUri, contactProjection, null, null,
                    "${android.provider.ContactsContract.Contacts.DISPLAY_NAME} ASC"
                )?.use { contactsCursor ->
                    while (contactsCursor.moveToNext()) {
                        val contactId = contactsCursor.getLong(0)
                        val displayName = contactsCursor.getString(1) ?: ""
                        sb.append("BEGIN:VCARD\r\n")
                        sb.append("VERSION:3.0\r\n")
                        // vCard 3.0 text escaping: backslash, comma, semicolon and line breaks.
                        val fn = displayName.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;")
                            .replace("\r\n", "\\n").replace("\n", "\\n").replace("\r", "\\n")
                        // Backslashes are escaped first so those added for commas and semicolons
                        // are not doubled, and "Doe, Jane" is written as FN:Doe\, Jane. CRLF is
                        // replaced before a lone CR or LF, so one line break becomes a single \n.
                        sb.append("FN:").append(fn).append("\r\n")

                        val phoneUri = android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                        val phoneProjection = arrayOf(
                            android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER,
                            android.provider.ContactsContract.CommonDataKinds.Phone.TYPE
                        )
                        val selection = "${android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?"
                        val selectionArgs = arrayOf(contactId.toString())
                        // This runs one phone query per contact, so the export time grows with the
                        // number of contacts.
                        contentResolver.query(phoneUri, phoneProjection, selection, selectionArgs, null)?.use { phoneCursor ->
                            while (phoneCursor.moveToNext()) {
                                val number = phoneCursor.getString(0) ?: continue
                                val type = phoneCursor.getInt(1)
                                // Only home, mobile and work types get their own label, so every
                                // other phone type, such as main or fax, is written as OTHER.
                                val typeStr = when(type) {
                                    android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> "HOME"
                                    android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> "CELL"
                                    android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> "WORK"
                                    else -> "OTHER"
                                }
                                sb.append("TEL;TYPE=").append(typeStr).append(":").append(number).append("\r\n")
                            }
                        }
                        sb.append("END:VCARD\r\n")
                    }
                }
                outputFile.writeText(sb.toString())
                outputFile.absolutePath
            }.getOrNull()
            if (vcfPath != null) {
                paths.add(vcfPath)
            }
        }

        // The list may be empty when nothing is selected or every source failed. Because postValue
        // is used, this can be called from a background thread.
        repository.selectedPaths.postValue(paths)
    }
}
