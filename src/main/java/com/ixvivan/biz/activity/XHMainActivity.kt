package com.ixvivan.biz.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseActivity

/** The main screen: drawn below a transparent status bar that its pages pad for. */
abstract class XHMainActivity<VB : ViewBinding> : BaseActivity<VB>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ActivityUtil.setupStatusBar(this)
    }
}
