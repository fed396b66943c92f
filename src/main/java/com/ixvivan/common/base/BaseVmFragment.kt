package com.ixvivan.common.base

import androidx.viewbinding.ViewBinding

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB>() {
    abstract val mViewModel: VM
}
