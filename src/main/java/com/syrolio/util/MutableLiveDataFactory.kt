package com.syrolio.util

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * Creates the LiveData holders of the view models, so tests can hand in their own.
 */
class MutableLiveDataFactory @Inject constructor() {

    fun <T> create(): MutableLiveData<T> = MutableLiveData()

    fun <T> create(initialValue: T): MutableLiveData<T> = MutableLiveData(initialValue)

    fun <T> createSingleLiveEvent(): SingleLiveEvent<T> = SingleLiveEvent()

    fun <T> createSingleLiveEvent(initialValue: T): SingleLiveEvent<T> = SingleLiveEvent(initialValue)

    /**
     * The class only fixes the value type; the event starts empty.
     */
    @Suppress("UNUSED_PARAMETER")
    fun <T> createSingleLiveEvent(type: Class<T>): SingleLiveEvent<T> = SingleLiveEvent()
}
