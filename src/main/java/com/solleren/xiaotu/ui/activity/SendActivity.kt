/*
 * Shows a send screen listing six categories (photo, video, document, music, app, contact), each
 * with its selection state and size, plus the total data size and an estimated time, and hands the
 * selection on to the send-prepare flow. After permissions are requested, the activity binds
 * clicks, observes four LiveData values of SendViewModel and asks it to load sizes. Changes to
 * files redraw the category rows and the select-all icon, while totalBytes and estimatedSeconds
 * update the summary. Each emission of selectedPaths leads to sendFiles, which reads the current
 * files, totalBytes and estimatedSeconds values and passes them with the paths to
 * SendPrepareNavigator.start.
 */
package com.solleren.xiaotu.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import com.solleren.xiaotu.R
import com.solleren.xiaotu.bean.SendCategory
import com.solleren.xiaotu.databinding.ActivitySendBinding
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseVmActivity
import com.ixvivan.permission.PermissionHelper
import app.filemanage.SendActionClickListener
import app.filemanage.SendPrepareNavigator
import app.filemanage.SendViewModel
import app.transfer.CategoryItem
import app.ui.ObserverWrapper
import kotlin.math.pow
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendActivity : BaseVmActivity<ActivitySendBinding, SendViewModel>() {
    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance is created on first
     * access and scoped to this activity.
     */
    override val mViewModel: SendViewModel by viewModel()

    override fun getStatusBarInsetView(): View? = mViewBinding.flTitle

    /**
     * Everything except the status bar setup happens only inside the callback passed to
     * requestPermissions. Until that callback runs, no click is bound, nothing is observed and no
     * sizes are loaded.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ActivityUtil.setupStatusBar(this)
        // 读取媒体文件等需申请权限
        PermissionHelper.requestPermissions(
            this,
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ),
            "文件管理需要读取媒体文件权限",
            "未获得权限，无法加载文件",
        ) {
            bindClicks()
            // Observers are registered before loadSizes is called.
            observeViewModel()
            mViewModel.loadSizes()
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5,
     * shown as "1", "02" and "05". For 125 the hour row is hidden, and the minutes show unpadded
     * as "2" with seconds as "05".
     */
    private fun updateTimer(seconds: Long) {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        mViewBinding.llHour.visibility = if (h > 0) View.VISIBLE else View.GONE
        mViewBinding.tvHour.text = h.toString()
        val minuteText = m.toString()
        mViewBinding.tvMinute.text = if(h > 0) minuteText.padStart(2, '0') else minuteText
        mViewBinding.tvSecond.text = s.toString().padStart(2, '0')
    }

    /**
     * Picks the largest power of 1024 the value stays under. For example, 5,242,880 is below
     * 1024³, so it prints "5.0 MB". KB values are rounded to whole numbers, while MB and GB keep
     * one decimal.
     */
    private fun formatBytes(bytes: Long): String = when {
        bytes <= 0 -> "0 B"
        bytes < 1024.0.pow(1).toLong() -> "$bytes B"
        bytes < 1024.0.pow(2).toLong() -> String.format("%.0f KB", bytes / 1024.0)
        bytes < 1024.0.pow(3).toLong() -> String.format("%.1f MB", bytes / 1024.0.pow(2))
        else -> String.format("%.1f GB", bytes / 1024.0.pow(3))
    }

    /**
     * Returns without navigating if files has no value yet. A missing total or estimate falls back
     * to 0.
     */
    private fun sendFiles(paths: ArrayList<String>) {
        val files = mViewModel.files.value ?: return
        val totalBytes = mViewModel.totalBytes.value ?: 0L
        val estimatedSeconds = mViewModel.estimatedSeconds.value ?: 0L
        
        // 计算已选中的非联系人文件总数
        val fileCount = files
            .filter { it.isSelected && it.type != SendCategory.CONTACT }
            .sumOf { it.fileCount }
            .toInt()
        
        // 查找联系人类型，选中时取其大小（KB）
        val contactItem = files.find { it.type == SendCategory.CONTACT }
        // Uses integer division, so the KB value is truncated. For example, 3000 bytes becomes 2.
        // An unselected or absent contact item gives 0.
        val contactSizeKb = if (contactItem != null && contactItem.isSelected) {
            contactItem.sizeBytes / 1024
        } else 0L
        
        SendPrepareNavigator.start(
            this,
            paths,
            totalBytes,
            estimatedSeconds,
            fileCount,
            contactSizeKb
        )
    }

    /**
     * Each observer is wrapped in ObserverWrapper with the same argument. Every files update
     * redraws all rows in the list and then recomputes the select-all icon from the ViewModel's
     * current files value.
     */
    private fun observeViewModel() {
        mViewModel.files.observe(this, ObserverWrapper(6) { list ->
            list.forEach { updateItemView(it) }
            updateSelectAllIcon()
        })
        mViewModel.totalBytes.observe(this, ObserverWrapper(6) { bytes ->
            val (size, unit) = formatSizeParts(bytes)
            mViewBinding.tvDataSize.text = size
            mViewBinding.tvDataUnit.text = unit
        })
        mViewModel.estimatedSeconds.observe(this, ObserverWrapper(6) { seconds ->
            updateTimer(seconds)
        })
        // Each emitted path list starts a navigation through sendFiles inside
        // ActivityUtil.ensureReady.
        mViewModel.selectedPaths.observe(this, ObserverWrapper(6) { paths ->
            ActivityUtil.ensureReady(this) {
                sendFiles(paths)
            }
        })
    }

    /**
     * The second constructor argument differs for each view: 0 to 7 for the back button, the six
     * category rows and select-all.
     */
    private fun bindClicks() {
        mViewBinding.ivBack.setOnClickListener(SendActionClickListener(this, 0))
        mViewBinding.llPhoto.setOnClickListener(SendActionClickListener(this, 1))
        mViewBinding.llVideo.setOnClickListener(SendActionClickListener(this, 2))
        mViewBinding.llDoc.setOnClickListener(SendActionClickListener(this, 3))
        mViewBinding.llMusic.setOnClickListener(SendActionClickListener(this, 4))
        mViewBinding.llApp.setOnClickListener(SendActionClickListener(this, 5))
        mViewBinding.llContact.setOnClickListener(SendActionClickListener(this, 6))
        mViewBinding.tvSelectAll.setOnClickListener(SendActionClickListener(this, 7))
        mViewBinding.btnConfirm.setOnClickListener(DebounceClickListener(this, 2))
    }

    /**
     * Uses the same thresholds and rounding as formatBytes, but returns the number and the unit
     * separately so they can fill two TextViews.
     */
    private fun formatSizeParts(bytes: Long): Pair<String, String> = when {
        bytes <= 0 -> "0" to "B"
        bytes < 1024.0.pow(1).toLong() -> "$bytes" to "B"
        bytes < 1024.0.pow(2).toLong() -> String.format("%.0f", bytes / 1024.0) to "KB"
        bytes < 1024.0.pow(3).toLong() -> String.format("%.1f", bytes / 1024.0.pow(2)) to "MB"
        else -> String.format("%.1f", bytes / 1024.0.pow(3)) to "GB"
    }

    /**
     * Selection picks both the row background and the check icon. The size text is refreshed every
     * time, whether or not the item is selected.
     */
    private fun updateItemView(categoryItem: CategoryItem) {
        val isSelected = categoryItem.isSelected
        val bgRes = if (isSelected) R.drawable.back_login else R.drawable.back_login_unselect
        val iconRes = if (isSelected) R.drawable.ic_check_s else R.drawable.ic_check_n
        val sizeStr = formatBytes(categoryItem.sizeBytes)
        when (categoryItem.type) {
            SendCategory.PHOTO -> {
                mViewBinding.llPhoto.setBackgroundResource(bgRes)
                mViewBinding.ivPhotoCheck.setImageResource(iconRes)
                mViewBinding.tvPhotoSize.text = sizeStr
            }
            SendCategory.VIDEO -> {
                mViewBinding.llVideo.setBackgroundResource(bgRes)
                mViewBinding.ivVideoCheck.setImageResource(iconRes)
                mViewBinding.tvVideoSize.text = sizeStr
            }
            SendCategory.DOCUMENT -> {
                mViewBinding.llDoc.setBackgroundResource(bgRes)
                mViewBinding.ivDocCheck.setImageResource(iconRes)
                mViewBinding.tvDocSize.text = sizeStr
            }
            SendCategory.MUSIC -> {
                mViewBinding.llMusic.setBackgroundResource(bgRes)
                mViewBinding.ivMusicCheck.setImageResource(iconRes)
                mViewBinding.tvMusicSize.text = sizeStr
            }
            SendCategory.APP -> {
                mViewBinding.llApp.setBackgroundResource(bgRes)
                mViewBinding.ivAppCheck.setImageResource(iconRes)
                mViewBinding.tvAppSize.text = sizeStr
            }
            SendCategory.CONTACT -> {
                mViewBinding.llContact.setBackgroundResource(bgRes)
                mViewBinding.ivContactCheck.setImageResource(iconRes)
                mViewBinding.tvContactSize.text = sizeStr
            }
        }
    }

    private fun updateSelectAllIcon() {
        val items = mViewModel.files.value
        // The isNotEmpty check is needed because all() is true for an empty list. Without it, a
        // null or empty list would show the selected icon.
        val allSelected = items?.isNotEmpty() == true && items.all { it.isSelected }
        val iconRes = if (allSelected) R.drawable.ic_select_all_s else R.drawable.ic_select_all_n
        mViewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}
