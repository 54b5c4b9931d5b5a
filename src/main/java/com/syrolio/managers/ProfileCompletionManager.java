package com.syrolio.managers;

import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaContactDetails;
import com.syrolio.webservice.entities.DcaGpDetails;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.services.ProfileCompletionService;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Profile completion through ProfileCompletionService. The token carries the completion state, so
 * it is refreshed after a step is saved.
 */
@Singleton
public class ProfileCompletionManager implements ProfileCompletionManagerContract {

    private final TokenManager tokenManager;
    private final ProfileCompletionService profileCompletionService;
    private final NetworkListener listener;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public ProfileCompletionManager(TokenManager tokenManager,
                                    ProfileCompletionService profileCompletionService,
                                    NetworkListener listener,
                                    SchedulerProvider schedulerProvider) {
        this.tokenManager = tokenManager;
        this.profileCompletionService = profileCompletionService;
        this.listener = listener;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Single<DcaProfileCompletionStatus> fetchProfileCompletionStatus() {
        return profileCompletionService.getProfileCompletionStatus()
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Saves the contact details, then refreshes and stores the token; completes after both.
     */
    @Override
    public Completable completeContactDetails(DcaContactDetails contactDetails) {
        return profileCompletionService.putContactDetails(contactDetails)
                .andThen(tokenManager.refreshAndStoreToken())
                .ignoreElement()
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Saves the GP details (a practice, or no registered GP), then refreshes and stores the token.
     */
    @Override
    public Completable completeGpDetails(DcaGpDetails gpDetails) {
        return profileCompletionService.putGpDetails(gpDetails)
                .andThen(tokenManager.refreshAndStoreToken())
                .ignoreElement()
                .observeOn(schedulerProvider.ui());
    }
}
