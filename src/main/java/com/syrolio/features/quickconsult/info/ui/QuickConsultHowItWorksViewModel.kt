/*
 * Turns the two taps on the how-it-works screen into navigation requests: each handler posts an
 * Event wrapping a navigation action id to a private MutableLiveData, and the screen reads them
 * through the read-only navigationLiveData.
 */
package com.syrolio.features.quickconsult.info.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory

import javax.inject.Inject

class QuickConsultHowItWorksViewModel @Inject constructor(
    mutableLiveDataFactory: MutableLiveDataFactory,
) : BaseViewModel() {

    private val _navigation: MutableLiveData<Event<Int>> = mutableLiveDataFactory.create<Event<Int>>()
    val navigationLiveData: LiveData<Event<Int>> = _navigation

    fun onExitClicked() {
        // postValue hands the value to the main thread, so if several posts land before it runs,
        // observers see only the last one.
        _navigation.postValue(Event(R.id.action_global_quickConsultHomeFragment))
    }

    fun onGoToFaqClicked() {
        _navigation.postValue(Event(R.id.action_quickConsultHowItWorksFragment_to_quickConsultFaqFragment))
    }
}
