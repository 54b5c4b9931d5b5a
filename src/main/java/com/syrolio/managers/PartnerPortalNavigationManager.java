/*
 * Refreshes the upcoming appointments, then opens the main screen on the ui scheduler. It adds the
 * actionGetStarted extra only when the refreshed list is null or empty. Each subscription is held
 * in one shared CompositeDisposable. A lifecycle callback registered on the application ties it to
 * the calling activity and removes it when that activity is destroyed.
 */
package com.syrolio.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaAppointment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Where a partner-portal user goes once the terms are accepted: a user who already has a booked
 * appointment lands on the main screen with it; one who has none yet starts with Get Started.
 */
public class PartnerPortalNavigationManager {

    private final AppointmentsManagerContract appointmentsManager;
    private final SchedulerProvider schedulerProvider;
    /**
     * Shared by every call, so openMain clearing it also disposes any other navigation still
     * waiting on its load.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public PartnerPortalNavigationManager(AppointmentsManagerContract appointmentsManager,
                                          SchedulerProvider schedulerProvider) {
        this.appointmentsManager = appointmentsManager;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Loads the upcoming appointments and opens the main screen, finishing the calling activity.
     * When the list cannot be loaded the main screen opens without Get Started.
     */
    public void checkForBookedAppointmentAndNavigate(Activity activity) {
        // For an empty list, hasBookedAppointment is false, so openMain gets true and adds the
        // extra; a list of one appointment gives false and no extra.
        final Disposable disposable = appointmentsManager.getRefreshedUpcomingAppointments()
                .observeOn(schedulerProvider.ui())
                .subscribe(upcoming -> openMain(activity, !hasBookedAppointment(upcoming)),
                        throwable -> openMain(activity, false));
        disposables.add(disposable);
        disposeOnDestroy(activity, disposable);
    }

    private void disposeOnDestroy(final Activity activity, final Disposable disposable) {
        // One callback per call. It ignores every other activity and unregisters itself once the
        // calling activity is destroyed, so it does not outlive that activity.
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    // CompositeDisposable.remove also disposes the subscription, so a load still
                    // running when the activity is destroyed no longer navigates.
                    disposables.remove(disposable);
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity a) { }

            @Override
            public void onActivityResumed(Activity a) { }

            @Override
            public void onActivityPaused(Activity a) { }

            @Override
            public void onActivityStopped(Activity a) { }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) { }
        });
    }

    private static boolean hasBookedAppointment(List<DcaAppointment> upcoming) {
        return upcoming != null && !upcoming.isEmpty();
    }

    private void openMain(Activity activity, boolean getStarted) {
        // Disposes the finished subscription and empties the container before the screen changes.
        disposables.clear();
        Bundle extras = new Bundle();
        if (getStarted) {
            extras.putString("action", "actionGetStarted");
        }
        NavigationManager.openMainActivityAndAnimate(activity, extras);
    }
}
