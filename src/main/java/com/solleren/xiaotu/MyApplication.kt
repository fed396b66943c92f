/*
 * Adds this app's Koin view-model and network modules on top of the base application's modules,
 * and builds the global file-transfer configuration once the user has agreed to the policy.
 */
package com.solleren.xiaotu

import com.solleren.xiaotu.di.AppModule
import com.ixvivan.biz.BaseApplication
import com.ixvivan.transfer.TransferConfig
import org.koin.core.context.loadKoinModules

class MyApplication : BaseApplication() {

    override fun loadModules() {
        super.loadModules()
        loadKoinModules(
            listOf(
                AppModule.viewModule,
                AppModule.netModule
            )
        )
    }

    /**
     * The transfer configuration is only assigned here, after policy consent, replacing whatever
     * TransferConfig.current held before.
     */
    override suspend fun onAfterAgreePolicy() {
        //初始化文件传输的配置信息
        TransferConfig.current = TransferConfig.build {
            port = 42000
            appId = "com.solleren.xiaotu"
            notificationTitle = "文件传输"
            notificationIconRes = R.drawable.ar_notification
            notificationId = 1001
        }
    }
}
