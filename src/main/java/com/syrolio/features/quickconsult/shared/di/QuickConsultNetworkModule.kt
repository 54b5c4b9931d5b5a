/*
 * Wires the quick consult feature into Dagger. Abstract @Binds methods point each repository or
 * crash-reporting interface at its concrete class. Companion @Provides methods build singleton
 * Retrofit service proxies from the one shared Retrofit instance. They also build a
 * TreatmentRequestMapper that is handed two functions: one resolves a Uri to a file through
 * FileManager with the injected Context, and one turns a string into a Uri.
 */
package com.syrolio.features.quickconsult.shared.di

import android.content.Context
import android.net.Uri

import com.syrolio.features.quickconsult.evaluation.EvaluationApiRepository
import com.syrolio.features.quickconsult.evaluation.EvaluationRepo
import com.syrolio.features.quickconsult.evaluation.EvaluationService
import com.syrolio.features.quickconsult.home.data.QuickConsultPdfApiRepository
import com.syrolio.features.quickconsult.home.data.QuickConsultPdfRepository
import com.syrolio.features.quickconsult.home.data.QuickConsultPdfService
import com.syrolio.features.quickconsult.home.data.TreatmentRequestApiRepository
import com.syrolio.features.quickconsult.home.data.TreatmentRequestMapper
import com.syrolio.features.quickconsult.home.data.TreatmentRequestRepository
import com.syrolio.features.quickconsult.home.data.TreatmentRequestsService
import com.syrolio.features.quickconsult.pathways.data.PathwaysService
import com.syrolio.helpers.CrashReportService
import com.syrolio.helpers.DataDogCrashReporter
import com.syrolio.managers.FileManager

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
abstract class QuickConsultNetworkModule {
    /**
     * Every request for CrashReportService receives a DataDogCrashReporter; this binding adds no
     * scope of its own.
     */
    @Binds
    abstract fun provideDataDogCrashReporter(dataDogCrashReporter: DataDogCrashReporter): CrashReportService

    companion object {
        @Provides
        @Singleton
        fun provideTreatmentRequestMapper(
            context: Context
        ): TreatmentRequestMapper {
            // The Uri-to-file lambda captures the injected Context, and since the mapper is a
            // singleton that Context is held as long as the component keeps the mapper.
            return TreatmentRequestMapper(
                { uri: Uri ->
                    FileManager.getFileFromUri(context, uri)
                },
                Uri::parse)
        }

        @Provides
        @Singleton
        fun provideTreatmentRequestService(retrofit: Retrofit): TreatmentRequestsService =
            retrofit.create(TreatmentRequestsService::class.java)

        @Provides
        @Singleton
        fun provideQuickConsultPdfService(retrofit: Retrofit): QuickConsultPdfService =
            retrofit.create(QuickConsultPdfService::class.java)

        @Provides
        @Singleton
        fun provideEvaluationService(retrofit: Retrofit): EvaluationService =
            retrofit.create(EvaluationService::class.java)

        @Provides
        @Singleton
        fun providePathwaysService(retrofit: Retrofit): PathwaysService =
            retrofit.create(PathwaysService::class.java)
    }

    @Binds
    abstract fun provideEvaluationRepo(
        evaluationApiRepository: EvaluationApiRepository
    ): EvaluationRepo

    @Binds
    abstract fun provideTreatmentRequestRepo(
        treatmentRequestApiRepository: TreatmentRequestApiRepository
    ): TreatmentRequestRepository

    @Binds
    abstract fun provideQuickConsultPdfRepository(
        quickConsultPdfApiRepository: QuickConsultPdfApiRepository
    ): QuickConsultPdfRepository
}
