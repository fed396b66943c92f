/*
 * Hosts the "mine" tab on top of XHMineFragment, supplying a Koin-provided MineViewModel and the
 * version TextView that the base class asks for. Once the view exists it binds itself into the
 * layout and shows an ad and a banner ad.
 */
package com.solleren.xiaotu.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import viewmodel.MineViewModel
import com.solleren.xiaotu.databinding.FragmentMineBinding
import com.ixvivan.biz.fragment.XHMineFragment
import com.ixvivan.biz.util.ActivityUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabMineFragment : XHMineFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Resolved lazily by Koin on first access, then exposed to the base class through mViewModel.
     */
    private val viewModel : MineViewModel by viewModel()

    override val mViewModel: MineViewModel
        get() = viewModel

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, so the base setup is done before the layout binding and ads are
        // touched.
        super.onFragmentCreated(view, savedInstanceState)
        // Gives the layout's data-binding variable this fragment as its page.
        mViewBinding.page = this
        ActivityUtil.showAd(requireContext())
        ActivityUtil.showBannerAd(mViewBinding.flAd,requireContext())
    }

    override fun getVersionView(): TextView {
        return mViewBinding.tvVersion
    }
}
