package com.syrolio.managers;

import androidx.annotation.Nullable;

import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema;
import com.syrolio.webservice.listeners.RequestListener;

import java.util.List;

/**
 * The health concern categories a booking starts from, kept in the cache once fetched.
 */
public interface HealthConcernsManagerContract extends DcaAsyncTaskContract {

    /**
     * Serves the cached categories, or fetches and caches them. A null listener only fills the
     * cache.
     */
    void getHealthConcerns(@Nullable RequestListener<List<HealthCategorySchema>> listener);
}
