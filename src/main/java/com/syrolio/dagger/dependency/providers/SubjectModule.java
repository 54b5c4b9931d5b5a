package com.syrolio.dagger.dependency.providers;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.subjects.PublishSubject;

/**
 * The subjects that the SignalR classes publish on.
 */
@Module
public class SubjectModule {

    /**
     * Appointment status changes received from the hub; one stream for the app.
     */
    @Provides
    @Singleton
    @SuppressWarnings("rawtypes")
    public static PublishSubject provideSignalRAppointmentStatusSubject() {
        return PublishSubject.create();
    }

    /**
     * Consultation timer ticks.
     */
    @Provides
    @Singleton
    public static PublishSubject<String> provideTimeSubject() {
        return PublishSubject.create();
    }
}
