/*
 * Keeps one process-wide ViewModelStore, so getViewModel returns the same instance per class to
 * every caller.
 */
package com.tools.app.flowbus

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.tools.app.AppGlobals

object ApplicationScopeViewModelProvider : ViewModelStoreOwner {
    private val viewModelStore = ViewModelStore()
    /**
     * Built lazily, so AppGlobals.appContext is read only on the first getViewModel call and must
     * be set by then.
     */
    private val provider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppGlobals.appContext.applicationContext as Application))
    }

    private fun getApplicationProvider() = provider

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return getApplicationProvider().get(modelClass)
    }

    /**
     * Nothing here clears this store, so its ViewModels outlive any single screen.
     */
    override fun getViewModelStore() = viewModelStore
}
