/*
 * Application entry point that builds the dependency graph, then in onCreate sets up process-wide
 * services in a fixed order. The steps are logging, the static context, Branch, the Rx error
 * handler, the authenticator shared with BaseRequest, a process lifecycle observer, a connectivity
 * receiver, activity lifecycle callbacks, the stored app version and finally Datadog RUM and
 * tracing. The injected fields can be used only after super.onCreate(), which performs the
 * injection. The connectivity receiver registered there is kept in a field so onTerminate can
 * unregister that same instance.
 */
package com.syrolio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.datadog.android.Datadog;
import com.datadog.android.DatadogSite;
import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.event.EventMapper;
import com.datadog.android.privacy.TrackingConsent;
import com.datadog.android.rum.Rum;
import com.datadog.android.rum.RumConfiguration;
import com.datadog.android.rum.model.ActionEvent;
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy;
import com.datadog.android.trace.Trace;
import com.datadog.android.trace.TraceConfiguration;
import com.syrolio.activities.authentication.CreateAccountActivity;
import com.syrolio.analytics.braze.BrazeLifecycleListener;
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor;
import com.syrolio.auth.lock.ui.LockActivity;
import com.syrolio.auth.login.ui.LoginActivity;
import com.syrolio.broadcastreceivers.NetworkConnectionReceiver;
import com.syrolio.dagger.dependency.components.DaggerProductionAppComponent;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.managers.SharedPrefManagerContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.util.RxErrorHandler;
import com.syrolio.util.TimberUtils;
import com.syrolio.webservice.base.BaseRequest;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import io.branch.referral.Branch;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Authenticator;

public class DcaApplication extends DaggerApplication {

    public static final String TAG = DcaApplication.class.getSimpleName();
    /**
     * Kept so onTerminate unregisters the exact instance registered in onCreate; it is null until
     * onCreate runs.
     */
    private BroadcastReceiver networkConnectionReceiver;
    /**
     * Holds the application context, not an activity, so it lives as long as the process; it stays
     * null until onCreate assigns it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    @Inject
    LoginManagerContract loginManager;
    @Inject
    SignalrManager signalrManager;
    @Inject
    LoaderManager loaderManager;
    @Inject
    SharedPrefManagerContract sharedPrefManager;
    @Inject
    SecurityManagerContract securityManager;
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    BrazeLifecycleListener brazeLifecycleCallbackListener;
    @Inject
    Authenticator tokenAuthenticator;

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // The same instance is passed to both builder methods, once as the generic application and
        // once as DcaApplication.
        return DaggerProductionAppComponent.builder().application(this).dcaApplication(this).build();
    }

    @Override
    public void onCreate() {
        // Must stay first: the injected fields used further down are assigned during this call.
        super.onCreate();

        // Timber for console logging
        TimberUtils.configTimber();
        // Assigned early so code reached from the later setup steps can already read it through
        // getAppContext.
        context = getApplicationContext();

        //Initialize the Branch object
        configureAndValidateBranchIntegration();

        rxErrorHandler.setDefaultUndeliveredErrorHandler();

        // The older request path refreshes an expired token as the Retrofit client does.
        BaseRequest.setAuthenticator(tokenAuthenticator);

        // ProcessLifecycleOwner allows us to listen to apps lifecycle changes
        // observer to listen for changed in the app's lifecycle and trigger some actions
        AppLifecycleObserver observer = new AppLifecycleObserver(getApplicationContext(), securityManager);

        // Will listen if the current app process is resumed or stopped
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);

        //Receiver will listen to when there is a change in network connectivity
        networkConnectionReceiver = new NetworkConnectionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the receiver is registered as not exported
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkConnectionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkConnectionReceiver, intentFilter);
        }

        configureBraze();

        setAppVersion();

        configureDataDog();
    }

    private void configureAndValidateBranchIntegration() {
        Branch.getAutoInstance(this);
    }

    private void configureBraze() {
        // Robolectric unit tests skip registering the lifecycle listener; every other run
        // registers it.
        if (isUnderRobolectricUnitTest()) {
            return;
        }

        registerActivityLifecycleCallbacks(brazeLifecycleCallbackListener);
    }

    private void configureDataDog() {
        // Full class names that the action mapper below compares against; an action whose view
        // name equals one of them is dropped.
        List<String> ignoredViews = Collections.unmodifiableList(
                Arrays.asList(
                    LockActivity.class.getName(),
                        LoginActivity.class.getName(),
                        CreateAccountActivity.class.getName()
                )
        );
        Configuration configuration = new Configuration.Builder(
                "<DATADOG_CLIENT_TOKEN>",
                "prod",
                "partnerco"
        ).useSite(DatadogSite.EU1).build();
        // Consent is granted unconditionally, and this core must be initialized before Rum.enable
        // and Trace.enable run at the end of this method.
        Datadog.initialize(this, configuration, TrackingConsent.GRANTED);
        RumConfiguration.Builder rumBuilder = new RumConfiguration.Builder("<DATADOG_RUM_APPLICATION_ID>")
                .useViewTrackingStrategy(new MixedViewTrackingStrategy(true))
                .setActionEventMapper(new EventMapper<ActionEvent>() {
                    @Nullable
                    @Override
                    public ActionEvent map(@NonNull ActionEvent event) {
                        // Returning null discards the action event; any other view name passes the
                        // event through unchanged.
                        return ignoredViews.contains(event.getView().getName()) ? null : event;
                    }
                });
        TraceConfiguration.Builder traceBuilder = new TraceConfiguration.Builder();
        // With the backend stand-in set, the RUM and trace batches go to it instead of the site.
        String backend = System.getProperty(BackendHostInterceptor.PROPERTY);
        // An absent or empty property keeps the default site. A value V sends RUM batches to V +
        // "/datadog/rum", so a V ending in a slash yields a double slash.
        if (backend != null && !backend.isEmpty()) {
            rumBuilder.useCustomEndpoint(backend + "/datadog/rum");
            traceBuilder.useCustomEndpoint(backend + "/datadog/trace");
        }
        // The endpoint override above has to be applied before build(), which is why enabling
        // comes last.
        Rum.enable(rumBuilder.build());
        Trace.enable(traceBuilder.build());
    }

    /**
     * Detects tests by whether the Robolectric class can be loaded, so any run with Robolectric on
     * the classpath counts as a unit test.
     */
    private static boolean isUnderRobolectricUnitTest() {
        try {
            Class.forName("org.robolectric.Robolectric");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    //Store the app version being used by the user
    private void setAppVersion() {
        // A fixed literal written on every launch, so the stored value changes only when this
        // literal does.
        String appVersion = "11.1.0";
        sharedPrefManager.storeAppVersion(appVersion);
    }

    @Override
    public void onTerminate() {
        // Uses the instance saved in onCreate; unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        unregisterReceiver(networkConnectionReceiver);
        super.onTerminate();
    }

    @Deprecated
    public static Context getAppContext() {
        // Returns null if called before onCreate has assigned the field.
        return DcaApplication.context;
    }
}
