/*
 * Loads the My Health sections from the use case and pairs each one with the fragment class the
 * factory picks for its type. It then publishes the whole list as one event. Call init once the
 * view model is created. A failure anywhere in the chain sets the error state and posts nothing.
 */
package com.syrolio.viewmodels.myhealth

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import com.syrolio.base.BaseViewModel
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.usecase.myhealth.GetMyHealthSectionsUseCase
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class MyHealthHomeViewModel @Inject constructor(
    private val disposables: CompositeDisposable,
    private val myHealthSectionsUseCase: GetMyHealthSectionsUseCase,
    private val fragmentSectionsFactory: MyHealthFragmentSectionsFactory,
    factory: MutableLiveDataFactory
) : BaseViewModel() {

    /**
     * Holds the complete section list, or no value until loading succeeds.
     */
    private val _sectionData = factory.create<Event<List<FragmentUiBinding>>>()
    val fragmentBinding: LiveData<Event<List<FragmentUiBinding>>> = _sectionData

    fun init() {

        // The subscription is kept in disposables so onCleared can stop it.
        disposables.add(
            myHealthSectionsUseCase.single
                .flatMapObservable {
                    // Splits the single emitted list so each section is mapped on its own.
                    Observable.fromIterable(it)
                }
                .map {
                    // The factory chooses the fragment from the section type alone.
                    FragmentUiBinding(fragmentSectionsFactory.createFragment(it.type), it, "myHealthSection")
                }
                .toList()
                .subscribe(
                    {
                        // postValue is used because the subscription may complete off the main
                        // thread.
                        _sectionData.postValue(Event(it))
                    },
                    { e -> stateError() }
                )
        )
    }

    data class FragmentUiBinding(
        val fragmentClass: Class<out Fragment>,
        val data: MyHealth.Section,
        val key: String
    )

    override fun onCleared() {
        /**
         * clear disposes the pending load, so no value is posted after the view model is gone.
         */
        disposables.clear()
        super.onCleared()
    }
}
