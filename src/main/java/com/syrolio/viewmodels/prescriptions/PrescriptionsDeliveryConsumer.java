/*
 * Routes values emitted by an RxJava subscription to one of four static handlers on
 * PrescriptionsDeliveryViewModel, picked by the label fixed at construction. The stored view model
 * is passed along with each value, so this one class can stand in for several subscribe callbacks.
 */
package com.syrolio.viewmodels.prescriptions;

import com.syrolio.fragments.ixsafen.EnterAddressFragment;
import com.syrolio.webservice.entities.DcaUser;

import io.reactivex.functions.Consumer;

/**
 * Forwards an emitted value to the view model handler selected by {@code label}.
 */
public final class PrescriptionsDeliveryConsumer implements Consumer {
    public final int label;
    public final PrescriptionsDeliveryViewModel viewModel;

    public PrescriptionsDeliveryConsumer(PrescriptionsDeliveryViewModel prescriptionsDeliveryViewModel, int label) {
        this.label = label;
        this.viewModel = prescriptionsDeliveryViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Labels 0 and 2 cast the value to Throwable and label 1 casts it to DcaUser. Every other
        // label, negatives included, reaches the home-address handler, and a value of the wrong
        // type throws ClassCastException at the cast.
        switch (this.label) {
            case 0:
                PrescriptionsDeliveryViewModel.onUserLoadError(this.viewModel, (Throwable) obj);
                return;
            case 1:
                PrescriptionsDeliveryViewModel.onUserLoaded(this.viewModel, (DcaUser) obj);
                return;
            case 2:
                PrescriptionsDeliveryViewModel.onAddressError(this.viewModel, (Throwable) obj);
                return;
            default:
                PrescriptionsDeliveryViewModel.onHomeAddressDonePressed(this.viewModel, (EnterAddressFragment.OnHomeAddressDonePressedEvent) obj);
                return;
        }
    }
}
