package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.host.HostActivity
import app.ui.AboutUsFragment
import app.ui.PrivacyListFragment
import app.utils.PackageUtils
import com.ixvivan.common.base.BaseViewModel
import com.ixvivan.common.base.BaseVmFragment

/**
 * Settings page: shows the version in [getVersionView]; its layout's rows (bound to this page)
 * open the about, privacy, account, VIP and order pages.
 */
abstract class XHMineFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVmFragment<VB, VM>() {

    abstract fun getVersionView(): TextView

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        getVersionView().text = "V" + (PackageUtils.getPackageInfo(requireContext())?.versionName ?: "")
    }

    fun openAboutUs() = open(AboutUsFragment::class.java)

    fun openPrivacy() = open(PrivacyListFragment::class.java)

    fun openAccount() = open(AccountManagerFragment::class.java)

    fun openVip() = open(VipFragment::class.java)

    fun openOrders() = open(OrderListFragment::class.java)

    private fun open(page: Class<out Fragment>) = HostActivity.start(requireContext(), page)
}
