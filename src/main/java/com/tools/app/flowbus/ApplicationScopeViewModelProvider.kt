package com.tools.app.flowbus

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.tools.app.AppGlobals

object ApplicationScopeViewModelProvider : ViewModelStoreOwner {
    private val viewModelStore = ViewModelStore()
    private val applicationProvider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppGlobals.getAppContext().applicationContext as Application))
    }

    private fun getApplicationProvider() = applicationProvider

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return getApplicationProvider().get(modelClass)
    }

    override fun getViewModelStore() = viewModelStore
}
