package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.CommonUtils
import app.ui.AccountManagerClickListener
import com.ixvivan.biz.account.AccountService
import com.solleren.xiaotu.R

/** Account page: logout and account deletion, both through the sign-in service. */
class AccountManagerFragment : Fragment(R.layout.fragment_account_manager) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tv_logout)!!.setOnClickListener(AccountManagerClickListener(this, 0))
        view.findViewById<View>(R.id.tv_delete_account)!!.setOnClickListener(AccountManagerClickListener(this, 1))
    }

    companion object {
        fun onLogoutClick(fragment: AccountManagerFragment) {
            finishOrRefuse(fragment, AccountService.logout(), "已退出登录")
        }

        fun onDeleteAccountClick(fragment: AccountManagerFragment) {
            finishOrRefuse(fragment, AccountService.deleteAccount(), "账号已注销")
        }

        private fun finishOrRefuse(fragment: AccountManagerFragment, done: Boolean, doneMessage: String) {
            if (done) {
                CommonUtils.showToast(doneMessage)
                fragment.requireActivity().finish()
            } else {
                CommonUtils.showToast("未登录")
            }
        }
    }
}
