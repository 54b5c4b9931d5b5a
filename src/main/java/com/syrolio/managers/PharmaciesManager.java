/*
 * Fetches pharmacies for a search code, drops nulls, sorts them by distance, flags the nearest and
 * caches the list; it also passes four kinds of prescription order straight to
 * PrescriptionProviderService. Every returned Single or Completable delivers on the UI scheduler.
 * No subscribeOn is applied here, so the network work runs wherever the service's own stream runs.
 * mapPharmacies is static and changes nothing outside its result except the closest flag on the
 * pharmacies it receives.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.usecase.prescriptions.ElectronicDeliveryOrderState;
import com.syrolio.usecase.prescriptions.InternationalDeliveryOrderState;
import com.syrolio.webservice.entities.DcaPharmacy;
import com.syrolio.webservice.entities.DcaUKDeliveryPrescriptionFeedback;
import com.syrolio.webservice.retrofit.services.PrescriptionProviderService;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Pharmacy search and prescription orders through PrescriptionProviderService. The last search
 * result is kept in the cache under "pharmacies" for the pharmacy list screen.
 */
@Singleton
public class PharmaciesManager implements PharmaciesManagerContract {

    static final String PHARMACIES = "pharmacies";

    private final PrescriptionProviderService prescriptionProviderService;
    private final CacheManager cacheManager;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public PharmaciesManager(PrescriptionProviderService prescriptionProviderService,
                             CacheManager cacheManager,
                             SchedulerProvider schedulerProvider) {
        this.prescriptionProviderService = prescriptionProviderService;
        this.cacheManager = cacheManager;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Pharmacies near the postcode, nearest first.
     */
    public Single<List<DcaPharmacy>> getAllPharmacies(String searchCode) {
        // doOnSuccess sits before observeOn, so the cache write runs on the thread the service
        // emits on. An error from the service skips both mapping and caching, so the previously
        // cached list stays in place.
        return prescriptionProviderService.getPharmacies(searchCode)
                .map(PharmaciesManager::mapPharmacies)
                .doOnSuccess(pharmacies -> cacheManager.put(PHARMACIES, pharmacies))
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable postUkOrder(DcaUKDeliveryPrescriptionFeedback order) {
        return prescriptionProviderService.postUkOrder(order).observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable postInternationalOrder(InternationalDeliveryOrderState.InternationalOrder order) {
        return prescriptionProviderService.postInternationalOrder(order).observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable postElectronicOrder(ElectronicDeliveryOrderState.PharmacyOrder order) {
        return prescriptionProviderService.postElectronicOrder(order).observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable postFaxOrder(ElectronicDeliveryOrderState.PharmacyOrder order) {
        return prescriptionProviderService.postFaxOrder(order).observeOn(schedulerProvider.ui());
    }

    /**
     * Drops null entries, sorts by distance and marks the first one as the closest to the user.
     */
    public static List<DcaPharmacy> mapPharmacies(List pharmacies) {
        // A new list is returned in every case, so callers never get null; a null input gives an
        // empty list.
        List<DcaPharmacy> result = new ArrayList<>();
        if (pharmacies == null) {
            return result;
        }
        // The raw List is cast one element at a time, so an element that is not a DcaPharmacy
        // throws ClassCastException here.
        for (Object pharmacy : pharmacies) {
            if (pharmacy != null) {
                result.add((DcaPharmacy) pharmacy);
            }
        }
        // Ascending distance, and the sort is stable, so equal distances keep the server's order.
        // Example: distances 3.2, 0.8 and 1.5 come out as 0.8, 1.5 and 3.2.
        Collections.sort(result, Comparator.comparingDouble(DcaPharmacy::getDistance));
        for (int i = 0; i < result.size(); i++) {
            // Every entry is written, so a flag left true on the same object by an earlier search
            // is reset. Only index 0 gets true, and an empty list flags nothing.
            result.get(i).setClosestToUser(i == 0);
        }
        return result;
    }
}
