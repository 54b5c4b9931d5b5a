/*
 * Supplies application-wide Dagger bindings: Context resolves to the Application, so
 * LocalBroadcastManager here is built from it, and one Gson is kept per component of the Singleton
 * scope.
 */
package com.syrolio.dagger.dependency.providers;

import android.app.Application;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;

@Module
public abstract class ApplicationModule {

    /**
     * Needs an Application binding in the installing component; any Context request then gets that
     * Application.
     */
    @Binds
    abstract Context bindContext(Application application);

    /**
     * Unscoped: every screen gets its own container and clears it itself.
     */
    @Provides
    static CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    static LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides
    @Singleton
    static Gson provideGson() {
        return new Gson();
    }
}
