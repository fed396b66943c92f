/*
 * Shows stored transfer records as a grid of file paths. Two radio groups filter the grid: one
 * picks the direction, the other the file type. Each onResume reloads the records from
 * TransferRecordStore and reapplies the filter. A checked change in either group reapplies the
 * filter to the cached list without reloading. The scan button calls showAdThen with the
 * permission request as its block, and the QR code scanner opens only in the granted callback.
 */
package com.solleren.xiaotu.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.transfer.TransferRecord
import app.transfer.TransferRecordStore
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.solleren.xiaotu.databinding.FragmentRecordBinding
import com.solleren.xiaotu.databinding.ItemRecordBinding
import com.solleren.xiaotu.ui.activity.QRCodeScanActivity
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseFragment
import com.ixvivan.permission.PermissionHelper

class RecordFragment : BaseFragment<FragmentRecordBinding>() {
    /**
     * Built on first use, which is the first filterRecords call, so the view binding and a context
     * must already exist at that point. The grid has four columns.
     */
    private val adapter by lazy {
        RecordItemDelegate(
            this,
            mViewBinding.recycler,
            ItemRecordBinding::inflate,
            QuickGridLayoutManager(requireContext(), 4)
        )
    }

    /**
     * Holds the last load and stays empty until onResume runs. Filtering reads only this list.
     */
    private var records: List<TransferRecord> = emptyList()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        ActivityUtil.showBannerAd(mViewBinding.flAd, requireContext())

        // These defaults are set before the listeners are attached, so they trigger no filtering.
        // The first list shown comes from onResume.
        mViewBinding.rbReceive.isChecked = true
        mViewBinding.rbPicture.isChecked = true

        mViewBinding.rgTitle.setOnCheckedChangeListener { group, checkedId ->
            filterRecords()
        }
        mViewBinding.rgContent.setOnCheckedChangeListener { group, checkedId ->
            filterRecords()
        }

        mViewBinding.ivScan.setOnClickListener {
            ActivityUtil.showAdThen(requireContext()) {
                handleScanClick()
            }
        }
    }

    private fun handleScanClick() {
        PermissionHelper.requestPermissions(
            this,
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                ),
            "文件传输需要读取媒体文件权限、定位权限、读写联系人权限",
            "未获得权限，无法传输文件"
        ) {
            startActivity<QRCodeScanActivity>()
        }
    }

    private fun filterRecords() {
        val direction = when {
            mViewBinding.rbReceive.isChecked -> "receive"
            else -> "send"
        }
        // If no type button is checked, images are shown, which matches the default set in
        // onFragmentCreated.
        val fileType = when {
            mViewBinding.rbPicture.isChecked -> "image"
            mViewBinding.rbVideo.isChecked -> "video"
            mViewBinding.rbFile.isChecked -> "document"
            mViewBinding.rbMusic.isChecked -> "music"
            mViewBinding.rbApp.isChecked -> "app"
            else -> "image"
        }

        // Both fields must match exactly. For example, with send and video checked, only records
        // whose direction is send and whose fileType is video remain, and the adapter receives
        // just their file paths.
        val filtered = records.filter {
            it.direction == direction && it.fileType == fileType
        }
        adapter.setData(filtered.map { it.filePath })
    }

    override fun onResume() {
        super.onResume()
        reloadRecords()
    }

    private fun reloadRecords() {
        records = TransferRecordStore.load()
        filterRecords()
    }

    fun loadApkIcon(binding: ItemRecordBinding, apkPath: String) {
        // Any exception while reading the archive is swallowed and leaves the current image in
        // place. A null package info ends the block the same way.
        runCatching {
            val pm = binding.ivFile.context.packageManager
            val info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES) ?: return@runCatching
            val applicationInfo = info.applicationInfo
            if (applicationInfo != null) {
                // An archive's icon only loads once its source paths point at the file
                applicationInfo.sourceDir = apkPath
                applicationInfo.publicSourceDir = apkPath
                binding.ivFile.setImageDrawable(applicationInfo.loadIcon(pm))
            }
        }
    }

    override val statusBarInsetView: View?
        get() = mViewBinding.llContent
}
