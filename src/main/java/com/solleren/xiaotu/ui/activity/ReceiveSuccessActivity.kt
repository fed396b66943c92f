/*
 * Shows the file count that ReceiveActivity passes as a Long extra.
 */
package com.solleren.xiaotu.ui.activity

import android.os.Bundle
import com.ixvivan.common.base.BaseActivity
import com.solleren.xiaotu.databinding.ActivityReceiveSuccessBinding

/** Ends a receive: shows how many files arrived; the title's back arrow closes it. */
class ReceiveSuccessActivity : BaseActivity<ActivityReceiveSuccessBinding>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A missing extra shows 0.
        mViewBinding.tvNumber.text = intent.getLongExtra("fileCount", 0).toString()
    }
}
