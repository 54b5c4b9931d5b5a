/*
 * Answers partner-portal onboarding questions using four injected collaborators and no other
 * state. Terms acceptance and profile completion are read synchronously from the token manager.
 * The booked-appointment check and terms acceptance return Rx streams built on the appointments
 * repository and the terms service. Both streams deliver their results on the UI scheduler from
 * the scheduler provider.
 */
package com.syrolio.managers;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.repository.CachedAppointmentsRepository;
import com.syrolio.webservice.retrofit.services.TermsAndConditionsService;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class PartnerPortalManager implements PartnerPortalManagerContract {

    private final TokenManager tokenManager;
    private final CachedAppointmentsRepository appointmentsRepository;
    private final TermsAndConditionsService termsAndConditionsService;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public PartnerPortalManager(TokenManager tokenManager, CachedAppointmentsRepository appointmentsRepository,
                                TermsAndConditionsService termsAndConditionsService, SchedulerProvider schedulerProvider) {
        this.tokenManager = tokenManager;
        this.appointmentsRepository = appointmentsRepository;
        this.termsAndConditionsService = termsAndConditionsService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public boolean getIfUserAcceptedTermsAndConditions() {
        return tokenManager.acceptedAnyTermsAndConditions();
    }

    @Override
    public boolean getIfUserCompletedProfile() {
        // Only an exact status of 7 counts as completed, so any other value returns false, higher
        // ones included. getCompleteProfileStatusInt returns the raw value.
        return tokenManager.getProfileCompletionStatus() == 7;
    }

    @Override
    public int getCompleteProfileStatusInt() {
        return tokenManager.getProfileCompletionStatus();
    }

    @Override
    public Single<Boolean> getIfUserHasBookedAppointment() {
        // The mapping runs on whatever thread the repository emits on. observeOn only moves the
        // mapped Boolean, or an error, onto the UI scheduler for subscribers.
        return appointmentsRepository.getUpcomingAppointments()
                .map(new ResultMappingFunction(20))
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable acceptTermsAndConditionsAndUKJurisdiction() {
        // Nothing is sent until subscribed. Completion or failure then arrives on the UI
        // scheduler.
        return termsAndConditionsService.acceptTermsAndConditionsAndUKJurisdiction()
                .observeOn(schedulerProvider.ui());
    }
}
