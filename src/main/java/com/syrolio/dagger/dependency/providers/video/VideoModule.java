package com.syrolio.dagger.dependency.providers.video;

import java.util.concurrent.atomic.AtomicBoolean;

import dagger.Module;
import dagger.Provides;

/**
 * The consultation screen's call flags (finishing, camera off, microphone muted, camera cycled), each
 * its own flag starting false.
 */
@Module
public class VideoModule {

    @Provides
    static AtomicBoolean provideFlag() {
        return new AtomicBoolean(false);
    }
}
