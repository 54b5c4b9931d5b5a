/*
 * Prepares and submits a UK home-delivery prescription order. publishViewData lets the parent
 * state publish its shared data first. It then builds a DcaUKDeliveryPrescriptionFeedback from the
 * address, the prescription and a contact number, stores it in the inherited order field, fills
 * the delivery text holders, sends a fulfilment-type event and publishes the UK delivery section
 * visibility. makeApiCall posts whatever order is stored when it runs, so publishViewData has to
 * run first for the request to carry the chosen address.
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
import com.syrolio.webservice.entities.DcaUKDeliveryPrescriptionFeedback;

import io.reactivex.Completable;

public class UkDeliveryOrderState extends DeliveryOrderState<DcaUKDeliveryPrescriptionFeedback> {

    public UkDeliveryOrderState(PharmaciesManagerContract pharmaciesManager,
                                Context appContext,
                                TextViewHelperFacade textViewHelperFacade,
                                AmplitudeManager amplitudeManager,
                                PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentTrackingServiceEventBuilder,
                                RxEventBus eventBus,
                                BrazeManager brazeManager) {
        super(pharmaciesManager,
                appContext,
                textViewHelperFacade,
                amplitudeManager,
                prescriptionsFulfilmentTrackingServiceEventBuilder,
                eventBus,
                brazeManager);
    }


    @Override
    public Completable makeApiCall(PharmaciesManagerContract pharmaciesManagerContract) {
        // Returns the Completable from postUkOrder without subscribing to it. The order is read
        // when this method is called, not when the Completable is later subscribed.
        return pharmaciesManagerContract.postUkOrder(order);
    }


    @Override
    public void publishViewData(DcaAddress address,
                                DcaPharmacy pharmacy,
                                DcaPrescription prescription,
                                CountriesManagerContract countriesManagerContract,
                                @Nullable final DcaContactNumber contactNumber) {
        // The parent runs first, so any holder it also sets is overwritten by the UK values
        // written below.
        super.publishViewData(address, pharmacy, prescription, countriesManagerContract, contactNumber);

        DcaContactNumber contactNumberToUse = contactNumber;
        // If no contact number is given, one is built from the address, using its phone number
        // and, as the international code, the address's country id.
        if (contactNumberToUse == null) {
            contactNumberToUse = new DcaContactNumber();
            contactNumberToUse.setPhoneNumber(address.getPhoneNumber());
            contactNumberToUse.setInternationalCode(address.getCountryId());
        }

        final DcaUKDeliveryPrescriptionFeedback order = new DcaUKDeliveryPrescriptionFeedback();
        order.setContactNumber(contactNumberToUse);
        order.setPrescriptionId(prescription.getPrescriptionId());
        order.setDeliveryAddress(address);

        // This replaces any earlier order, so calling publishViewData again with another address
        // changes what makeApiCall posts.
        this.order = order;

        deliveryButtonTextResId.setValue(R.string.fulfilment_deliver_to_an_address_button_text);
        deliveryTypeTextResId.setValue(R.string.fulfilment_deliver_to_an_address_button_header);
        deliveryInfoText.setValue(appContext.getString(R.string.prescriptions_review_order_delivery_info));
        deliveryAddressTitleTextResId.setValue(R.string.prescription_delivery_title);

        // The country name is looked up in the countries cache by the address's country id and
        // passed as returned into getFullAddressWithCountry.
        final String countryName = countriesManagerContract.getCountryNameByIdFromCache(address.getCountryId());
        deliveryAddressText.setValue(address.getFullAddressWithCountry(countryName));

        sendFulfilmentTypeEvent("delivery");

        publishViewVisibility(SectionVisibilityState.deliveryUk());
    }
}
