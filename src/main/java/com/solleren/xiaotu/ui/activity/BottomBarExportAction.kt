/*
 * Turns the view model's current selection into a send request. It hands
 * SendPrepareNavigator.start the APK paths, summed size, time estimate and selected count, with
 * the contact count fixed at 0. The Boolean argument is ignored.
 */
package com.solleren.xiaotu.ui.activity

import app.filemanage.SendPrepareNavigator
import util.StringUtils

/** 确定传输按钮点击逻辑：收集选中应用APK路径，计算估算尺寸，跳转发送准备页 */
class BottomBarExportAction(private val activity: AppSelectActivity) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        val vm = activity.mViewModel
        // Paths and sizes come only from allItems entries whose package is in selectedPackages.
        // Paths that fail StringUtils.isValid are dropped from the list but still add to the size
        // sum.
        val apkPaths = vm.allItems.filter { it.packageName in vm.selectedPackages }
            .mapNotNull { it.apkPath.takeIf { path -> StringUtils.isValid(path) } }.toCollection(ArrayList())
        val estimatedSize = vm.allItems.filter { it.packageName in vm.selectedPackages }.sumOf { it.size }
        // Seconds are estimated at 2 MiB each with truncation, so 10,485,760 bytes gives 5 and
        // anything under 2 MiB gives 0.
        val estimatedSeconds = if (estimatedSize > 0) estimatedSize / (2 * 1024 * 1024) else 0L
        // The count is read from selectedCount rather than the filtered list, and it falls back to
        // 0 when null.
        val totalCount = activity.mViewModel.selectedCount.value ?: 0
        
        SendPrepareNavigator.start(activity,
            filePaths = apkPaths,
            totalBytes = estimatedSize,
            estimatedSeconds = estimatedSeconds,
            selectedCount = totalCount,
            contactCount = 0L,
        )
    }
}
