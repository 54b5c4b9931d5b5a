/*
 * Drives the review-order screen for a prescription. start reads the address, prescription,
 * pharmacy and contact number, picks a DeliveryOrderState strategy (electronic when there is no
 * address, UK or international postage otherwise) and records a matching fulfilment label. Most
 * display getters simply hand out that strategy's LiveData. onContinueClicked enters loading and
 * asks the strategy to send; completion logs the label to Amplitude and Braze and fires the
 * continue command, while failures become either a wrong-country message or the error state. The
 * other click handlers only emit one-shot commands for observers.
 */
package com.syrolio.viewmodels.prescriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrolio.R;
import com.syrolio.activities.appointment.MultiEventConsumer;
import com.syrolio.amplitude.FinishedFulfillmentProcessServiceEventBuilder;
import com.syrolio.amplitude.PrescriptionsFulfilmentTrackingServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.base.BaseViewModel;
import com.syrolio.broadcastreceivers.SwitchAction;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.PharmaciesManagerContract;
import com.syrolio.usecase.prescriptions.DeliveryOrderState;
import com.syrolio.usecase.prescriptions.ElectronicDeliveryOrderState;
import com.syrolio.usecase.prescriptions.InternationalDeliveryOrderState;
import com.syrolio.usecase.prescriptions.UkDeliveryOrderState;
import com.syrolio.util.Event;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.util.SingleLiveEvent;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.DcaAddress;
import com.syrolio.webservice.entities.DcaContactNumber;
import com.syrolio.webservice.entities.DcaPharmacy;
import com.syrolio.webservice.entities.DcaPrescription;

import javax.inject.Inject;

import retrofit2.HttpException;

public class PrescriptionsReviewOrderViewModel extends BaseViewModel {

    /**
     * Each click posts a new Event wrapping a fresh Object, so every press yields a distinct
     * value.
     */
    private final MutableLiveData<Event<Object>> onCancelPressedCommand = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> onContinuePressedCommand = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> onPrescriptionInfoPressedCommand = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> onPharmacyStorePressedCommand = new MutableLiveData<>();
    /**
     * Holds a string resource id and is set only when handleError sees HTTP 422.
     */
    private final MutableLiveData<Integer> onWrongSelectedCountryError = new MutableLiveData<>();

    /**
     * Created by setState during start and null before then, so every delegating getter and
     * onContinueClicked require start to have run first.
     */
    private DeliveryOrderState deliveryOrderState;
    private final TextViewHelperFacade textViewHelper;
    private final Context appContext;
    private final PharmaciesManagerContract pharmaciesManager;
    private final AmplitudeManager amplitudeManager;
    private final PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentEventBuilder;
    private final CountriesManagerContract countriesManagerContract;
    private final FinishedFulfillmentProcessServiceEventBuilder finishedFulfillmentProcessEventBuilder;
    /**
     * Set to eprescription, fax, delivery or international alongside the state, and read by
     * onActionComplete when logging completion.
     */
    private String fulfilmentType;

    private final RxEventBus eventBus;
    /**
     * Writable side kept private; it receives the completion event name once the order has been
     * sent.
     */
    private final SingleLiveEvent<String> _iterateLiveData = new SingleLiveEvent<>();
    public final LiveData<String> iterateLiveData = _iterateLiveData;

    private BrazeManager brazeManager;

    /**
     * Only stores the injected collaborators; no delivery state exists until start is called.
     */
    @Inject
    public PrescriptionsReviewOrderViewModel(PharmaciesManagerContract pharmaciesManager, TextViewHelperFacade textViewHelper,
                                             Context appContext, AmplitudeManager amplitudeManager,
                                             PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentEventBuilder,
                                             FinishedFulfillmentProcessServiceEventBuilder finishedFulfillmentProcessEventBuilder,
                                             CountriesManagerContract countriesManagerContract, RxEventBus eventBus, 
                                             BrazeManager brazeManager) {
        this.textViewHelper = textViewHelper;
        this.appContext = appContext;
        this.pharmaciesManager = pharmaciesManager;
        this.amplitudeManager = amplitudeManager;
        this.prescriptionsFulfilmentEventBuilder = prescriptionsFulfilmentEventBuilder;
        this.countriesManagerContract = countriesManagerContract;
        this.finishedFulfillmentProcessEventBuilder = finishedFulfillmentProcessEventBuilder;
        this.eventBus = eventBus;
        this.brazeManager = brazeManager;
    }

    // Entry points used by the callbacks passed to DeliveryOrderState.send
    public static void notifyActionComplete(PrescriptionsReviewOrderViewModel model) {
        model.onActionComplete();
    }

    /**
     * Static bridge that gives code outside the class access to the private handleError.
     */
    public static void notifyError(PrescriptionsReviewOrderViewModel model, Throwable e) {
        model.handleError(e);
    }

    /**
     * True gives UkDeliveryOrderState labelled delivery, false gives
     * InternationalDeliveryOrderState labelled international. The label is written here as a side
     * effect, and the Boolean from setState is auto-unboxed on the call.
     */
    private DeliveryOrderState deliveryPostage(boolean isUKDelivery) {
        if (!isUKDelivery) {
            fulfilmentType = "international";
            return new InternationalDeliveryOrderState(pharmaciesManager, appContext,
                    textViewHelper, amplitudeManager, prescriptionsFulfilmentEventBuilder,
                    eventBus, brazeManager);
        } else {
            fulfilmentType = "delivery";
            return new UkDeliveryOrderState(pharmaciesManager, appContext, textViewHelper,
                    amplitudeManager, prescriptionsFulfilmentEventBuilder, eventBus, brazeManager);
        }
    }

    /**
     * When Guard.isNull reports no address, the electronic state is used, labelled eprescription
     * or fax according to the pharmacy; pharmacy must then be non-null because its method is
     * called. With an address present, deliveryPostage decides instead.
     */
    private void setState(DcaAddress address, DcaPharmacy pharmacy, Boolean isUKDelivery) {
        if (Guard.isNull(address)) {
            if (pharmacy.acceptsElectronicPrescriptions()) {
                fulfilmentType = "eprescription";
            } else {
                fulfilmentType = "fax";
            }
            // Passes the same acceptsElectronicPrescriptions result that chose the label, so the
            // label and the state agree.
            deliveryOrderState = new ElectronicDeliveryOrderState(pharmaciesManager,
                    appContext, textViewHelper, amplitudeManager,
                    prescriptionsFulfilmentEventBuilder, pharmacy.acceptsElectronicPrescriptions(),
                    eventBus, brazeManager);
        } else {
            deliveryOrderState = deliveryPostage(isUKDelivery);
        }
    }

    /**
     * Logs one completion event carrying the fulfilment label to both Amplitude and Braze, then
     * notifies observers.
     */
    private void onActionComplete() {
        amplitudeManager.sendEventToAmplitude(finishedFulfillmentProcessEventBuilder
                .eventName("patient - prescriptions - completed fulfilment")
                .fulfilmentTypeFinished(fulfilmentType)
                .build());

        brazeManager.sendEvent(finishedFulfillmentProcessEventBuilder.
                eventName("patient - prescriptions - completed fulfilment")
                .fulfilmentTypeFinished(fulfilmentType)
                .build());
        _iterateLiveData.postValue("patient - prescriptions - completed fulfilment");
        // setValue must run on the main thread, so this method must too; the postValue above is
        // delivered later, so observers may see the continue command first.
        onContinuePressedCommand.setValue(new Event<>(new Object()));
    }

    /**
     * HTTP 422 is read as a wrong country choice: the message id is posted and the screen goes
     * back to idle. Any other HTTP code, or a non-HTTP failure such as an IO exception, moves to
     * the error state.
     */
    private void handleError(Throwable e) {
        if (e instanceof HttpException) {
            if (((HttpException) e).code() == 422) {
                onWrongSelectedCountryError.postValue(R.string.prescription_wrong_country_selected);
                stateIdle();
            } else {
                stateError();
            }
        } else {
            stateError();
        }
    }

    /**
     * This and the getters below return the current state's own LiveData, so observers bound
     * before a second start call keep the old state's data.
     */
    public LiveData<Integer> getAdditionalPrescriptionInfoClickableTextResId() {
        return deliveryOrderState.getAdditionalPrescriptionInfoClickableTextResId();
    }

    public LiveData<Integer> getDeliveryAddressSectionVisibility() {
        return deliveryOrderState.getDeliveryAddressSectionVisibility();
    }

    public LiveData<CharSequence> getDeliveryAddressText() {
        return deliveryOrderState.getDeliveryAddressText();
    }

    public LiveData<Integer> getDeliveryAddressTitleTextResId() {
        return deliveryOrderState.getDeliveryAddressTitleTextResId();
    }

    public LiveData<Integer> getDeliveryButtonTextResId() {
        return deliveryOrderState.deliveryButtonTextResId();
    }

    public LiveData<CharSequence> getDeliveryInfoText() {
        return deliveryOrderState.getDeliveryInfoText();
    }

    public LiveData<Integer> getDeliveryTypeSectionVisibility() {
        return deliveryOrderState.getDeliveryTypeSectionVisibility();
    }

    public LiveData<Integer> getDeliveryTypeText() {
        return deliveryOrderState.getDeliveryTypeTextResId();
    }

    public LiveData<CharSequence> getMedicationText() {
        return deliveryOrderState.getMedicationText();
    }

    public LiveData<CharSequence> getPharmacyStoreText() {
        return deliveryOrderState.getPharmacyStoreText();
    }

    public LiveData<Integer> getStoreSectionVisibility() {
        return deliveryOrderState.getStoreSectionVisibility();
    }

    public void onCancelClicked(View view) {
        onCancelPressedCommand.setValue(new Event<>(new Object()));
    }

    /**
     * Loading is shown before sending. Each callback object carries this view model plus a fixed
     * selector, 4 or 16, and both are handed to the state's send.
     */
    public void onContinueClicked(View view) {
        stateLoading();
        SwitchAction onComplete = new SwitchAction(this, 4);
        MultiEventConsumer onError = new MultiEventConsumer(this, 16);
        deliveryOrderState.send(onComplete, onError);
    }

    public void onPharmacyClicked(View view) {
        onPharmacyStorePressedCommand.setValue(new Event<>(new Object()));
    }

    public void onPrescriptionAdditionalInfoClicked(View view) {
        onPrescriptionInfoPressedCommand.setValue(new Event<>(new Object()));
    }

    /**
     * Each object is read from the bundle or the intent under its key, while isUKDelivery comes
     * from extras only and is false when absent, which picks the international route whenever an
     * address exists.
     */
    public void start(@NonNull Bundle extras, @NonNull Intent intent) {
        DcaAddress deliveryAddress =
                GetSerializableUtilKt.getSerializableFromIntentOrBundle(extras, intent, "address", DcaAddress.class);
        DcaPrescription prescription =
                GetSerializableUtilKt.getSerializableFromIntentOrBundle(extras, intent, "prescription", DcaPrescription.class);
        DcaPharmacy dcaPharmacy =
                GetSerializableUtilKt.getSerializableFromIntentOrBundle(extras, intent, "pharmacy", DcaPharmacy.class);
        DcaContactNumber contactNumber =
                GetSerializableUtilKt.getSerializableFromIntentOrBundle(extras, intent, "contactNumber", DcaContactNumber.class);

        setState(deliveryAddress, dcaPharmacy, extras.getBoolean("isUKDelivery"));
        // Must follow setState because it is called on the state that setState just created;
        // prescription and contact number are passed on but play no part in choosing the state.
        deliveryOrderState.publishViewData(deliveryAddress, dcaPharmacy, prescription, countriesManagerContract, contactNumber);
    }

    /**
     * Returns the same LiveData as getStoreSectionVisibility.
     */
    public LiveData<Integer> storeSectionVisibility() {
        return deliveryOrderState.getStoreSectionVisibility();
    }

    /**
     * Read-only views of the command streams; only this class can set them.
     */
    public LiveData<Event<Object>> getOnCancelPressedCommand() {
        return onCancelPressedCommand;
    }

    public LiveData<Event<Object>> getOnContinuePressedCommand() {
        return onContinuePressedCommand;
    }

    public LiveData<Event<Object>> getOnPharmacyStorePressedCommand() {
        return onPharmacyStorePressedCommand;
    }

    public LiveData<Event<Object>> getOnPrescriptionInfoPressedCommand() {
        return onPrescriptionInfoPressedCommand;
    }

    /**
     * Emits a resource id rather than text, so observers must resolve it to a string.
     */
    public LiveData<Integer> getOnWrongSelectedCountryError() {
        return onWrongSelectedCountryError;
    }
}
