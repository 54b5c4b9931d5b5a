/*
 * Fetches health concerns for a category and patient age on the IO context, publishes them through
 * LiveData, and drives the loading, idle and error states of BaseViewModel. onInit sets loading
 * before the coroutine starts; a thrown exception reaches the handler, which sets error instead of
 * idle.
 */
package com.syrolio.features.booking.healthconcern

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.healthconcern.data.HealthConcernsApiRepository
import com.syrolio.features.booking.healthconcern.data.schema.HealthConcernSchema
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class HealthConcernsViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val healthConcernsApiRepository: HealthConcernsApiRepository,
) : BaseViewModel() {

    private val _healthConcerns: MutableLiveData<List<HealthConcernSchema>> =
        liveDataFactory.create()

    /**
     * This is the same mutable instance as the private field, not a read-only view.
     */
    val healthConcerns: MutableLiveData<List<HealthConcernSchema>> = _healthConcerns

    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        stateError()
    }

    fun onInit(selectedCategoryName: String?, age: Int) {
        stateLoading()

        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {

            // With no category nothing is fetched, any previous list stays, and the state goes
            // straight to idle.
            if (selectedCategoryName != null) {
                // Uses postValue because this runs off the main thread.
                _healthConcerns.postValue(
                    healthConcernsApiRepository.getHealthConcerns(
                        selectedCategoryName,
                        age
                    )
                )
            }

            stateIdle()
        }
    }
}
