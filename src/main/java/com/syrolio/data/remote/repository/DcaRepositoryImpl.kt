/*
 * Serves post-sign-in patient data from the remote services as cold flows and assembles the
 * tracking data for the login manager. On each collection, a getter makes one service call on the
 * IO dispatcher, emits a single domain value and completes; a failed call reaches the collector as
 * an exception. setupAnalytics gathers four results on the IO dispatcher and then hands them on
 * from the caller's context.
 */
package com.syrolio.data.remote.repository

import com.syrolio.analytics.amplitude.AmplitudeService
import com.syrolio.analytics.braze.BrazeService
import com.syrolio.analytics.braze.model.BrazeUserAttributes
import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.data.mappers.PatientActivationStatusMapper
import com.syrolio.domain.model.PatientActivationStatus
import com.syrolio.domain.model.PatientVerificationStatus
import com.syrolio.domain.model.TechnicalSupportInfo
import com.syrolio.domain.repository.DcaRepository
import com.syrolio.managers.LoginManagerContractTemp
import com.syrolio.network.model.TrackingAndBenefitsData
import com.syrolio.network.service.DcaService
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract
import com.syrolio.webservice.retrofit.services.LoginService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Reads the patient state after sign-in from the main API, and sets up analytics for the
 * signed-in patient.
 */
class DcaRepositoryImpl @Inject constructor(
    private val dcaService: DcaService,
    private val loginService: LoginService,
    private val amplitudeService: AmplitudeService,
    private val brazeService: BrazeService,
    private val loginManagerTemp: LoginManagerContractTemp,
    private val loginSharedPreferences: LoginSharedPreferencesContract,
    @Dispatcher(DcaDispatchers.Default) defaultDispatcher: CoroutineDispatcher,
    @Dispatcher(DcaDispatchers.IO) private val ioDispatcher: CoroutineDispatcher
) : DcaRepository {

    /**
     * Built here rather than injected; it gets the Default-qualified dispatcher, while the
     * requests run on ioDispatcher.
     */
    private val activationStatusMapper = PatientActivationStatusMapper(defaultDispatcher)

    override fun getTechnicalSupportInfo(): Flow<TechnicalSupportInfo> = flow {
        val info = dcaService.getTechnicalSupportInfo()
        // A null support text becomes an empty string, so TechnicalSupportInfo always receives
        // non-null text.
        emit(TechnicalSupportInfo(info.technicalIssuesEnabled, info.technicalIssuesText.orEmpty()))
    }.flowOn(ioDispatcher)

    override fun getPatientVerificationStatus(): Flow<PatientVerificationStatus> = flow {
        val status = dcaService.getPatientVerificationStatus()
        emit(PatientVerificationStatus(status.verificationStatus, status.patientNeedsVerification))
    }.flowOn(ioDispatcher)

    override fun getPatientActivationStatus(): Flow<PatientActivationStatus> = flow {
        emit(activationStatusMapper.map(dcaService.getPatientActivationStatus()))
    }.flowOn(ioDispatcher)

    override suspend fun setShouldShowVerificationDialog(shouldShow: Boolean) {
        loginSharedPreferences.setShouldShowVerificationDialog(shouldShow)
    }

    /**
     * Fetches the profile, the plan benefits and the analytics properties, then hands them to the
     * login manager, which identifies the patient and caches the benefits. Missing Braze
     * attributes do not fail the setup.
     */
    override suspend fun setupAnalytics(referenceNumber: String?, planBenefitIds: String?) {
        // The calls below block their thread through blockingFirst and blockingGet, so they run
        // inside withContext on the IO dispatcher. The named arguments are evaluated top to
        // bottom, so the four fetches happen one after another.
        val data = withContext(ioDispatcher) {
            // A null planBenefitIds and an id string that yields no ids both give an empty list,
            // and the plan-benefits request is then skipped in favour of an empty list.
            val ids = planBenefitIds?.let { loginManagerTemp.getPlanBenefitIdArray(it).toList() }.orEmpty()
            TrackingAndBenefitsData(
                user = loginService.user.blockingFirst(),
                planBenefits = if (ids.isEmpty()) emptyList() else dcaService.getPlanBenefits(ids),
                amplitudeUserProperties = amplitudeService.getAmplitudeUserProperties().blockingGet(),
                brazeUserAttributes = brazeService.getBrazeProperties()
                    .onErrorReturn { BrazeUserAttributes.empty() }
                    .blockingGet()
            )
        }
        // Reached only when the user, plan-benefits and analytics-property fetches succeed, since
        // any of them throwing ends the method first; a null referenceNumber is passed as an empty
        // string.
        loginManagerTemp.setupAnalyticsAndUser(referenceNumber.orEmpty(), data)
    }
}
