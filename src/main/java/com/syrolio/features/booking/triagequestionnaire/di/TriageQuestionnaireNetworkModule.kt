/*
 * Dagger module that builds the triage, health concern and health category Retrofit service
 * interfaces from one injected Retrofit instance. Each provider is marked @Singleton, so the
 * component that installs this module creates each service once and reuses it.
 */
package com.syrolio.features.booking.triagequestionnaire.di

import com.syrolio.features.booking.healthcategory.data.HealthCategoriesService
import com.syrolio.features.booking.healthconcern.data.HealthConcernsService
import com.syrolio.features.booking.triagequestionnaire.data.TriageQuestionnaireService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object TriageQuestionnaireNetworkModule {

    @Provides
    @Singleton
    fun provideTriageQuestionnaireService(retrofit: Retrofit): TriageQuestionnaireService {
        // Retrofit generates the interface implementation at runtime from the interface's
        // annotations.
        return retrofit.create(TriageQuestionnaireService::class.java)
    }

    @Provides
    @Singleton
    fun provideHealthConcernsService(retrofit: Retrofit): HealthConcernsService {
        return retrofit.create(HealthConcernsService::class.java)
    }

    @Provides
    @Singleton
    fun provideHealthCategoriesService(retrofit: Retrofit): HealthCategoriesService {
        return retrofit.create(HealthCategoriesService::class.java)
    }
}
