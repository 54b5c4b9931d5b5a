/*
 * Loads health categories from HealthCategoriesApiRepository on the IO context and exposes them as
 * LiveData, setting BaseViewModel's loading, idle and error states around the request. onInit sets
 * loading, fetches in a coroutine, posts the list and then goes back to idle. An exception thrown
 * in that coroutine goes to exceptionHandler, which sets the error state instead.
 */
package com.syrolio.features.booking.healthcategory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.healthcategory.data.HealthCategoriesApiRepository
import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HealthCategoriesViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val healthCategoriesApiRepository: HealthCategoriesApiRepository
) : BaseViewModel() {

    private val _healthCategories: MutableLiveData<List<HealthCategorySchema>> = liveDataFactory.create()
    /**
     * The same MutableLiveData object as the backing field, so observers receive whatever onInit
     * posts.
     */
    val healthCategories: MutableLiveData<List<HealthCategorySchema>> = _healthCategories

    fun onInit(journeyType: String? = null) {
        stateLoading()
        viewModelScope.launch(coroutineContextProvider.IO + exceptionHandler) {
            val healthCategories = healthCategoriesApiRepository.getCategories(journeyType)
            // Uses postValue because this runs on the IO context. stateIdle is reached only if
            // getCategories returns without throwing.
            _healthCategories.postValue(healthCategories)

            stateIdle()
        }
    }

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception itself is dropped. Only the error state is set, and the categories
            // keep their previous value.
            stateError()
        }
    }


}
