/*
 * Base of each fulfilment kind on the order review screen: it holds the LiveData the screen
 * observes and the services used to post and track an order. A subclass overrides publishViewData
 * to build its order and fill the rest of the values, for instance through publishViewVisibility,
 * and implements makeApiCall to post that order. send runs makeApiCall's Completable on the io
 * pool and reports back on the main thread. All values are set with setValue, so publishViewData
 * and publishViewVisibility must run on the main thread, and publishViewData must run before send.
 */
package com.syrolio.usecase.prescriptions;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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
import com.syrolio.webservice.entities.DcaMedication;
import com.syrolio.webservice.entities.DcaPharmacy;
import com.syrolio.webservice.entities.DcaPrescription;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One way of fulfilling a prescription on the order review screen. publishViewData fills the view
 * values and builds the order; send posts the order.
 *
 * @param <T> the order body this kind of fulfilment posts
 */
public abstract class DeliveryOrderState<T> {

    /**
     * Handed to makeApiCall by send.
     */
    protected final PharmaciesManagerContract pharmaciesManager;
    protected final Context appContext;
    protected final TextViewHelperFacade textViewHelperFacade;
    protected final AmplitudeManager amplitudeManager;
    /**
     * One builder reused for every tracking event; sendFulfilmentTypeEvent sets its name and type
     * each time.
     */
    protected final PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentTrackingServiceEventBuilder;
    protected final RxEventBus eventBus;
    protected final BrazeManager brazeManager;

    /** The order built by the last publishViewData; null before it. */
    protected T order;

    /**
     * Screen values start unset, and LiveData calls no observer until a value is set, so views
     * keep their layout defaults before the first publish.
     */
    protected final MutableLiveData<Integer> deliveryButtonTextResId = new MutableLiveData<>();
    protected final MutableLiveData<Integer> deliveryTypeTextResId = new MutableLiveData<>();
    protected final MutableLiveData<Integer> deliveryAddressTitleTextResId = new MutableLiveData<>();
    protected final MutableLiveData<Integer> additionalPrescriptionInfoClickableTextResId = new MutableLiveData<>();
    protected final MutableLiveData<CharSequence> deliveryInfoText = new MutableLiveData<>();
    protected final MutableLiveData<CharSequence> deliveryAddressText = new MutableLiveData<>();
    protected final MutableLiveData<CharSequence> medicationText = new MutableLiveData<>();
    protected final MutableLiveData<CharSequence> pharmacyStoreText = new MutableLiveData<>();
    /**
     * These hold View.VISIBLE or View.GONE, as copied from a SectionVisibilityState by
     * publishViewVisibility.
     */
    protected final MutableLiveData<Integer> deliveryAddressSectionVisibility = new MutableLiveData<>();
    protected final MutableLiveData<Integer> deliveryTypeSectionVisibility = new MutableLiveData<>();
    protected final MutableLiveData<Integer> storeSectionVisibility = new MutableLiveData<>();

    /**
     * Protected, so only subclasses create states, passing the services they use.
     */
    protected DeliveryOrderState(PharmaciesManagerContract pharmaciesManager,
                                 Context appContext,
                                 TextViewHelperFacade textViewHelperFacade,
                                 AmplitudeManager amplitudeManager,
                                 PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentTrackingServiceEventBuilder,
                                 RxEventBus eventBus,
                                 BrazeManager brazeManager) {
        this.pharmaciesManager = pharmaciesManager;
        this.appContext = appContext;
        this.textViewHelperFacade = textViewHelperFacade;
        this.amplitudeManager = amplitudeManager;
        this.prescriptionsFulfilmentTrackingServiceEventBuilder = prescriptionsFulfilmentTrackingServiceEventBuilder;
        this.eventBus = eventBus;
        this.brazeManager = brazeManager;
    }

    /** Posts the order built by publishViewData. */
    public abstract Completable makeApiCall(PharmaciesManagerContract pharmaciesManagerContract);

    /**
     * Fills the values every kind shows: the prescribed medicines and, when there is one, the pharmacy.
     * Subclasses build their order and fill the rest.
     */
    public void publishViewData(DcaAddress address,
                                DcaPharmacy pharmacy,
                                DcaPrescription prescription,
                                CountriesManagerContract countriesManagerContract,
                                @Nullable DcaContactNumber contactNumber) {
        // The base fills only the link text, the medicines and the pharmacy; the button, delivery
        // type, address title, info and address texts are left to subclasses.
        additionalPrescriptionInfoClickableTextResId.setValue(R.string.fulfilment_link_for_more_information);
        // A null prescription or medicine list gives an empty string here, never null.
        medicationText.setValue(medicationNames(prescription));
        // Without a pharmacy this text keeps whatever it held before; hiding it is the job of the
        // store section visibility.
        if (pharmacy != null) {
            // Two lines, trading name then address; string concatenation prints a null part as
            // null.
            pharmacyStoreText.setValue(pharmacy.getTradingName() + "\n" + pharmacy.getAddress());
        }
    }

    /** Posts the order off the main thread and reports the outcome on it. */
    public Disposable send(Action onComplete, Consumer<? super Throwable> onError) {
        // makeApiCall runs at once on the caller's thread to build the Completable; subscribeOn
        // moves its subscription to the io pool, and observeOn brings onComplete or onError back
        // to the main thread. Disposing the returned Disposable stops both callbacks.
        return makeApiCall(pharmaciesManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onComplete, onError);
    }

    /**
     * The three setValue calls run one after another, so an observer of the first may still see
     * the other two at their old values.
     */
    protected void publishViewVisibility(SectionVisibilityState state) {
        deliveryAddressSectionVisibility.setValue(state.getDeliveryAddressSectionVisibility());
        deliveryTypeSectionVisibility.setValue(state.getDeliveryTypeSectionVisibility());
        storeSectionVisibility.setValue(state.getStoreSectionVisibility());
    }

    /** Records which kind of fulfilment the patient chose. */
    protected void sendFulfilmentTypeEvent(String fulfilmentType) {
        // The event name is the same for every kind; only the fulfilment type string differs.
        amplitudeManager.sendEventToAmplitude(prescriptionsFulfilmentTrackingServiceEventBuilder
                .eventName("patient - prescriptions - displayed review order")
                .fulfilmentType(fulfilmentType)
                .build());
    }

    /**
     * Joins the medicine names one per line: names A and B give A and B on two lines, one medicine
     * gives its name alone, and none gives an empty string. A null name is joined as the text
     * null.
     */
    private static String medicationNames(@Nullable DcaPrescription prescription) {
        List<String> names = new ArrayList<>();
        if (prescription != null && prescription.getPrescriptionMedications() != null) {
            for (DcaMedication medication : prescription.getPrescriptionMedications()) {
                names.add(medication.getName());
            }
        }
        return TextUtils.join("\n", names);
    }

    /**
     * Each getter returns the mutable field typed as LiveData, so the screen can observe but not
     * set it.
     */
    public LiveData<Integer> deliveryButtonTextResId() { return deliveryButtonTextResId; }
    public LiveData<Integer> getDeliveryTypeTextResId() { return deliveryTypeTextResId; }
    public LiveData<Integer> getDeliveryAddressTitleTextResId() { return deliveryAddressTitleTextResId; }
    public LiveData<Integer> getAdditionalPrescriptionInfoClickableTextResId() { return additionalPrescriptionInfoClickableTextResId; }
    public LiveData<CharSequence> getDeliveryInfoText() { return deliveryInfoText; }
    public LiveData<CharSequence> getDeliveryAddressText() { return deliveryAddressText; }
    public LiveData<CharSequence> getMedicationText() { return medicationText; }
    public LiveData<CharSequence> getPharmacyStoreText() { return pharmacyStoreText; }
    public LiveData<Integer> getDeliveryAddressSectionVisibility() { return deliveryAddressSectionVisibility; }
    public LiveData<Integer> getDeliveryTypeSectionVisibility() { return deliveryTypeSectionVisibility; }
    public LiveData<Integer> getStoreSectionVisibility() { return storeSectionVisibility; }
}
