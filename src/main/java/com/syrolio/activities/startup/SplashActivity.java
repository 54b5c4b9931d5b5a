/*
 * Starts the app: onCreate points App Center logging at the host in the BackendHostInterceptor
 * system property when one is set, starts analytics and crash reporting, builds the splash view
 * model and wires its three LiveData streams to navigation, then creates the cookies manager and
 * registers for consent changes. Each onStart checks consent. With consent, continueApp passes the
 * launching intent's data URI to the view model; without it, the banner is shown and
 * onConsentChanged continues later. The view model's events then open the welcome, lock or main
 * screen, or show the general server error.
 */
package com.syrolio.activities.startup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.R;
import com.syrolio.auth.lock.ui.LockActivity;
import com.syrolio.base.BaseActivity;
import com.syrolio.cookies.util.CookiesConfig;
import com.syrolio.cookies.util.CookiesManager;
import com.syrolio.cookies.util.CookiesManagerFactory;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.util.Event;
import com.syrolio.util.UIUtils;
import com.syrolio.viewmodels.SplashViewModel;
import com.iubenda.iab.IubendaCMP;
import com.iubenda.iab.IubendaCMPChangeListener;
import com.microsoft.appcenter.AppCenter;
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import io.branch.referral.Branch;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements IubendaCMPChangeListener {

    private static final String TAG = SplashActivity.class.getSimpleName();

    public static final int DEFAULT_INDEX = 0;
    private SplashViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    SecurityManagerContract securityManager;

    @Inject
    CookiesManagerFactory cookiesManagerFactory;

    /**
     * Created in onCreate and read on every onStart through checkForCookies, so initCookiesManager
     * must run before the first start.
     */
    CookiesManager cookiesManager;

    /**
     * Read only in onCreate, so setTestFlag must be called before then; while true, no cookies
     * manager is created and no consent listener is registered.
     */
    private boolean testFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the backend stand-in set, App Center's logs go to it instead of its service.
        String backend = System.getProperty(BackendHostInterceptor.PROPERTY);
        if (backend != null && !backend.isEmpty()) {
            AppCenter.setLogUrl(backend);
        }
        AppCenter.start(getApplication(), "APP_CENTER_APP_SECRET",
                Analytics.class, Crashes.class);

        // The view model and the consent listener are set up before the duplicate-launch check
        // below, so an instance that finishes there has already registered with the consent SDK,
        // which is why onConsentChanged checks isFinishing and isDestroyed.
        setupViewModel();
        if (!testFlag) {
            initCookiesManager();
        }

        // When the task already holds other activities and the launcher sends MAIN again,
        // finishing here returns the user to the existing task instead of starting over; the
        // return also skips the layout and views.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_splash);
        UIUtils.setTransparentStatusBar(this);
        setupViews();

        //Base class
        loaderManager.resetLoader();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the next continueApp read the data URI of the newest
        // intent rather than the first one.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        Branch.expectDelayedSessionInitialization(true);

        // Check the cookies consent and open specific dialog if needed.
        checkForCookies();
    }

    @Override
    public void subscribeToSignalREvents() {
    }

    @Override
    public void onConsentChanged() {
        // The SDK keeps a finished splash registered until it is collected; it no longer starts up.
        if (isFinishing() || isDestroyed()) return;
        continueApp();
    }

    private void checkForCookies() {
        // Runs on every start, so coming back to the splash with consent already given asks the
        // view model to start again.
        if (cookiesManager.hasConsent()) {
            continueApp();
        } else {
            cookiesManager.showCookiesBanner(this);
        }
    }

    private void continueApp() {
        viewModel.onStart(getIntent().getData(), this);
    }

    private void initCookiesManager() {
        CookiesConfig config = new CookiesConfig(false);
        cookiesManager = cookiesManagerFactory.create(config);
        IubendaCMP.registerChangeListener(this);
    }

    private void setupViewModel() {
        viewModel = viewModelFactory.create(SplashViewModel.class);

        // LiveData observers tied to this activity's lifecycle receive events only while it is
        // started.
        viewModel.getWelcomeScreen().observe(this, event -> {
            openWelcomeScreen(event);
        });

        viewModel.getLockScreen().observe(this, event -> {
            openLockScreen(event);
        });

        viewModel.getErrorState().observe(this, state -> {
            handleErrorState(state);
        });
    }

    private void openWelcomeScreen(Event event) {
        NavigationManager.openWelcomeActivity(this);
    }

    private void openLockScreen(Event event) {
        openLockActivity();
    }

    private void handleErrorState(Boolean shouldHandle) {
        if (Guard.toBoolean(shouldHandle)) {
            showGeneralServerError();
        }
    }

    private void openLockActivity() {
        // NEW_TASK together with CLEAR_TASK empties the task before LockActivity starts, so back
        // cannot return to the splash.
        if (securityManager.shouldShowLock()) {
            Intent intent = new Intent(this, LockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("keyNavigateFromLogin", true);
            startActivity(intent);
        } else {
            NavigationManager.openMainActivityAndAnimate(this, null);
        }
    }

    public void setTestFlag(boolean testFlag) {
        this.testFlag = testFlag;
    }

    private void setupViews() {
        ImageView logoImgView = findViewById(R.id.logo_img_view);
        // Without co-branding params the logo stays visible; with them, it is removed only when
        // the params ask to hide it.
        if (coBrandingManager.getParams() != null) {
            if (coBrandingManager.getParams().isHideSplashScreenLogo()) {
                logoImgView.setVisibility(View.GONE);
            }
        }
    }
}
