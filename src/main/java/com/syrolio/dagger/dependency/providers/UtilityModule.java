/*
 * Dagger module for app-wide helpers: a factory created from the application context, the event
 * bus, a media player and its wrapper, a retry counter, and the SignalR hub connection and
 * listener. The factory, bus and counter are singletons for the component. The other provider
 * methods carry no scope, and the player and hub connection are constructed anew for each
 * injection.
 */
package com.syrolio.dagger.dependency.providers;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ixsafen.android.sdk.capture.IxsafenFactory;
import com.syrolio.util.eventbus.RxEventBus;

import com.syrolio.signalr.SignalRLogger;
import com.syrolio.signalr.controller.AppointmentSignalRHubListener;
import com.syrolio.signalr.controller.SignalRHubListener;
import com.syrolio.wrappers.myhealth.MyHealthPlayerWrapper;
import com.syrolio.wrappers.myhealth.PlayerWrapper;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

import microsoft.aspnet.signalr.client.hubs.HubConnection;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilityModule {

    @Provides
    @Singleton
    public static IxsafenFactory provideIxsafenFactory(Context applicationContext) {
        return IxsafenFactory.create(applicationContext);
    }

    /**
     * One bus for the whole app, shared with the code that reaches it through getInstance().
     */
    @Provides
    @Singleton
    public static RxEventBus provideRxEventBus() {
        return RxEventBus.getInstance();
    }

    @Provides
    public static SimpleExoPlayer provideSimpleExoPlayer(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }

    @Provides
    public static PlayerWrapper<SimpleExoPlayer> providePlayerWrapper(MyHealthPlayerWrapper playerWrapper) {
        return playerWrapper;
    }

    /**
     * Counts the SignalR reconnection attempts.
     */
    @Provides
    @Singleton
    public static AtomicInteger provideRetryCounter() {
        // Any AtomicInteger injected without a qualifier from a graph that installs this module is
        // this one object, starting at 0.
        return new AtomicInteger(0);
    }

    /**
     * The app's SignalR hub on the API host.
     */
    @Provides
    public static HubConnection provideHubConnection(SignalRLogger logger) {
        // With useDefaultUrl false, the client keeps this URL as given instead of appending its
        // default hub path.
        return new HubConnection("https://api.telehealth.example/signalr", null, false, logger);
    }

    @Provides
    public static SignalRHubListener provideSignalRHubListener(AppointmentSignalRHubListener listener) {
        return listener;
    }
}
