/*
 * Shows the files of one type in a four-column grid grouped under date headers, and lets the user
 * pick files to either send to a transfer-preparation screen or delete. The selection lives in the
 * view model's selectedIds set: every click handler changes that set directly and then calls
 * updateSelectionStats. The resulting selectedCount updates drive the action button text and the
 * select-all icon. Loading starts only after media permissions are granted, and for documents on
 * API 30+ only after all-files access. Deletion goes from the confirm dialog, through the
 * all-files-access check, to deleteSelected, and is retried after any system confirmation the view
 * model emits.
 */
package com.solleren.xiaotu.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.display.DimensUtil
import app.filemanage.DateHeader
import app.filemanage.FileAdapter
import app.filemanage.FileCell
import app.filemanage.FileManageSpanLookup
import app.filemanage.GridSpacingDecoration
import app.filemanage.SendPrepareNavigator
import app.utils.ToastUtil
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ActivityFileManageBinding
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseVmActivity
import com.ixvivan.common.dialog.CommonDialogBuilder
import com.ixvivan.common.dialog.commonDialog
import com.ixvivan.common.ktx.launchAndCollect
import com.ixvivan.permission.PermissionHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class FileManageActivity : BaseVmActivity<ActivityFileManageBinding, FileManageViewModel>() {
    override fun getStatusBarInsetView() = mViewBinding.vStatusBar
    override val mViewModel: FileManageViewModel by viewModel()

    /**
     * Null when the intent has no extras; titles then falls back to its default text. With extras
     * but no key, the type defaults to 1.
     */
    private val fileType by lazy { intent.extras?.getInt("type", 1) }
    /**
     * Nullable, and only compared with == true, so a missing value means delete mode.
     */
    internal val isSend by lazy { intent.extras?.getBoolean("isSend", false) }
    internal lateinit var adapter: FileAdapter
    /**
     * True only while the settings screen was opened to load documents. Both flows share
     * manageStorageLauncher, which reads this flag to decide between loading and deleting.
     */
    private var awaitingManageAccess = false

    /**
     * The settings screen's result code is ignored; the permission is checked again when the user
     * returns.
     */
    private val manageStorageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
            if (awaitingManageAccess) {
                awaitingManageAccess = false
                mViewModel.setSortOrder(fileType)
            } else {
                mViewModel.deleteSelected()
            }
        } else {
            // The message is picked from the flag before the flag is reset.
            ToastUtil.show(if (awaitingManageAccess) "未获得文件管理权限，无法加载文档" else "未获得文件管理权限，无法删除")
            awaitingManageAccess = false
        }
    }

    /**
     * Runs after the system's own delete confirmation. Only RESULT_OK retries deleteSelected; a
     * cancel leaves the selection as it was.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mViewModel.deleteSelected()
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ActivityUtil.setupStatusBar(this)
        mViewBinding.tvTitle.text = titles[fileType] ?: "选择文件"
        if (isSend == true) {
            mViewBinding.btnAction.text = "确定传输"
        }
        // The adapter is assigned here, before observeViewModel registers the groupedItems
        // observer that calls submitList on it.
        setupRecyclerView()
        setupBottomBar()
        observeViewModel()
        requestPermissionsAndLoad()
    }

    private fun observeViewModel() {
        mViewModel.groupedItems.observe(this) { adapter.submitList(it) }

        mViewModel.selectedCount.observe(this) { count ->
            updateCheckAllIcon(mViewModel.items.isNotEmpty() && mViewModel.selectedIds.size == mViewModel.items.size)
            val action = if (isSend == true) {
                if (count!! > 0) "确定传输($count)" else "确定传输"
            } else {
                if (count!! > 0) "删除($count)" else "删除"
            }
            mViewBinding.btnAction.text = action
        }

        // 系统要求用户确认删除时，拉起系统确认框
        mViewModel.events.launchAndCollect(this) { sender ->
            intentSenderLauncher.launch(IntentSenderRequest.Builder(sender).build())
        }
    }

    /** Android 11+ 删除前需要「所有文件访问权限」 */
    internal fun requestStorageThenDelete() {
        // Below API 30 no extra access is asked for, and deletion starts at once.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                mViewModel.deleteSelected()
            } else {
                ToastUtil.show("请开启「所有文件访问权限」以删除文件")
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                manageStorageLauncher.launch(intent)
            }
        } else {
            mViewModel.deleteSelected()
        }
    }

    private fun setupRecyclerView() {
        val spacing = DimensUtil.dpToPx(5)
        // Two outer margins plus three gaps between four columns. For example, with a 1080 px
        // width and 15 px spacing: (1080 - 30 - 45) / 4 = 251 px per cell.
        val itemSize = (resources.displayMetrics.widthPixels - spacing * 2 - spacing * 3) / 4

        adapter = FileAdapter(fileType, itemSize, { file ->
            if (!mViewModel.selectedIds.remove(file.id)) {
                mViewModel.selectedIds.add(file.id)
            }
            mViewModel.updateSelectionStats()
        }, { date ->
            // A date header's check selects that day's files, or clears them when all are selected.
            val ids = mViewModel.groupedItems.value.orEmpty().dropWhile { it != DateHeader(date) }.drop(1)
                .takeWhile { it is FileCell }.map { (it as FileCell).file.id }
            // The ids are the FileCells between this header and the next non-cell item. If 2 of 3
            // are selected, all 3 get added. An empty list counts as fully selected, so removeAll
            // does nothing.
            if (mViewModel.selectedIds.containsAll(ids)) mViewModel.selectedIds.removeAll(ids) else mViewModel.selectedIds.addAll(ids)
            mViewModel.updateSelectionStats()
        })

        // Four spans, matching the column count used for itemSize.
        val layoutManager = GridLayoutManager(this, 4).apply {
            spanSizeLookup = FileManageSpanLookup(this@FileManageActivity)
        }

        mViewBinding.rvPhotoList.layoutManager = layoutManager
        mViewBinding.rvPhotoList.adapter = adapter
        mViewBinding.rvPhotoList.addItemDecoration(GridSpacingDecoration(spacing))
    }

    private fun setupBottomBar() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        mViewBinding.llSelectAll.setOnClickListener { _ ->

            val isAllSelected = mViewModel.selectedIds.size == mViewModel.items.size
            // The sizes are compared rather than the contents. With no items, 0 equals 0, so a tap
            // just clears the set.
            if (isAllSelected) {
                mViewModel.selectedIds.clear()
            } else {
                mViewModel.selectedIds.addAll(mViewModel.items.map { it.id })
            }
            mViewModel.updateSelectionStats()
        }
        mViewBinding.btnAction.setOnClickListener {
            // Neither sending nor deleting proceeds with an empty selection.
            if (mViewModel.selectedIds.isEmpty()) {
                ToastUtil.show("请至少选择一个文件")
                return@setOnClickListener
            }
            if (isSend == true) {
                // sendSelected runs inside the callback that ActivityUtil.ensureReady is given.
                ActivityUtil.ensureReady(this) { sendSelected() }
            } else {
                // 删除确认弹窗
                commonDialog(deleteConfirmDialog())
            }
        }
    }

    /**
     * The Boolean argument is ignored; every call sends the current selection.
     */
    internal fun sendAction(): (Boolean) -> Unit = { sendSelected() }

    /**
     * The OK button closes the dialog first, then goes through requestStorageThenDelete rather
     * than deleting directly.
     */
    internal fun deleteConfirmDialog(): CommonDialogBuilder.() -> Unit = {
        layoutRes = R.layout.dialog_send_confirm
        onBind = { view, dialog ->
            view.findViewById<View>(R.id.btn_cancel)!!.setOnClickListener { dialog.dismiss() }
            view.findViewById<View>(R.id.btn_ok)!!.setOnClickListener {
                dialog.dismiss()
                // Deletion only happens once this path confirms all-files access on API 30+.
                requestStorageThenDelete()
            }
        }
        widthRatio = 0.8f
        textSize = 16.0f
        cancelable = true
    }

    /** 把选中的文件路径交给传输准备页 */
    private fun sendSelected() {
        // Paths are built only from items still present in mViewModel.items, so a selected id with
        // no matching item adds nothing.
        val paths = ArrayList<String>()
        val resolver = mViewModel.getApplication<Application>().contentResolver
        mViewModel.items.filter { mViewModel.selectedIds.contains(it.id) }.forEach {
            // A file uri (an item with a pseudo id) is its own path. A failing query is swallowed
            // per file, and rows without a non-blank DATA path are skipped. So paths can be
            // shorter than fileCount, which counts every selected id.
            if (it.uri.scheme == "file") it.uri.path?.let { path -> paths.add(path) } else runCatching {
                resolver.query(it.uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
                    if (c.moveToFirst()) c.getString(0)?.takeIf { it.isNotBlank() }?.let { paths.add(it) }
                }
            }
        }
        // A missing size is treated as 0, which also makes the chunk count 0.
        val totalSize = mViewModel.selectedSize.value ?: 0L
        // Integer division by 2 MiB rounds down. For example, 5 MiB gives 2 chunks, and anything
        // under 2 MiB gives 0.
        val numberOfChunks = if (totalSize > 0L) totalSize / (2 * 1024 * 1024) else 0L
        // Counts every selected id, whether or not a path was resolved for it.
        val fileCount = mViewModel.selectedIds.size

        SendPrepareNavigator.start(this, paths, totalSize, numberOfChunks, fileCount, 0L)
    }

    private fun updateCheckAllIcon(isAllSelected: Boolean) {
        if (isAllSelected) {
            mViewBinding.vCheckAll.setImageResource(R.drawable.icon_file_checked)
        } else {
            mViewBinding.vCheckAll.setImageResource(R.drawable.icon_file_unchecked)
        }
    }

    /**
     * Loading, or the document access prompt, starts only from the trailing block passed to
     * PermissionHelper.
     */
    private fun requestPermissionsAndLoad() {
        PermissionHelper.requestPermissions(
            this,
            permissions,
            rationale = "文件管理需要读取媒体文件权限",
            deniedMessage = "未获得权限，无法加载文件"
        ) {
            // Android 11+ 读取文档需要「所有文件访问权限」
            if (fileType == 4 && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                ToastUtil.show("读取文档需要「所有文件访问权限」，请前往设置开启")
                // Set before launching, so the launcher callback loads the list instead of
                // deleting.
                awaitingManageAccess = true
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                manageStorageLauncher.launch(intent)
            } else {
                mViewModel.setSortOrder(fileType)
            }
        }
    }

    companion object {
        /**
         * Keys match the fileType values 1 to 4; any other value shows the default title.
         */
        private val titles = mapOf(1 to "选择图片", 2 to "选择视频", 3 to "选择音乐", 4 to "选择文档")

        // 读取媒体文件所需权限
        private val permissions = listOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
        )
    }
}
