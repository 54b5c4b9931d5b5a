/*
 * Drives the prescription fulfilment choice screen: each user choice adds its flags to a shared
 * argument Bundle and posts a navigation function that the observer runs against its
 * NavController. The delivery and international options share one destination and differ only in
 * the isUKDelivery flag. The pharmacy search shows loading, fetches pharmacies for a search code,
 * then navigates to the pharmacy list or shows an error. init must be called before any click
 * handler.
 */
package com.syrolio.features.quickconsult.fulfilment.ui

import android.os.Bundle
import androidx.navigation.NavController
import com.syrolio.R
import com.syrolio.amplitude.quickconsult.record.QuickConsultRecordEventFacade
import com.syrolio.analytics.braze.BrazeManager
import com.syrolio.analytics.braze.events.NoPropertyBrazeEventBuilder
import com.syrolio.base.BaseViewModel
import com.syrolio.managers.PharmaciesManager
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import com.syrolio.webservice.entities.DcaPharmacy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PrescriptionFulfilmentChoiceViewModel @Inject constructor(
        liveDataFactory: MutableLiveDataFactory,
        private val pharmaciesManager: PharmaciesManager,
        private val disposables: CompositeDisposable,
        private val brazeManager: BrazeManager,
        private val quickConsultRecordEventFacade: QuickConsultRecordEventFacade,
        private val prescriptionsEventBuilder: NoPropertyBrazeEventBuilder): BaseViewModel() {

    /**
     * Navigation is posted as a function of NavController, so the view model never holds a
     * NavController.
     */
    val navigationLiveData: SingleLiveEvent<(NavController) -> Any> = liveDataFactory.createSingleLiveEvent()
    /**
     * Every destination receives this same Bundle, changed in place, so keys set by an earlier
     * choice stay in it for later ones.
     */
    private lateinit var initialArguments: Bundle

    fun continueButtonClickedWhenDeliverToAnAddressButtonClicked() {
        // The value true here, and false in the international handler, is the only difference
        // between the two routes to the delivery fragment.
        initialArguments.putBoolean("isUKDelivery", true)
        navigationLiveData.setValue {
            it.navigate(
                R.id.action_prescriptionFulfilmentTypeFragment_to_prescriptionsDeliveryFragment, initialArguments)
        }
    }

    fun continueButtonClickedWhenEPrescriptionButtonSelected(findPharmacyHeaderText: String) {
        initialArguments.putString("findNearbyPharmacy", findPharmacyHeaderText)
        navigationLiveData.setValue {
            it.navigate(R.id.action_prescriptionFulfilmentTypeFragment_to_postcodeSearchFragment,
                    initialArguments)
        }
    }

    fun continueButtonClickedWhenInternationalCollectionButtonSelected() {
        initialArguments.putBoolean("isUKDelivery", false)
        navigationLiveData.setValue {
            it.navigate(
                R.id.action_prescriptionFulfilmentTypeFragment_to_prescriptionsDeliveryFragment, initialArguments)
        }
    }

    fun getPharmaciesList(searchCode: String, selectedPharmacy: DcaPharmacy) {
        // Loading is set before the request, and each callback ends it, with stateIdle on success
        // or stateError on failure.
        stateLoading()
        pharmaciesManager.getAllPharmacies(searchCode)
                .subscribe(
                        {
                            navigationLiveData.setValue {
                                it.navigate(
                                    R.id.action_prescriptionFulfilmentTypeFragment_to_prescriptionPharmacyListFragment, initialArguments)
                            }
                            stateIdle()
                        }, {
                    stateError()
                })
                .let {
                    // Adding the subscription here lets onCleared cancel a request that is still
                    // running.
                    disposables.add(it)
                }
    }

    fun linkForMoreInformationClicked() {
        val linkForMoreInformationNavigation: (NavController) -> Unit = { navController ->
            navController.navigate(R.id.action_prescriptionFulfilmentTypeFragment_to_prescriptionFulfilmentInformationFragment)
        }
        navigationLiveData.value = linkForMoreInformationNavigation
        // Unlike the other handlers, the help link passes no arguments and also reports a Braze
        // event.
        brazeManager.sendEvent(prescriptionsEventBuilder
                .eventName("prescriptions - displayed help")
                .build())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * This sets the lateinit Bundle; calling any handler first throws
     * UninitializedPropertyAccessException.
     */
    fun init(initialArguments: Bundle) {
        this.initialArguments = initialArguments
    }

    companion object {
        val TAG = PrescriptionFulfilmentChoiceViewModel::class.java.name
    }
}
