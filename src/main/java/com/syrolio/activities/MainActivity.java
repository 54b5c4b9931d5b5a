/*
 * Hosts the main signed-in screen: it ties bottom-navigation tabs, a collapsing toolbar header and
 * a floating action button to a Navigation graph, and turns broadcasts, event-bus events and
 * activity results into navigation. onCreate fetches the user, registers receivers and the push
 * token, and builds the tab bar, then asks for the patient activation status. That answer decides,
 * through openStartingScreen, whether Get Started, a booking confirmation or a plain appointment
 * refresh comes next. Every destination change passes through updateForDestination, which sets
 * currentFragmentTab. The header title, floating button, swipe lock and info button all read that
 * shared field, and null means a non-tab screen.
 */
package com.syrolio.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.syrolio.ActivityLifecycleListener;
import com.syrolio.R;
import com.syrolio.activities.navigation.NavigationDrawerActivity;
import com.syrolio.amplitude.homescreen.HomeScreenEventFacade;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.broadcastreceivers.ApptActionReceiver;
import com.syrolio.broadcastreceivers.ViewNotesReceiver;
import com.syrolio.cache.CacheManager;
import com.syrolio.deeplinking.DeepLinkNavigator;
import com.syrolio.fragments.appointment.book.BookAppointmentConfirmationFragment;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;
import com.syrolio.fragments.menu.BottomNavigationTab;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.MainActivityCollapsingToolbarHelper;
import com.syrolio.listeners.ApptActionListener;
import com.syrolio.listeners.ViewNotesListener;
import com.syrolio.managers.AppointmentJoinManager;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.ConfigurationManagerContract;
import com.syrolio.managers.DoctorsManagerContract;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.GetVerificationManagerContract;
import com.syrolio.managers.HealthConcernsManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.NotificationHandlerContract;
import com.syrolio.managers.OverlayManager;
import com.syrolio.managers.PushNotificationManager;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.managers.ToastManager;
import com.syrolio.managers.TooltipManagerContract;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.sharedpreferences.fcm.FCMSharedPreferencesContract;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.usecase.RatingDialogUseCase;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.util.NotificationsUtils;
import com.syrolio.util.UIUtils;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.AppointmentClassification;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookFollowUpAppointment;
import com.syrolio.webservice.entities.DcaRegistration;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DcaValidationState;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.entities.PatientActivationStatus;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.CompletableWrapper;
import com.syrolio.webservice.retrofit.ResultWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

import timber.log.Timber;

public class MainActivity extends NavigationDrawerActivity implements
        ApptActionListener, ViewNotesListener, BookAppointmentConfirmationFragment.BookAppointmentConfirmationListener {

    public static final String TAG = "MainActivity";

    /**
     * Request code used for Book Appointment flow
     */
    public static final int BOOK_APPOINTMENT_REQUEST_CODE = 999;
    /**
     * Request code for the quick consult flow; its result is dispatched again through
     * onActivityResult using the RESULT_CODE_KEY extra, see that branch.
     */
    public static final int QUICK_CONSULT_REQUEST_CODE = 9999;

    /**
     * Result extra holding a bottom-tab label; the BOOK_APPOINTMENT_REQUEST_CODE branch turns it
     * into a tab with BottomNavigationTab.fromLabel and clicks that tab.
     */
    public static final String KEY_FRAGMENT_TO_LAUNCH = "fragment";
    /**
     * App bar offset at which the header is fully expanded; pull-to-refresh is enabled only at
     * this offset.
     */
    private static final int SWIPE_LAYOUT_ZERO_OFFSET = 0;
    /**
     * Boolean result extra copied into reloadFragmentData, so the next tab navigation carries
     * reloadData=true.
     */
    public static final String KEY_FRAGMENT_FORCE_RELOAD = "fragment_reload";

    /**
     * Int result extra read by the quick consult branch and used as the result code of the
     * repeated onActivityResult call; a missing extra gives 0.
     */
    public static final String RESULT_CODE_KEY = "result_code_key";

    @Inject
    AppointmentsManagerContract appointmentsManager;

    @Inject
    UserManagerContract userManager;

    @Inject
    BookablePatientsManagerContract bookablePatientsManager;

    @Inject
    DoctorsManagerContract doctorsManager;

    @Inject
    HealthConcernsManagerContract healthConcernsManager;

    @Inject
    MainActivityCollapsingToolbarHelper toolbarHelper;

    @Inject
    PushNotificationManager pushNotificationManager;

    @Inject
    SecurityManagerContract securityManager;

    @Inject
    GetVerificationManagerContract verificationManager;

    @Inject
    TokenManager tokenManager;

    @Inject
    AppointmentJoinManager appointmentJoinManager;

    @Inject
    NotificationHandlerContract notificationHandler;

    /**
     * Registered on the local broadcast manager in registerApptActionReceiver and unregistered in
     * onDestroy.
     */
    @Inject
    @Named("MainActivity")
    ApptActionReceiver apptActionReceiver;

    /**
     * Built in registerReceiver with this activity as its listener, and registered with the
     * context itself rather than the local broadcast manager.
     */
    private ViewNotesReceiver viewNotesReceiver;

    @Inject
    @Named("MainActivity")
    LocalBroadcastManager localBroadcastManager;

    @Inject
    RxEventBus eventBus;

    @Inject
    TooltipManagerContract tooltipManager;

    @Inject
    CacheManager cacheManager;

    @Inject
    FCMSharedPreferencesContract fcmSharedPreferences;

    @Inject
    ConfigurationManagerContract configurationManager;

    @Inject
    LoginSharedPreferencesContract loginSharedPreferences;

    @Inject
    RatingDialogUseCase ratingDialogUseCase;

    @Inject
    AmplitudeManager amplitudeManager;

    @Inject
    HomeScreenEventFacade homeScreenEventFacade;

    @Inject
    IterateManager iterateManager;

    @Inject
    DeepLinkNavigator deepLinkNavigator;

    /**
     * Tab of the current destination, written by updateForDestination; null while a non-tab
     * destination is shown, which onResume, the offset listener and the info button click all
     * depend on.
     */
    private BottomNavigationTab currentFragmentTab = BottomNavigationTab.HOME;
    /**
     * Built once in onCreate, attached in onResume and detached in onPause, so offsets are only
     * handled while the activity is in the foreground.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;
    private Integer lastVerticalOffset = null; // null if no value has been captured before
    /**
     * Written only when the activation status call succeeds; if that call fails it stays false,
     * and openStartingScreen takes the Get Started path.
     */
    private boolean isUserValidated = false;

    /**
     * One-shot flag: an activity result sets it, and appendArgs clears it after adding reloadData
     * to the next tab navigation's arguments.
     */
    private Boolean reloadFragmentData = false;

    /**
     * Supplies the main navigation graph resource for the parent activity's navigation hook.
     */
    @Override
    public int navGraph() {
        return R.navigation.main_navigation;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);

        setupUser();
        registerReceiver(); // register viewNotesReceiver
        UIUtils.setTransparentStatusBar(this);
        UIUtils.setStatusBarColour(this, R.color.colorStatusBarPrimary);
        initDrawer();
        // Building the tab bar clicks the initial tab, which navigates before
        // setupFragmentObserver adds its listener; NavController calls a newly added listener with
        // the current destination, so that first screen is still handled.
        setupNavigationBar(savedInstanceState);
        registerApptActionReceiver();
        registerDeviceIdForPushNotifications();
        registerIterateEventReceiver();
        setupFragmentObserver();
        setInfoButtonClickListener();
        // Only builds the listener; onResume attaches it.
        setupToolbarOffsetListener();
        setInitialHeaderProperties();
        // Sets the home header title again each time the user data changes; setHeaderTitleFromUser
        // ignores it on any tab other than HOME.
        navigationViewModel.getUserLiveData().observe(this, this::setHeaderTitleFromUser);
        signalrManager.startSignalr();
        // Runs last: the starting screen is chosen only when the activation status answer arrives,
        // after the tab bar has already shown its initial tab.
        checkIfUserIsValidated();
    }

    /** The user observer that DispatchingObserver forwards to. */
    public static void onUserLoaded(MainActivity activity, DcaUser user) {
        activity.setHeaderTitleFromUser(user);
    }

    /**
     * Dereferences user, so it expects a loaded user; it changes the title only while HOME is the
     * current tab, because other tabs get their label from setupHeaderOnFragmentChange.
     */
    private void setHeaderTitleFromUser(final DcaUser user) {
        if (currentFragmentTab == BottomNavigationTab.HOME) {
            toolbarHelper.setInitialHeaderTitle(user.getFirstName(), appBarBinding.collapsingToolbar, this);
        }
    }

    /**
     * Copies the drawer's open or closed state into tooltipManager on every open and close.
     */
    private void initDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull final View drawerView) {
                tooltipManager.setDrawerOpened(true);
            }

            @Override
            public void onDrawerClosed(@NonNull final View drawerView) {
                tooltipManager.setDrawerOpened(false);
            }
        });
    }

    /**
     * On the first run after login the stored flag is false, so a configuration refresh starts and
     * the flag is set; later launches skip both. The user fetch runs every time, and its listener
     * only logs the outcome.
     */
    private void setupUser() {
        if (!loginSharedPreferences.getIsUserLoggedIn()) {
            disposables.add(configurationManager.refreshConfiguration().subscribe());
            loginSharedPreferences.storeUserLoggedIn(true);
        }
        final RequestListener<DcaUser> listener = new RequestListener<DcaUser>() {
            @Override
            public void onResponse(final DcaUser user) {
                Timber.d("Successfully fetched user data!");
            }

            @Override
            public void onError(final String message) {
                Timber.d("Error while fetching user data!");
            }
        };
        userManager.getUser(listener);
    }

    /**
     * Both outcomes call openStartingScreen with the launch intent's extras; on error
     * isUserValidated keeps its false value, so the Get Started path is taken.
     */
    private void checkIfUserIsValidated() {
        disposables.add(verificationManager.getPatientActivationStatus(
                        tokenManager.getReferenceNumber())
                .subscribeWith(new ResultWrapper<PatientActivationStatus>(this) {

                    @Override
                    public void onError(final Throwable throwable) {
                        super.onError(throwable);
                        openStartingScreen(getIntent().getExtras());
                    }

                    @Override
                    public void onResult(@NonNull final PatientActivationStatus patientActivationStatus) {
                        isUserValidated = patientActivationStatus.getValidationState() == DcaValidationState.Validated;
                        openStartingScreen(getIntent().getExtras());
                    }
                }));
    }

    /**
     * Register the filter and the receiver
     */
    private void registerApptActionReceiver() {
        final IntentFilter intentFilter = new IntentFilter("com.syrolio.APPT_ACTION_MESSAGE_BROADCAST");
        localBroadcastManager.registerReceiver(apptActionReceiver, intentFilter);
    }

    /**
     * Ignores null or empty messages, so a broadcast whose toast text is empty shows nothing.
     */
    @Override
    public void onActionMsgReceived(final String actionMsg) {
        if (actionMsg != null && !actionMsg.isEmpty()) {
            ToastManager.showDcaToast(this, UIUtils.getTopViewGroup(this), actionMsg);
        }
    }

    /**
     * Does nothing when notifications are disabled or a token is already stored; only when no
     * token is stored is a new one requested from Firebase Messaging.
     */
    private void registerDeviceIdForPushNotifications() {
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            return;
        }

        if (fcmSharedPreferences.getFcmToken() == null) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(this::storeAndRegisterFcmToken)
                    .addOnFailureListener(MainActivity::reportFcmRegistrationError);
        }
    }

    /**
     * An empty token is ignored. The token is stored before the server call, so on later launches
     * registerDeviceIdForPushNotifications sees it and does not ask again. A non-empty id from the
     * server is saved and then used, with the token as handle, to register for notifications.
     */
    private void storeAndRegisterFcmToken(final String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            fcmSharedPreferences.storeFcmToken(deviceId);
            pushNotificationManager.registerDeviceId(deviceId, new RequestListener<String>() {
                @Override
                public void onResponse(final String id) {
                    if (id != null && !id.isEmpty()) {
                        fcmSharedPreferences.storeFcmRegistrationId(id);
                        registerForPushNotifications(id, deviceId);
                    }
                }

                @Override
                public void onError(final String errorMessage) {
                    // noOp
                }
            });
        }
    }

    private static void reportFcmRegistrationError(final Exception e) {
        Objects.toString(e);
    }

    /**
     * Builds the registration with platform 1 and the FCM token as handle, and registers it under
     * the server-issued id; the listener does not act on the outcome.
     */
    private void registerForPushNotifications(final String id,
            final String deviceId) {
        final DcaRegistration registration = new DcaRegistration();

        registration.setPlatform(1);
        registration.setHandle(deviceId);

        final RequestListener<DcaResponseResult> requestListener = new RequestListener<DcaResponseResult>() {
            @Override
            public void onResponse(final DcaResponseResult result) {
                if (result != null) {
                    result.isSuccess();
                }
            }

            @Override
            public void onError(final String errorMessage) {
                // noOp
            }
        };
        pushNotificationManager.registerForNotfications(id, registration, requestListener);
    }

    // Prefetch data into the cache
    private void cacheData() {
        // Starts three prefetch subscriptions plus a health concerns load with a null listener;
        // every handler is empty, so the calls are made only for what the managers do with the
        // data. onStart calls this, so the prefetch repeats on every start.
        disposables.add(bookablePatientsManager.getBookablePatients().subscribe(bookablePatients ->
                        handleBookablePatientsLoaded(bookablePatients),
                throwable -> handleBookablePatientsError(throwable)
        ));

        disposables.add(doctorsManager.fetchAvailableDoctors().subscribe(availableDoctors ->
                        handleAvailableDoctorsLoaded(availableDoctors),
                throwable -> handleAvailableDoctorsError(throwable)
        ));

        disposables.add(doctorsManager.getAllDoctors().subscribe(allDoctors ->
                        handleAllDoctorsLoaded(allDoctors),
                throwable -> handleAllDoctorsError(throwable)
        ));

        healthConcernsManager.getHealthConcerns(null);
    }

    /**
     * Registers with the context. The RECEIVER_NOT_EXPORTED flag exists from API 33 and keeps
     * broadcasts from other apps out; older versions use the two-argument form.
     */
    private void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter("com.syrolio.VIEW_NOTES_MESSAGE_BROADCAST");
        viewNotesReceiver = new ViewNotesReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(viewNotesReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(viewNotesReceiver, intentFilter);
        }
    }

    /**
     * These empty handlers give each prefetch subscription explicit success and error callbacks;
     * without an error callback, an RxJava error would go to the global error handler instead.
     */
    private static void handleAvailableDoctorsLoaded(final List<?> availableDoctors) {
        // noOp
    }

    private static void handleAvailableDoctorsError(final Throwable throwable) {
        // noOp
    }

    private static void handleAllDoctorsLoaded(final List<?> allDoctors) {
        // noOp
    }

    private static void handleAllDoctorsError(final Throwable throwable) {
        // noOp
    }

    private static void handleBookablePatientsLoaded(final List<?> bookablePatients) {
        // noOp
    }

    private static void handleBookablePatientsError(final Throwable throwable) {
        // noOp
    }

    private static void handleUpcomingAppointmentsLoaded(final List<?> upcomingAppointments) {
        // noOp
    }

    private static void handleUpcomingAppointmentsError(final Throwable throwable) {
        // noOp
    }

    /**
     * Both unregister calls share one try, and any exception there is swallowed so the manager
     * cleanup and super.onDestroy still run.
     */
    @Override
    public void onDestroy() {
        try { // unregister receivers
            localBroadcastManager.unregisterReceiver(apptActionReceiver);
            unregisterReceiver(viewNotesReceiver);
        } catch (final Exception e) {
            // noOp
        }
        // Each manager gets onActivityDestroy before super.onDestroy; the null checks skip fields
        // that injection never filled.
        if (appointmentsManager != null) {
            appointmentsManager.onActivityDestroy();
        }
        if (userManager != null) {
            userManager.onActivityDestroy();
        }
        if (healthConcernsManager != null) {
            healthConcernsManager.onActivityDestroy();
        }
        if (doctorsManager != null) {
            doctorsManager.onActivityDestroy();
        }
        if (pushNotificationManager != null) {
            pushNotificationManager.onActivityDestroy();
        }
        super.onDestroy();
    }

    /**
     * Broadcasts when the write file permission has been granted
     *
     * @param requestCode  passed through
     * @param permissions  passed through
     * @param grantResults need to check the first item for PackageManager.PERMISSION_GRANTED
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        // disableLogout runs for every permission result, whatever the request code or outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ActivityLifecycleListener.disableLogout();

        // Only request code 101 with a granted first result sends the local broadcast; an empty
        // grantResults, as when the request is cancelled, sends nothing.
        if (requestCode == 101 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            final Intent intent = new Intent();
            intent.setAction("com.syrolio.WRITE_FILE_PERMISSION_GRANTED_BROADCAST");
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void goHome() {
        openHome();
    }

    /**
     * Fetches past appointments and passes them with apptId to the notes dialog; a failure shows
     * the general server error instead.
     */
    @Override
    public void onMsgReceived(final String apptId) {
        disposables.add(appointmentsManager.getPastAppointments()
                .subscribeWith(new ResultWrapper<List<DcaAppointment>>(this) {
                    @Override
                    public void onResult(@NonNull final List<DcaAppointment> pastAppointments) {
                        OverlayManager.showViewNotesAlertDialog(MainActivity.this, apptId, pastAppointments);
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        MainActivity.this.showGeneralServerError();
                    }

                    @Override
                    public void onComplete() {
                        // noop.
                    }
                }));
    }

    /**
     * The refresh only starts here and finishes asynchronously, after super has handled the event.
     */
    @Override
    public void onAppointmentStarted(final Pair<DcaAppointment, Doctor> appAndDoc) {
        updateAppointments();
        super.onAppointmentStarted(appAndDoc);
    }

    @Override
    public void onAppointmentMovedToPhone() {
        updateAppointments();
        super.onAppointmentMovedToPhone();
    }

    /**
     * Navigates home first; openHome also starts an appointment refresh.
     */
    @Override
    public void onAppointmentMovedDue(final Pair<DcaAppointment, Doctor> appAndDoctor) {
        openHome();
        super.onAppointmentMovedDue(appAndDoctor);
    }

    /**
     * Refreshes upcoming and past appointments, then broadcasts a reload
     */
    private void updateAppointments() {
        // Success and error both end in sendMsgReload, so a reload is broadcast even when the
        // refresh fails; only the success path hides the loader explicitly.
        disposables.add(appointmentsManager
                .refreshUpcomingAndPastAppointments()
                .subscribeWith(new CompletableWrapper(this) {
                    // Overrides onComplete without calling super, so onCompleteDo is called by
                    // hand before the loader is hidden.
                    @Override
                    public void onComplete() {
                        onCompleteDo();
                        MainActivity.this.loaderManager.hideLoader();
                    }

                    @Override
                    public void onCompleteDo() {
                        sendMsgReload();
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        super.onError(e);
                        sendMsgReload();
                    }
                }));
    }

    /**
     * Carries an empty toastMessage extra, which onActionMsgReceived would not show as a toast; it
     * goes out through the context's sendBroadcast, not localBroadcastManager.
     */
    private void sendMsgReload() {
        final Intent intent = new Intent();
        intent.setAction("com.syrolio.APPT_ACTION_MESSAGE_BROADCAST");
        intent.putExtra("toastMessage", "");
        sendBroadcast(intent);
    }

    /**
     * The subscription lives until disposables is cleared; each IterateEvent's name is passed to
     * iterateManager together with the fragment manager.
     */
    private void registerIterateEventReceiver() {
        disposables.add(
                eventBus.listen(IterateEvent.class).subscribe(iterateEvent -> sendIterateEvent(iterateEvent)));
    }

    private void sendIterateEvent(final IterateEvent iterateEvent) {
        iterateManager.sendEventToIterate(iterateEvent.getEventName(), getSupportFragmentManager());
    }

    /**
     * Sends every destination change, whether from tab clicks or global actions, to
     * updateForDestination.
     */
    private void setupFragmentObserver() {
        findNavController().addOnDestinationChangedListener(
                (controller, destination, arguments) -> updateForDestination(controller, destination, arguments));
    }

    private void setInfoButtonClickListener() {
        appBarBinding.infoButton.setOnClickListener(v -> openHowItWorksFromInfoButton(v));
    }

    private void setupToolbarOffsetListener() {
        onOffsetChangedListener = (appBarLayout, verticalOffset) -> onToolbarOffsetChanged(appBarLayout, verticalOffset);
    }

    /**
     * Uses the same highlighted font and white colour for the collapsed and expanded titles, so
     * the title keeps its look while the header moves.
     */
    private void setInitialHeaderProperties() {
        appBarBinding.collapsingToolbar.setCollapsedTitleTypeface(
                FontManager.getTypefaceForFontTypeByResId(R.string.font_text_highlighted));
        appBarBinding.collapsingToolbar.setExpandedTitleTypeface(
                FontManager.getTypefaceForFontTypeByResId(R.string.font_text_highlighted));
        appBarBinding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        appBarBinding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    /**
     * Expands the header with animation before toolbarHelper applies the tab label;
     * setExpandedHomeTitle is handed over as a callback.
     */
    private void setupHeaderOnFragmentChange(final String destinationLabel) {
        appBarBinding.appBar.setExpanded(true, true);
        toolbarHelper.setToolbarLabelAndHeight(destinationLabel, appBarBinding.infoButton,
                appBarBinding.collapsingToolbar, this, this::setExpandedHomeTitle);
    }

    /**
     * Needs a non-null currentFragmentTab: a switch on a null enum throws NullPointerException,
     * which is why onResume checks first. Only APPOINTMENTS and UPLOADS get an icon, text and a
     * view-model event; any other tab hides the button.
     */
    private void setupFloatingButton() {
        appBarBinding.floatingButton.setTypeface(
                FontManager.getTypefaceForFontTypeByResId(R.string.font_text_highlighted));
        switch (currentFragmentTab) {
            case APPOINTMENTS:
                appBarBinding.floatingButton.setIcon(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ico_appointments_white, null));
                appBarBinding.floatingButton.setText(R.string.floating_action_button_book_appointment);
                mainActivityViewModel.postSetupFloatingButtonAppointments();
                break;
            case UPLOADS:
                appBarBinding.floatingButton.setIcon(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ico_uploads_white, null));
                appBarBinding.floatingButton.setText(R.string.floating_action_button_upload_a_file);
                mainActivityViewModel.postSetupFloatingButtonUploads();
                break;
            default:
                appBarBinding.floatingButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps the menu item id to its tab's navigation action and navigates with the bundle from
     * appendArgs; a null id does nothing.
     */
    private void setCurrentFragment(@Nullable final Integer itemId, final Bundle args) {
        if (itemId != null) {
            final int destination = BottomNavigationTab.fromItemId(itemId).getAction();
            findNavController().navigate(destination, appendArgs(args));
        }
    }

    /**
     * Reuses the caller's bundle when there is one, so reloadData is written into it. The flag is
     * cleared at once, so only the first navigation after a result with the reload extra carries
     * reloadData=true.
     */
    private Bundle appendArgs(final Bundle args) {
        final Bundle modifiedArgs = args != null ? args : new Bundle();
        if (reloadFragmentData) {
            modifiedArgs.putBoolean("reloadData", true);
            reloadFragmentData = false;
        }
        return modifiedArgs;
    }

    /**
     * Analytics fire only when the clicked tab differs from the current one, and never while
     * currentFragmentTab is null; navigation still happens when the same tab is selected again.
     * Returning true lets the bottom navigation view mark the item as selected.
     */
    private boolean selectNavigationTab(final Bundle args, final MenuItem item) {
        if (currentFragmentTab != null && currentFragmentTab.getItemId() != item.getItemId()) {
            int selectedTabId = appBarBinding.bottomNavigationView.getSelectedItemId();
            int clickedTabId = item.getItemId();
            homeScreenEventFacade.navigationTabChanged(selectedTabId, clickedTabId);
            iterateManager.sendEventToIterate("patient - dashboard - changed tab", getSupportFragmentManager());
        }
        setCurrentFragment(item.getItemId(), args);
        return true;
    }

    /**
     * args is the savedInstanceState bundle from onCreate, null on a fresh start, so
     * openPrescriptions is read only from saved state. performClick goes through the listener set
     * just below, so that listener has to be attached before the clicks.
     */
    private void setupNavigationBar(final Bundle args) {
        boolean openPrescriptions = false;
        if (args != null) {
            openPrescriptions = args.getBoolean("openPrescriptions", false);
        }
        appBarBinding.bottomNavigationView.setOnItemSelectedListener(item -> selectNavigationTab(args, item));

        if (openPrescriptions) {
            appBarBinding.bottomNavigationView.findViewById(BottomNavigationTab.PRESCRIPTIONS.getItemId())
                    .performClick();
        } else {
            // Without the prescriptions flag, the deep link navigator picks the initial tab and
            // may then move on to a deeper screen.
            appBarBinding.bottomNavigationView.findViewById(
                            deepLinkNavigator.getInitialHomeTabToDisplayFromDeepLink().getItemId())
                    .performClick();
            deepLinkNavigator.navigateToScreenIfNecessary(this);
        }
    }

    /**
     * Guards setupPostApptSurveyEvent, which onStart calls on every start; without it, each
     * restart would add another subscription and one submitted feedback would be handled several
     * times.
     */
    private boolean postApptSurveyEventRegistered;

    private void setupPostApptSurveyEvent() {
        if (postApptSurveyEventRegistered) return;
        postApptSurveyEventRegistered = true;
        disposables.add(eventBus.listen(PostApptSurveyFragment.FeedbackSubmittedEvent.class).subscribe(
                feedbackSubmittedEvent -> handleFeedbackSubmitted(feedbackSubmittedEvent)));
    }

    @Override
    public void onStart() {
        super.onStart();

        setupPostApptSurveyEvent();
        // cacheData has no such guard, so the prefetch runs on each start.
        cacheData();
    }

    /**
     * The health concerns manager also gets its destroy callback on every stop, before
     * super.onStop.
     */
    @Override
    public void onStop() {
        if (healthConcernsManager != null) {
            healthConcernsManager.onActivityDestroy();
        }

        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onOffsetChangedListener != null) {
            appBarBinding.appBar.removeOnOffsetChangedListener(onOffsetChangedListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentFragmentTab != null) { // null when the destination is not a bottom navigation tab
            setupFloatingButton();
        }
        if (onOffsetChangedListener != null) {
            appBarBinding.appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        }
    }

    /**
     * Shows the survey's message as a toast, skipped when empty, then goes home, which also
     * refreshes appointments and may open the rating dialog.
     */
    private void handleFeedbackSubmitted(final PostApptSurveyFragment.FeedbackSubmittedEvent feedbackSubmittedEvent) {
        onActionMsgReceived(feedbackSubmittedEvent.getMessage());
        openHome();
    }

    /**
     * Example with a total scroll range of 300: offset 0 enables pull-to-refresh and shows the
     * expanded home title; -120 turns refresh off but keeps the expanded title; -300 counts as
     * fully collapsed and shows the short home title. A repeat of the same offset is skipped.
     */
    private void onToolbarOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // Only proceed if offset value has changed since the last trigger.
        if (lastVerticalOffset == null || verticalOffset != lastVerticalOffset) {
            lastVerticalOffset = verticalOffset;
            // Refresh is allowed only at the fully expanded position.
            appBarBinding.swipelayout.setEnabled(verticalOffset == SWIPE_LAYOUT_ZERO_OFFSET);
            if (currentFragmentTab != null && currentFragmentTab == BottomNavigationTab.HOME) {
                final boolean isHeaderFullyCollapsed =
                        Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange();
                if (!isHeaderFullyCollapsed) {
                    setExpandedHomeTitle();
                } else {
                    appBarBinding.collapsingToolbar.setTitle(getText(R.string.header_title_home_collapsed));
                }
            }
        }
    }

    /**
     * Returns Unit because it is passed to toolbarHelper as a Kotlin function. While the user
     * LiveData has no value, it falls back to the not-loaded title.
     */
    private Unit setExpandedHomeTitle() {
        final DcaUser user = navigationViewModel.getUserLiveData().getValue();
        if (user != null) {
            toolbarHelper.setInitialHeaderTitle(user.getFirstName(), appBarBinding.collapsingToolbar, this);
        } else {
            appBarBinding.collapsingToolbar.setTitle(getText(R.string.header_title_home_expanded_user_not_loaded));
        }
        return Unit.INSTANCE;
    }

    /**
     * A destination without a label becomes an empty string before the tab lookup.
     */
    private void updateForDestination(final NavController controller, final NavDestination destination,
            final Bundle arguments) {
        final String destinationLabel = destination.getLabel() != null ? destination.getLabel().toString() : "";

        // For tab destinations: remember the tab, expand the header, set up the floating button,
        // show the bottom bar and check its item, and unlock swipe.
        if (BottomNavigationTab.labels().contains(destinationLabel)) {
            // Destinations labelled as a bottom navigation tab
            this.currentFragmentTab = BottomNavigationTab.fromLabel(destinationLabel);
            setupHeaderOnFragmentChange(destinationLabel);
            setupFloatingButton();
            navigationViewModel.setHomeStyle();
            appBarBinding.bottomNavigationView.setVisibility(View.VISIBLE);
            appBarBinding.bottomNavigationView.getMenu().findItem(currentFragmentTab.getItemId()).setChecked(true);

            appBarBinding.swipelayout.setSwipeLock(false);
        } else {
            // Destinations outside the bottom navigation tabs
            currentFragmentTab = null;
            // The tab was just cleared, so onResume now skips setupFloatingButton and the offset
            // listener skips the home title logic; the header collapses without animation,
            // tab-only views are hidden and swipe is locked.
            appBarBinding.appBar.setExpanded(false, false);
            appBarBinding.bottomNavigationView.setVisibility(View.GONE);
            appBarBinding.infoButton.setVisibility(View.GONE);
            appBarBinding.swipelayout.setSwipeLock(true);
        }
    }

    /**
     * Once validation is known: not validated opens Get Started and hides the right-side options.
     * Validated with an appt opens its confirmation. Validated with the get-started action opens
     * Get Started, after the confirmation if both apply. Validated with neither refreshes
     * appointments, so an appt suppresses the refresh.
     */
    private void openStartingScreen(@Nullable final Bundle extras) {
        final Pair<DcaBookFollowUpAppointment, Boolean> extrasPair = processBundle(extras);
        final DcaBookFollowUpAppointment appt = extrasPair.first;
        final boolean isGetStarted = Guard.toBoolean(extrasPair.second);

        if (!isUserValidated) {
            openGetStartedFragment();
            rightSideMenuOptionsVisibility(false);
        } else {
            rightSideMenuOptionsVisibility(true);
            if (appt != null) {
                openBookAppointmentConfirmationFragment(appt);
            }
            if (isGetStarted) {
                openGetStartedFragment();
            } else if (appt == null) {
                updateAppointments();
            }
        }
    }

    /**
     * Reads the follow-up appointment and action from extras and returns at once; null extras give
     * (null, false). The appointmentId lookup is made only when the action is not get-started,
     * finishes later, and hands its appointment and doctor to notificationHandler.
     */
    private Pair<DcaBookFollowUpAppointment, Boolean> processBundle(@Nullable final Bundle extras) {
        if (extras == null) {
            return Pair.create(null, false);
        } else {
            final DcaBookFollowUpAppointment appt = GetSerializableUtilKt.getSerializableFromIntentOrBundle(extras,
                    getIntent(), "appt", DcaBookFollowUpAppointment.class);
            final String action = extras.getString("action");
            final boolean isGetStarted = Guard.notNullAndEqualIgnoreCase(action, "actionGetStarted");
            if (!isGetStarted) {
                final String apptId = extras.getString("appointmentId");
                if (apptId != null) {
                    disposables.add(appointmentJoinManager.getDoctorAndAppointmentFrom(apptId)
                            .subscribeWith(new ResultWrapper<Pair<DcaAppointment, Doctor>>(this) {

                                @Override
                                public void onResult(
                                        @NonNull final Pair<DcaAppointment, Doctor> apptAndDoctor) {
                                    notificationHandler.prepareNewAction(
                                            action, apptAndDoctor.first, apptAndDoctor.second);

                                    // prepareNewAction runs first, so this check sees the state
                                    // set for the current action.
                                    if (notificationHandler.getShouldHandleNotification()) {
                                        notificationHandler.handleNotification(MainActivity.this, MainActivity.this);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    //no implementation
                                }
                            }));
                }
            }
            return Pair.create(appt, isGetStarted);
        }
    }

    /**
     * Reads currentFragmentTab without a null check; updateForDestination hides the button
     * whenever the tab becomes null.
     */
    private void openHowItWorksFromInfoButton(final View view) {
        NavigationManager.openHowItWorksActivity(this, currentFragmentTab.getInfoScreen());
    }

    public void setMenuItemStyle(@StringRes final int titleId) {
        navigationViewModel.setDrawerItemStyle(titleId);
    }

    public void setHomeStyle() {
        navigationViewModel.setHomeStyle();
    }

    /**
     * Resets the drawer and header to the home style before the default back handling.
     */
    @Override
    public void onBackPressed() {
        navigationViewModel.setHomeStyle();
        super.onBackPressed();
    }

    /**
     * Navigates with the launch intent's extras, so the extras the activity started with reach the
     * home destination again; then it may show the rating dialog and refreshes appointments.
     */
    @Override
    public void openHome() {
        findNavController().navigate(R.id.action_global_nav_home, getIntent().getExtras());
        ratingDialogUseCase.openDialogIfConditionsMet(this);
        updateAppointments();
    }

    /**
     * Applies the confirmation style before navigating and passes the appointment as the
     * serializable bookAppt argument; openStartingScreen calls it with a
     * DcaBookFollowUpAppointment.
     */
    @Deprecated
    private void openBookAppointmentConfirmationFragment(final DcaBookAppointment appointment) {
        navigationViewModel.setConfirmationStyle(R.string.book_appt_confirm_title);

        final Bundle args = new Bundle();
        args.putSerializable("bookAppt", appointment);

        findNavController().navigate(R.id.action_global_bookAppointmentConfirmationFragment, args);
    }

    private void openGetStartedFragment() {
        navigationViewModel.setConfirmationStyle(R.string.get_started_title);
        findNavController().navigate(R.id.action_global_getStartedFragment);
    }

    /**
     * Navigates from home to the delivery confirmation with the bundle taken from the result
     * intent.
     */
    @Deprecated
    private void startPrescriptionConfirmationFragment(final Bundle reviewOrderFragmentBundle) {
        navigationViewModel.setConfirmationStyle(R.string.prescriptions_delivery_confirmation_title);

        findNavController().navigate(R.id.action_nav_home_to_prescriptionsDeliveryConfirmationFragment,
                reviewOrderFragmentBundle);
    }

    @Override
    public void navigateToLoginScreen() {
        NavigationManager.openLaunchActivity(this, coBrandingManager, true, false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Appointments are refreshed for any result code; on OK, a prescription bundle wins
            // over the bookAppt flag.
            case 116:
                updateAppointments();

                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("reviewOrderFragmentBundle")) {
                        startPrescriptionConfirmationFragment(data.getBundleExtra("reviewOrderFragmentBundle"));
                    } else if (data != null && data.getBooleanExtra("bookAppt", false)) {
                        mainActivityViewModel.postOpenBookingJourney();
                    }
                }
                break;
            // Unlike 116, this branch opens the prescription confirmation whatever the result
            // code.
            case 151:
                if (data != null && data.hasExtra("reviewOrderFragmentBundle")) {
                    startPrescriptionConfirmationFragment(data.getBundleExtra("reviewOrderFragmentBundle"));
                }
                break;
            // The reload flag is set before performClick because the click navigates synchronously
            // through selectNavigationTab and appendArgs, which uses the flag up.
            case BOOK_APPOINTMENT_REQUEST_CODE:
                if (data != null && data.getStringExtra(KEY_FRAGMENT_TO_LAUNCH) != null) {
                    final BottomNavigationTab tabToLaunch =
                            BottomNavigationTab.fromLabel(data.getStringExtra(KEY_FRAGMENT_TO_LAUNCH));
                    reloadFragmentData = data.getBooleanExtra(KEY_FRAGMENT_FORCE_RELOAD, false);
                    appBarBinding.bottomNavigationView.findViewById(tabToLaunch.getItemId()).performClick();
                }
                break;
            // OK with data opens the booking confirmation and refreshes upcoming appointments in
            // the background; any other result goes home. OK with data but no bookAppt extra does
            // neither.
            case 139:
                if (resultCode == RESULT_OK && data != null) {
                    final DcaBookAppointment appointment =
                            (DcaBookAppointment) data.getExtras().getSerializable("bookAppt");
                    if (appointment != null) {
                        openBookAppointmentConfirmationFragment(appointment);
                        disposables.add(appointmentsManager
                                .getRefreshedUpcomingAppointments()
                                .subscribe(upcomingAppointments -> handleUpcomingAppointmentsLoaded(upcomingAppointments),
                                        throwable -> handleUpcomingAppointmentsError(throwable)));
                    }
                } else {
                    openHome();
                }
                break;
            // Only an OK result with a non-empty navigation extra is passed on.
            case 132:
                if (resultCode == RESULT_OK) {
                    final String navigation = data != null ? data.getStringExtra("unverifiedUsersNavigation") : null;
                    if (Guard.notNullOrEmpty(navigation)) {
                        NavigationManager.handleUnverifiedUsersNavigation(navigation, this);
                    }
                }
                break;
            // Dispatches again, with the incoming resultCode as the request code and the
            // RESULT_CODE_KEY extra as the result code. For example, resultCode 139 with extra -1
            // (RESULT_OK) runs the 139 branch as a success with the same data, and
            // super.onActivityResult runs again in that call.
            case QUICK_CONSULT_REQUEST_CODE:
                int data1 = 0;
                if (data != null) {
                    data1 = data.getIntExtra(RESULT_CODE_KEY, 0);
                }
                onActivityResult(resultCode, data1, data);
                break;
            default:
                String.format("Unexpected request code %d received in onActivityResult",
                        requestCode);
                break;
        }
    }

    /**
     * The survey opens only when apptId is non-empty, the attendee id equals the current user's id
     * and the classification equals APPOINTMENT; the whole bundle becomes the survey's arguments.
     */
    @Override
    @Deprecated
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void onAppointmentFinished(final Bundle appointmentInfo) {
        super.onAppointmentFinished(appointmentInfo);

        // Handle Post Appointment Survey
        final String apptId = appointmentInfo.getString("apptId");
        if (Guard.notNullOrEmpty(apptId)) {
            final String attendeeId = appointmentInfo.getString("attendeeId");
            final DcaUser currentUser = userManager.getUser();
            // Throws NullPointerException when userManager returns no user, instead of skipping
            // the survey.
            Objects.requireNonNull(currentUser);
            if (Objects.equals(attendeeId, currentUser.getId())) {
                // treat the end of an appointment only if the current user is the attendee (patient) and medi classification
                final Object classification = appointmentInfo.getSerializable("appointmentClassification");
                if (Objects.equals(classification, AppointmentClassification.APPOINTMENT)) {
                    navigationViewModel.setConfirmationStyle(R.string.video_survey_title);
                    findNavController().navigate(R.id.action_global_postAppointmentSurveyFragment, appointmentInfo);
                }
            }
        }
    }

}
