/*
 * Declares the two Koin modules that MyApplication loads: five view-model factories, each given
 * one dependency resolved through get(), and a network module that currently holds no definitions.
 */
package com.solleren.xiaotu.di

import app.filemanage.AppSelectViewModel
import app.filemanage.SendViewModel
import com.solleren.xiaotu.ui.activity.FileManageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.Tab1ViewModel
import viewmodel.MineViewModel

object AppModule {

    val viewModule = module {
        viewModel { Tab1ViewModel(get()) }
        viewModel { MineViewModel(get()) }
        viewModel { FileManageViewModel(get()) }
        viewModel { AppSelectViewModel(get()) }
        viewModel { SendViewModel(get()) }
    }

    val netModule = module {
    }

}
