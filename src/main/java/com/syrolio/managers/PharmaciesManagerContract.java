/*
 * Declares one order submission per fulfilment way. Each returns a Completable, so callers learn
 * only whether the call succeeded or failed, never a result value.
 */
package com.syrolio.managers;

import com.syrolio.usecase.prescriptions.ElectronicDeliveryOrderState;
import com.syrolio.usecase.prescriptions.InternationalDeliveryOrderState;
import com.syrolio.webservice.entities.DcaUKDeliveryPrescriptionFeedback;

import io.reactivex.Completable;

/**
 * Places a prescription order in one of the fulfilment ways.
 */
public interface PharmaciesManagerContract {

    Completable postUkOrder(DcaUKDeliveryPrescriptionFeedback order);

    Completable postInternationalOrder(InternationalDeliveryOrderState.InternationalOrder order);

    Completable postElectronicOrder(ElectronicDeliveryOrderState.PharmacyOrder order);

    Completable postFaxOrder(ElectronicDeliveryOrderState.PharmacyOrder order);
}
