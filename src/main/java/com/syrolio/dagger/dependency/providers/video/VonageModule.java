/*
 * Provides the Rx subjects that carry video connection and stream events, plus a builder created
 * from the given context; none of these providers carries a scope.
 */
package com.syrolio.dagger.dependency.providers.video;

import android.content.Context;

import com.syrolio.util.Optional;
import com.syrolio.video.connection.Connection;
import com.syrolio.video.video.VideoStream;
import com.syrolio.video.vonage.VonageDoctorStream;
import com.syrolio.video.vonage.wrappers.PublisherWrapper;
import com.syrolio.video.vonage.wrappers.SessionWrapper;

import dagger.Module;
import dagger.Provides;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The video adapters' subjects (each adapter gets its own) and the publisher builder.
 */
@Module
public class VonageModule {

    @Provides
    static Subject<Connection<SessionWrapper>> provideConnectionSubject() {
        return PublishSubject.create();
    }

    /**
     * A BehaviorSubject replays its latest value, so a late subscriber still learns the current
     * doctor stream or its absence.
     */
    @Provides
    static Subject<Optional<VonageDoctorStream>> provideDoctorStreamSubject() {
        return BehaviorSubject.create();
    }

    @Provides
    static Subject<VideoStream> provideVideoStreamSubject() {
        return PublishSubject.create();
    }

    /**
     * Declared as BehaviorSubject rather than Subject, this is a separate binding key from the
     * VideoStream one above, and new subscribers receive the last patient stream.
     */
    @Provides
    static BehaviorSubject<VideoStream> providePatientStreamSubject() {
        return BehaviorSubject.create();
    }

    @Provides
    static PublisherWrapper.Builder providePublisherBuilder(Context context) {
        return new PublisherWrapper.Builder(context);
    }
}
