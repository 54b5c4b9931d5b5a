/*
 * start sets the loading state, fetches the patient through the user manager and listens on the
 * event bus for the address screen's done event, and both subscriptions are held until onCleared
 * clears them. Each subscription's success and error paths go to PrescriptionsDeliveryConsumer
 * objects. When the patient loads, the home address becomes the delivery address and its full text
 * is shown. A later done event replaces the address and the contact number and shows the new text.
 * Errors set the error state and are posted as Events, and the screen reads the final choice
 * through getDeliveryAddress and getContactNumber.
 */
package com.syrolio.viewmodels.prescriptions;

import android.view.View;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrolio.base.BaseViewModel;
import com.syrolio.fragments.ixsafen.EnterAddressFragment;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.util.Event;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.DcaAddress;
import com.syrolio.webservice.entities.DcaContactNumber;
import com.syrolio.webservice.entities.DcaUser;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Home delivery of a prescription: the delivery address starts as the patient's home address and
 * is replaced by the address entered on the address screen.
 */
public class PrescriptionsDeliveryViewModel extends BaseViewModel {

    private final UserManagerContract userManager;
    private final RxEventBus eventBus;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<DcaUser> user = new MutableLiveData<>();
    private final MutableLiveData<String> deliveryAddressText = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> closeCommand = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> errorCommand = new MutableLiveData<>();

    public final LiveData<DcaUser> userLiveData = user;
    public final LiveData<String> deliveryAddressLiveData = deliveryAddressText;
    public final LiveData<Event<Object>> closeLiveData = closeCommand;
    public final LiveData<Event<Throwable>> errorLiveData = errorCommand;

    /**
     * Null until the patient loads, and handleDeliveryResult relies on it to decide whether to
     * show an address.
     */
    private DcaUser currentUser;
    /** Where the order goes, and the number it gives (null: the address's own phone number). */
    private DcaAddress deliveryAddress;
    private DcaContactNumber contactNumber;

    @Inject
    public PrescriptionsDeliveryViewModel(UserManagerContract userManager, RxEventBus eventBus) {
        this.userManager = userManager;
        this.eventBus = eventBus;
    }

    /**
     * Loads the patient and starts listening for the address screen's done event.
     */
    public void start() {
        stateLoading();
        disposables.add(userManager.fetchUser()
                .subscribe(new PrescriptionsDeliveryConsumer(this, 1), new PrescriptionsDeliveryConsumer(this, 0)));
        disposables.add(eventBus.listen(EnterAddressFragment.OnHomeAddressDonePressedEvent.class)
                .subscribe(new PrescriptionsDeliveryConsumer(this, 3), new PrescriptionsDeliveryConsumer(this, 2)));
    }

    public void onCloseButtonClicked(View view) {
        // Each click wraps a new Object, so every click is a separate close event.
        closeCommand.setValue(new Event<>(new Object()));
    }

    public static void onUserLoaded(PrescriptionsDeliveryViewModel viewModel, DcaUser user) {
        viewModel.currentUser = user;
        viewModel.user.postValue(user);
        // Until an address is entered, delivery goes to the home address and contactNumber stays
        // null.
        viewModel.deliveryAddress = user.toAddress();
        handleDeliveryResult(viewModel, user, user.toAddress().getFullAddress());
    }

    public static void onUserLoadError(PrescriptionsDeliveryViewModel viewModel, Throwable error) {
        viewModel.stateError();
        viewModel.errorCommand.postValue(new Event<>(error));
    }

    public static void onAddressError(PrescriptionsDeliveryViewModel viewModel, Throwable error) {
        viewModel.stateError();
        viewModel.errorCommand.postValue(new Event<>(error));
    }

    public static void onHomeAddressDonePressed(PrescriptionsDeliveryViewModel viewModel, EnterAddressFragment.OnHomeAddressDonePressedEvent event) {
        viewModel.deliveryAddress = event.homeAddress;
        // A done event that arrives before the patient loads still replaces the address and the
        // number, but nothing is shown, and the later user load sets the delivery address back to
        // the home address.
        viewModel.contactNumber = event.contactNumber;
        handleDeliveryResult(viewModel, viewModel.currentUser, event.homeAddress.getFullAddress());
    }

    /**
     * Shows where the prescription goes. The address is shown only once the patient is known.
     */
    public static void handleDeliveryResult(PrescriptionsDeliveryViewModel viewModel, DcaUser user, String addressText) {
        // The loading state also stays on in that case.
        if (user == null) {
            return;
        }
        viewModel.deliveryAddressText.postValue(addressText);
        viewModel.stateIdle();
    }

    /**
     * Pairs a flag with the value emitted beside it.
     */
    public static Object zipWithFlag(Boolean flag, Object value) {
        // Returns an androidx Pair of the two, typed as Object.
        return Pair.create(flag, value);
    }

    public DcaAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public DcaContactNumber getContactNumber() {
        return contactNumber;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
