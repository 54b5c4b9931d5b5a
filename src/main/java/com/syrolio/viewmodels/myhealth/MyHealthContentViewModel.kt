package com.syrolio.viewmodels.myhealth

import androidx.lifecycle.LiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import javax.inject.Inject

/**
 * Shared state of the My Health content screens: the in-app survey events each screen sends.
 */
open class MyHealthContentViewModel @Inject constructor(
    mutableLiveDataFactory: MutableLiveDataFactory
) : BaseViewModel() {

    protected val _iterateContentFinishedLiveData: SingleLiveEvent<String> =
        mutableLiveDataFactory.createSingleLiveEvent()
    val iterateContentFinishedLiveData: LiveData<String>
        get() = _iterateContentFinishedLiveData

    protected val _iterateContentClosedLiveData: SingleLiveEvent<String> =
        mutableLiveDataFactory.createSingleLiveEvent()
    val iterateContentClosedLiveData: LiveData<String>
        get() = _iterateContentClosedLiveData

    protected val _iterateFakeDoorLiveData: SingleLiveEvent<String> =
        mutableLiveDataFactory.createSingleLiveEvent()
    val iterateFakeDoorLiveData: LiveData<String>
        get() = _iterateFakeDoorLiveData
}
