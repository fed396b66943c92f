package com.solleren.xiaotu.ui.activity

import android.app.RecoverableSecurityException
import android.content.IntentSender
import android.os.Build
import app.common.CommonUtils
import app.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** 删除选中的文件：file:// 直接删除磁盘文件，其余通过 ContentResolver 删除。 */
internal suspend fun FileManageViewModel.deleteSelectedFiles() {
    val contentResolver = application.contentResolver
    val removedIds = mutableSetOf<Long>()

    // 记录第一个需要用户授权的 IntentSender，交给界面处理
    var pendingIntent: IntentSender? = null

    // This copy keeps the loop unaffected when selectedIds is trimmed afterwards.
    val selected = selectedIds.toList()

    for (id in selected) {
        val item = items.find { it.id == id } ?: continue
        val uri = item.uri
        if (uri.scheme == "file") {
            val file = File(uri.path ?: continue)
            // A delete that returns false still counts as removed when the file is already absent.
            if (file.delete() || !file.exists()) {
                removedIds.add(id)
            }
            continue
        }

        try {
            // 通过 ContentResolver 删除对应条目
            val affected = contentResolver.delete(uri, null, null)
            if (affected > 0) {
                removedIds.add(id)
            } else {
                // 删除行数为 0 时，若该 Uri 已无法打开，视为已删除
                val stillExists = try {
                    // A zero row count is settled by trying to open the Uri; any failure to open
                    // means the item is counted as removed.
                    contentResolver.openFileDescriptor(uri, "r")?.close()
                    true
                } catch (_: Exception) {
                    false
                }
                if (!stillExists) removedIds.add(id)
            }
        } catch (securityEx: SecurityException) {
            // Android 10+：无权删除时可通过 RecoverableSecurityException 请求用户授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val recoverableEx = securityEx as? RecoverableSecurityException
                // Only the first recoverable exception's sender is kept. Later ones are dropped,
                // and non-recoverable ones simply leave the item in place.
                if (recoverableEx != null && pendingIntent == null) {
                    pendingIntent = recoverableEx.userAction.actionIntent.intentSender
                }
            }
        }
    }

    withContext(Dispatchers.Main) {
        if (removedIds.isNotEmpty()) {
            items = items.filter { it.id !in removedIds }
            selectedIds.removeAll(removedIds)
            groupedItems.value = groupByDate(items)
            selectedCount.value = selectedIds.size
            // Recomputed from the items that are still selected: three selected with two removed
            // leaves a count of 1 and that one item's size.
            selectedSize.value = items.filter { it.id in selectedIds }.map { it.size }.sum()
        }
        when {
            // A pending sender wins over both messages, so a partial success shows no toast.
            pendingIntent != null -> eventFlow.tryEmit(pendingIntent)
            removedIds.isEmpty() -> CommonUtils.showError("删除失败")
            else -> ToastUtil.showSuccess("已删除 ${removedIds.size} 个文件")
        }
    }
}
