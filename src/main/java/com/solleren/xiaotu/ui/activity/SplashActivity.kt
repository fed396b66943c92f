/*
 * A splash screen that feeds the base class's load-progress LiveData into the progress bar, and
 * starts MainActivity with the builder's extras when the base class calls jumpToMain.
 */
package com.solleren.xiaotu.ui.activity

import android.os.Bundle
import com.solleren.xiaotu.databinding.ActivitySplashBinding
import com.ixvivan.biz.activity.XHSplashActivity
import app.navigation.ActivityIntentBuilder

/**
 * 应用程序启动页
 * 继承XHSplashActivity，提供启动画面展示功能
 */
class SplashActivity : XHSplashActivity<ActivitySplashBinding>() {
    override fun jumpToMain() {
        val intentBuilder = ActivityIntentBuilder(this)
        intentBuilder.start(MainActivity::class.java, intentBuilder.extras)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val binding = mViewBinding
        // With the activity as lifecycle owner, the observer is removed once the activity is
        // destroyed.
        getLoadProgress()
            .observe(this) {
                binding.progressBar.progress = it
            }
    }
}
