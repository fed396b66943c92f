/*
 * Handles the bottom-bar button of three screens, picking the behavior from mode and casting the
 * bound activity to the matching type. Each branch first drops repeat clicks using a timestamp
 * stored as a tag on the clicked view. It then checks that something is selected before it starts
 * export, send, delete confirmation or path collection on that activity.
 */
package com.solleren.xiaotu.ui.activity

import android.view.View

import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseVmActivity
import com.ixvivan.common.dialog.commonDialog

import app.utils.ToastUtil

/**
 * 防抖点击监听器，防止快速多次点击导致重复执行操作
 * @param activity 绑定的 Activity 实例
 * @param mode 工作模式：0=AppSelect 底部栏, 1=FileManage 底部栏, 其他=Send
 */
class DebounceClickListener(
    private val activity: BaseVmActivity<*, *>,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // AppSelectActivity：500ms 内的重复点击忽略
                val now = System.currentTimeMillis()
                // The tag lives on the view, so views sharing this listener debounce separately,
                // and an unset tag reads as 0. Example: after a click accepted at 1000, a click at
                // 1300 is dropped without updating the tag, and one at 1500 passes.
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500) {
                    return
                }
                // The time is stored before the selection check, so a click that only shows the
                // toast still opens a new 500 ms window.
                v.setTag(-101, now)

                // The as cast throws ClassCastException if mode does not match the activity's real
                // type.
                val appSelectActivity = activity as AppSelectActivity
                if (appSelectActivity.mViewModel.selectedCount.value == 0) {
                    ToastUtil.show("请先选择应用")
                    return
                }
                ActivityUtil.runAction(appSelectActivity, appSelectActivity.exportAction())
            }
            1 -> {
                // FileManageActivity：500ms 内的重复点击忽略
                val now = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500) {
                    return
                }
                v.setTag(-101, now)

                val fileManageActivity = activity as FileManageActivity
                if (fileManageActivity.mViewModel.selectedIds.isEmpty()) {
                    ToastUtil.show("请先选择文件")
                    return
                }

                // A null isSend goes to the delete branch, the same as false.
                if (fileManageActivity.isSend == true) {
                    ActivityUtil.runAction(fileManageActivity, fileManageActivity.sendAction())
                } else {
                    fileManageActivity.commonDialog(fileManageActivity.deleteConfirmDialog())
                }
            }
            else -> {
                // SendActivity：500ms 内的重复点击忽略
                val now = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500) {
                    return
                }
                v.setTag(-101, now)

                val sendActivity = activity as SendActivity
                val filesNow = sendActivity.mViewModel.files.value
                // With no file list or nothing selected, the click does nothing and shows no
                // message.
                if (filesNow != null && filesNow.any { it.isSelected }) {
                    sendActivity.showLoading("正在准备文件...")
                    sendActivity.mViewModel.collectSelectedPaths()
                }
            }
        }
    }
}
