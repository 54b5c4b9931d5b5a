package com.syrolio.helpers.facades

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Inject

/**
 * Gets a view model scoped to owner (the fragment, or its activity to share it between fragments).
 */
class ViewModelProviderHelper @Inject constructor() {

    fun <T : ViewModel> get(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
        ViewModelProvider(owner, factory)[modelClass]
}
