/*
 * Relays UI events to the main activity through five private event streams, each exposed read-only
 * as LiveData and fired by a matching post function. Posting uses postValue, so callers may fire
 * from any thread and observers get the Unit signal on the main thread.
 */
package com.syrolio.viewmodels.navigation

import androidx.lifecycle.LiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Main Activity View Model
 * - activity view can communicate with this view model for UI events
 */
@Singleton
class MainActivityViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory
) : BaseViewModel() {

    companion object {
        @JvmStatic
        val TAG: String = MainActivityViewModel::class.java.name
    }

    /**
     * Every stream comes from the injected factory, so the event type it produces is decided
     * there.
     */
    private val _loadData = liveDataFactory.createSingleLiveEvent<Unit>()
    val loadData: LiveData<Unit> = _loadData
    fun postLoadData() = _loadData.postValue(Unit)

    private val _dataLoaded = liveDataFactory.createSingleLiveEvent<Unit>()
    val dataLoaded: LiveData<Unit> = _dataLoaded
    fun postDataLoaded() = _dataLoaded.postValue(Unit)

    private val _setupFloatingButtonAppointments = liveDataFactory.createSingleLiveEvent<Unit>()
    val setupFloatingButtonAppointments: LiveData<Unit> = _setupFloatingButtonAppointments
    fun postSetupFloatingButtonAppointments() = _setupFloatingButtonAppointments.postValue(Unit)

    private val _setupFloatingButtonUploads = liveDataFactory.createSingleLiveEvent<Unit>()
    val setupFloatingButtonUploads: LiveData<Unit> = _setupFloatingButtonUploads
    fun postSetupFloatingButtonUploads() = _setupFloatingButtonUploads.postValue(Unit)

    private val _openBookingJourney = liveDataFactory.createSingleLiveEvent<Unit>()
    val openBookingJourney: LiveData<Unit> = _openBookingJourney
    fun postOpenBookingJourney() = _openBookingJourney.postValue(Unit)
}
