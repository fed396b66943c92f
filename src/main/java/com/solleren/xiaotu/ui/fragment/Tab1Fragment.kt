/*
 * Home tab that sends each tap to a screen: sending, receiving by scanning, app selection, four
 * typed file browsers and settings. The send, receive and file browser paths go through
 * PermissionHelper first, and the target screen starts only in its granted callback. The receive
 * path also hands its permission request to showAdThen, so the request comes after the ad. Coming
 * back from the settings screen shows an ad, whatever result returns. The Koin view model reaches
 * the base class through mViewModel.
 */
package com.solleren.xiaotu.ui.fragment

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import com.solleren.xiaotu.databinding.FragmentTab1Binding
import com.solleren.xiaotu.ui.activity.AppSelectActivity
import com.solleren.xiaotu.ui.activity.FileManageActivity
import com.solleren.xiaotu.ui.activity.QRCodeScanActivity
import com.solleren.xiaotu.ui.activity.SendActivity
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseVmFragment
import com.ixvivan.permission.PermissionHelper
import viewmodel.Tab1ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class Tab1Fragment : BaseVmFragment<FragmentTab1Binding, Tab1ViewModel>() {
    private val viewModel: Tab1ViewModel by viewModel()

    /**
     * The result's contents are ignored; only its arrival triggers the ad.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        ActivityUtil.showAd(requireContext())
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.llSend.setOnClickListener {
            onFileManageClick()
        }

        mViewBinding.llReceive.setOnClickListener {
            onScanRequestClick()
        }

        mViewBinding.ivApp.setOnClickListener {
            onAppClick()
        }
        mViewBinding.ivVideo.setOnClickListener {
            onVideoClick()
        }
        mViewBinding.ivPicture.setOnClickListener {
            onPictureClick()
        }
        mViewBinding.ivMusic.setOnClickListener {
            onMusicClick()
        }
        mViewBinding.ivFile.setOnClickListener {
            onDocumentClick()
        }
        mViewBinding.ivSetting.setOnClickListener {
            onSettingClick()
        }


    }

    private fun onSettingClick() {
        // Started for a result so that returning from it runs onActivityResultReceived.
        startFragmentForResult<TabMineFragment>{
            onActivityResultReceived(it)
        }
    }

    private fun onFileManageClick() {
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
            "未获得权限，无法加载文件"
        ) {
            startActivity<SendActivity>()
        }
    }

    /**
     * Each typed browser tap passes a fixed code to openFileManager: 1 for picture, 2 for video, 3
     * for music and 4 for document.
     */
    private fun onPictureClick() {
        openFileManager(1)
    }

    private fun onVideoClick() {
        openFileManager(2)
    }

    private fun onMusicClick() {
        openFileManager(3)
    }

    private fun onDocumentClick() {
        openFileManager(4)
    }

    /**
     * Unlike the other entries, this one starts its screen without a permission request.
     */
    private fun onAppClick() {
        startActivity<AppSelectActivity>()
    }

    private fun onScanRequestClick() {
        ActivityUtil.showAdThen(requireContext()) {
            handleScanClick()
        }
    }

    /**
     * Requests only the three media permissions. Once they are granted, FileManageActivity
     * receives the code as "type" and "isSend" as true, so a video tap starts it with type 2.
     */
    private fun openFileManager(type: Int) {
        PermissionHelper.requestPermissions(
            this,
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
            ),
            "文件管理需要读取媒体文件权限",
            "未获得权限，无法加载文件"
        ) {
            startActivity<FileManageActivity>(
                "type" to type,
                "isSend" to true,
            )
        }
    }

    /**
     * Uses the same permission list and messages as the scan handler in RecordFragment, so both
     * scan entries ask for the same things. Changing one without the other makes them differ.
     */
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

    /**
     * Hands the base class the instance held by the viewModel delegate.
     */
    override val mViewModel: Tab1ViewModel
        get() = viewModel

    override val statusBarInsetView: View?
        get() = mViewBinding.flTitle
}
