/*
 * Holds the order shown for sending a prescription to a pharmacy, and submits it. publishViewData
 * runs the base class's publishing, then builds a PharmacyOrder from the prescription and
 * pharmacy, sets the button, type and info texts, logs the fulfilment type and shows the pharmacy
 * section. makeApiCall posts the order built by the latest publishViewData call, so
 * publishViewData must run first. The acceptsElectronicPrescriptions flag, fixed at construction,
 * picks both the endpoint and the logged label.
 */
package com.syrolio.usecase.prescriptions;

import android.content.Context;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.amplitude.PrescriptionsFulfilmentTrackingServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.PharmaciesManagerContract;
import com.syrolio.models.prescription.SectionVisibilityState;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.DcaAddress;
import com.syrolio.webservice.entities.DcaContactNumber;
import com.syrolio.webservice.entities.DcaPharmacy;
import com.syrolio.webservice.entities.DcaPrescription;

import io.reactivex.Completable;

/**
 * Sending the prescription to a chosen pharmacy: electronically when the pharmacy accepts
 * electronic prescriptions, otherwise by fax.
 */
public class ElectronicDeliveryOrderState extends DeliveryOrderState<ElectronicDeliveryOrderState.PharmacyOrder> {

    /** Body of an order sent to a pharmacy. */
    public static class PharmacyOrder {
        /**
         * Taken from the prescription passed to publishViewData; the order never changes after
         * construction.
         */
        private final String prescriptionId;
        /**
         * Taken from the pharmacy's getId, so the order names the pharmacy that was on screen when
         * it was built.
         */
        private final String pharmacyId;

        public PharmacyOrder(String prescriptionId, String pharmacyId) {
            this.prescriptionId = prescriptionId;
            this.pharmacyId = pharmacyId;
        }

        public String getPrescriptionId() { return prescriptionId; }
        public String getPharmacyId() { return pharmacyId; }
    }

    /**
     * Decides two things together: the endpoint used by makeApiCall and the event label
     * "eprescription" or "fax" sent from publishViewData.
     */
    private final boolean acceptsElectronicPrescriptions;

    public ElectronicDeliveryOrderState(PharmaciesManagerContract pharmaciesManager,
                                        Context appContext,
                                        TextViewHelperFacade textViewHelperFacade,
                                        AmplitudeManager amplitudeManager,
                                        PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentTrackingServiceEventBuilder,
                                        boolean acceptsElectronicPrescriptions,
                                        RxEventBus eventBus,
                                        BrazeManager brazeManager) {
        super(pharmaciesManager, appContext, textViewHelperFacade, amplitudeManager,
                prescriptionsFulfilmentTrackingServiceEventBuilder, eventBus, brazeManager);
        this.acceptsElectronicPrescriptions = acceptsElectronicPrescriptions;
    }

    @Override
    public Completable makeApiCall(PharmaciesManagerContract pharmaciesManagerContract) {
        // With the flag true the order goes to postElectronicOrder, otherwise to postFaxOrder. The
        // body is the same PharmacyOrder either way.
        return acceptsElectronicPrescriptions
                ? pharmaciesManagerContract.postElectronicOrder(order)
                : pharmaciesManagerContract.postFaxOrder(order);
    }

    @Override
    public void publishViewData(DcaAddress address,
                                DcaPharmacy pharmacy,
                                DcaPrescription prescription,
                                CountriesManagerContract countriesManagerContract,
                                @Nullable DcaContactNumber contactNumber) {
        // The base class publishes first, then the values below override or add this state's own.
        super.publishViewData(address, pharmacy, prescription, countriesManagerContract, contactNumber);

        // Replaced on every call, so a later call with another pharmacy changes what makeApiCall
        // sends. Both prescription and pharmacy are dereferenced here and must not be null.
        order = new PharmacyOrder(prescription.getPrescriptionId(), pharmacy.getId());

        // The button and the delivery type share one string resource in both fax and electronic
        // cases.
        deliveryButtonTextResId.setValue(R.string.fulfilment_ePrescription_button_header);
        deliveryTypeTextResId.setValue(R.string.fulfilment_ePrescription_button_header);
        deliveryInfoText.setValue(appContext.getString(R.string.fulfilment_ePrescription_button_body));

        // The label mirrors the endpoint choice in makeApiCall, so analytics records the route
        // actually taken.
        sendFulfilmentTypeEvent(acceptsElectronicPrescriptions ? "eprescription" : "fax");

        // Visibility is published after all texts, so the pharmacy section shows with its values
        // already set.
        publishViewVisibility(SectionVisibilityState.pharmacy());
    }
}
