package com.ixvivan.common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

sealed class LoadState {
    data class Loading(val message: String) : LoadState()
    object Normal : LoadState()
}

/**
 * View model with a loading state that its screen shows as a loading dialog.
 */
open class BaseViewModel(@JvmField val application: Application) : AndroidViewModel(application) {
    private val state = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> get() = state

    fun setStateLoading(message: String) = state.postValue(LoadState.Loading(message))

    fun setStateNormal() = state.postValue(LoadState.Normal)
}
