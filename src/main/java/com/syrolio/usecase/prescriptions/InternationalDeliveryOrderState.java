/*
 * Holds the order for posting medicines abroad, and submits it. publishViewData runs the base
 * class's publishing, then stores the prescription id, the address and the contact number in an
 * InternationalOrder. It sets the button, type, info and address-title texts, and shows the full
 * address with the country name read from the countries cache. It then logs the "international"
 * fulfilment type and shows the international delivery section. makeApiCall posts whatever order
 * the latest publishViewData call built, so that call must come first.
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
 * Posting the medicines to an address outside the UK.
 */
public class InternationalDeliveryOrderState extends DeliveryOrderState<InternationalDeliveryOrderState.InternationalOrder> {

    /** Body of an international delivery order. */
    public static class InternationalOrder {
        /**
         * Read from the prescription in publishViewData.
         */
        private final String prescriptionId;
        /**
         * The address object passed to publishViewData, stored as given. The same address also
         * supplies the displayed text.
         */
        private final DcaAddress deliveryAddress;
        private final DcaContactNumber contactNumber;

        public InternationalOrder(String prescriptionId, DcaAddress deliveryAddress, DcaContactNumber contactNumber) {
            this.prescriptionId = prescriptionId;
            this.deliveryAddress = deliveryAddress;
            this.contactNumber = contactNumber;
        }

        public String getPrescriptionId() { return prescriptionId; }
        public DcaAddress getDeliveryAddress() { return deliveryAddress; }
        public DcaContactNumber getContactNumber() { return contactNumber; }
    }

    public InternationalDeliveryOrderState(PharmaciesManagerContract pharmaciesManager,
                                           Context appContext,
                                           TextViewHelperFacade textViewHelperFacade,
                                           AmplitudeManager amplitudeManager,
                                           PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentTrackingServiceEventBuilder,
                                           RxEventBus eventBus,
                                           BrazeManager brazeManager) {
        super(pharmaciesManager, appContext, textViewHelperFacade, amplitudeManager,
                prescriptionsFulfilmentTrackingServiceEventBuilder, eventBus, brazeManager);
    }

    @Override
    public Completable makeApiCall(PharmaciesManagerContract pharmaciesManagerContract) {
        // There is a single endpoint for this state, with no branching on the order's contents.
        return pharmaciesManagerContract.postInternationalOrder(order);
    }

    @Override
    public void publishViewData(DcaAddress address,
                                DcaPharmacy pharmacy,
                                DcaPrescription prescription,
                                CountriesManagerContract countriesManagerContract,
                                @Nullable DcaContactNumber contactNumber) {
        // The base class publishes first, so the values set below take effect over it.
        super.publishViewData(address, pharmacy, prescription, countriesManagerContract, contactNumber);

        // Rebuilt on each call; the address is dereferenced further down, so it must not be null.
        order = new InternationalOrder(prescription.getPrescriptionId(), address, contactNumber);

        deliveryButtonTextResId.setValue(R.string.fulfilment_international_collection_button_header);
        deliveryTypeTextResId.setValue(R.string.fulfilment_international_collection_button_header);
        deliveryInfoText.setValue(appContext.getString(R.string.prescriptions_phone_footer_note_international_delivery));
        // Only this state sets an address title; the electronic pharmacy state leaves it alone.
        deliveryAddressTitleTextResId.setValue(R.string.prescription_delivery_title);

        // The country id on the address is turned into a name from the cached country list, so the
        // text depends on what that cache holds. The name then goes to getFullAddressWithCountry.
        final String countryName = countriesManagerContract.getCountryNameByIdFromCache(address.getCountryId());
        deliveryAddressText.setValue(address.getFullAddressWithCountry(countryName));

        sendFulfilmentTypeEvent("international");

        // Published last, once every text for the international section is in place.
        publishViewVisibility(SectionVisibilityState.deliveryInternational());
    }
}
