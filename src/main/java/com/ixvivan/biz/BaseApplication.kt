package com.ixvivan.biz

import android.app.Application
import com.ixvivan.common.utils.SpUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin, loads the modules, and runs [onAfterAgreePolicy] once the user has agreed to the
 * privacy policy: at start when agreed before, else when [agreePolicy] is called.
 */
abstract class BaseApplication : Application() {
    private val scope = MainScope()

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin { androidContext(this@BaseApplication) }
        loadModules()
        if (isPolicyAgreed()) scope.launch { onAfterAgreePolicy() }
    }

    /** Loads the Koin modules; the framework has none of its own. */
    open fun loadModules() {}

    /** Work that may only run after the privacy policy is agreed. */
    open suspend fun onAfterAgreePolicy() {}

    fun isPolicyAgreed(): Boolean = SpUtils.getInstance().getBoolean(KEY_POLICY_AGREED, false)

    /** Remembers the agreement and runs [onAfterAgreePolicy]; the job ends when it has run. */
    fun agreePolicy(): Job {
        SpUtils.getInstance().putBoolean(KEY_POLICY_AGREED, true)
        return scope.launch { onAfterAgreePolicy() }
    }

    companion object {
        const val KEY_POLICY_AGREED = "policy_agreed"
        lateinit var instance: BaseApplication
    }
}
