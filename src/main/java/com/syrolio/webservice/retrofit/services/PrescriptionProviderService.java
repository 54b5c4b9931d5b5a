/*
 * Each order call is a Completable POST whose body the Retrofit converter serializes; success is a
 * 2xx answer, and any other status errors with an HttpException.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.usecase.prescriptions.ElectronicDeliveryOrderState;
import com.syrolio.usecase.prescriptions.InternationalDeliveryOrderState;
import com.syrolio.webservice.entities.DcaPharmacy;
import com.syrolio.webservice.entities.DcaUKDeliveryPrescriptionFeedback;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Prescription providers of the pharmacy flow: the pharmacies near a postcode and the ways a
 * prescription is fulfilled.
 */
public interface PrescriptionProviderService {

    /**
     * The postcode travels as a URL-encoded query parameter; a space, for instance, becomes %20.
     */
    @GET("patient/prescription/pharmacies")
    Single<List<DcaPharmacy>> getPharmacies(@Query("postcode") String postcode);

    @POST("patient/prescription/delivery")
    Completable postUkOrder(@Body DcaUKDeliveryPrescriptionFeedback order);

    /**
     * The international order has its own body type, nested in InternationalDeliveryOrderState.
     */
    @POST("patient/prescription/internationalDelivery")
    Completable postInternationalOrder(@Body InternationalDeliveryOrderState.InternationalOrder order);

    @POST("patient/prescription/electronicPrescription")
    Completable postElectronicOrder(@Body ElectronicDeliveryOrderState.PharmacyOrder order);

    /**
     * Takes the same PharmacyOrder body as postElectronicOrder; only the fax path differs.
     */
    @POST("patient/prescription/fax")
    Completable postFaxOrder(@Body ElectronicDeliveryOrderState.PharmacyOrder order);
}
