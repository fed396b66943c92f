package com.ixvivan.biz.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixvivan.biz.BaseApplication
import com.ixvivan.biz.fragment.WebFragment
import com.ixvivan.biz.util.ConfigManager
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.dialog.BaseDialog
import com.solleren.xiaotu.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import splash.SplashAdController

/**
 * Start screen. On a first start the user must agree to the privacy policy (disagreeing closes
 * the app); then the load progress runs to 100, a splash ad is asked for, and [jumpToMain] opens
 * the main screen once the ad has closed or none came.
 */
abstract class XHSplashActivity<VB : ViewBinding> : BaseActivity<VB>() {
    private val loadProgress = MutableLiveData(0)

    fun getLoadProgress(): LiveData<Int> = loadProgress

    abstract fun jumpToMain()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val app = BaseApplication.instance
        if (app.isPolicyAgreed()) load(null) else showPolicyDialog(app)
    }

    private fun showPolicyDialog(app: BaseApplication) {
        val view = layoutInflater.inflate(R.layout.dialog_privacy_agree, null)
        view.findViewById<TextView>(R.id.tv_content)!!.apply {
            text = SpannableString(text).apply {
                linkPage(this, getString(R.string.privacy_user_agreement), ConfigManager.config.userAgreement)
                linkPage(this, getString(R.string.privacy_policy), ConfigManager.config.privacyPolicy)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
        val dialog = BaseDialog(this)
        dialog.setCancelable(false)
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            dialog.dismiss()
            load(app.agreePolicy())
        }
        dialog.showWith(view, 0.85f, 10f)
    }

    /** Makes each "《[title]》" in [text] open the page at [url]. */
    private fun linkPage(text: SpannableString, title: String, url: String) {
        val start = text.indexOf("《$title》")
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = WebFragment.start(this@XHSplashActivity, url, title)
        }, start, start + title.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Waits for the work after agreement, if any, then runs the progress and opens the main screen. */
    private fun load(afterAgree: Job?) {
        lifecycleScope.launch {
            afterAgree?.join()
            for (progress in 0..100 step 5) {
                loadProgress.value = progress
                delay(STEP_MS)
            }
            val adContainer = findViewById<ViewGroup>(R.id.splash_ad_container)!!
            SplashAdController.request(this@XHSplashActivity, adContainer) {
                jumpToMain()
                finish()
            }
        }
    }

    private companion object {
        const val STEP_MS = 75L
    }
}
