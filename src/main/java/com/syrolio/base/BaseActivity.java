package com.syrolio.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NavigationRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.syrolio.R;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.base.data.ConsultationApiRepository;
import com.syrolio.base.data.schema.AppointmentId;
import com.syrolio.customcontrols.DcaToast;
import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.dialogs.DcaAppointmentDueDialog;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.AppointmentStateManager;
import com.syrolio.managers.CoBrandingManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.PushNotificationManager;
import com.syrolio.managers.ToastManager;
import com.syrolio.services.ApiResponse;
import com.syrolio.sharedpreferences.fcm.FCMSharedPreferencesContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.signalr.controller.SignalRMessageProcessor;
import com.syrolio.util.UIUtils;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaSignalRContent;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.exception.DcaRefreshTokenExpiredException;
import com.syrolio.webservice.listeners.AppScreenNetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.LoaderManager;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Base of the app's screens: the shared loader, the request error messages, logout, and the live
 * appointment events (join toast, appointment-due dialog) while the screen is in front.
 */
public abstract class BaseActivity extends DaggerAppCompatActivity implements BaseActivityView {

    private static final String TAG = "BaseActivity";

    @Inject
    protected LoaderManager loaderManager;
    @Inject
    protected AppointmentStateManager appointmentStateManager;
    @Inject
    protected SchedulerProvider schedulerProvider;
    /**
     * Cleared in onDestroy.
     */
    @Inject
    protected CompositeDisposable disposables;
    @Inject
    protected GlideWrapper glideWrapper;
    @Inject
    protected SignalrManager signalrManager;
    @Inject
    protected CoBrandingManager coBrandingManager;
    @Inject
    protected LoginManagerContract loginManager;
    @Inject
    protected RxEventBus eventBus;
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected SignalRMessageProcessor signalRMessageProcessor;
    @Inject
    protected LocalBroadcastManager localBroadcastManager;
    @Inject
    protected MarkdownFacade markdown;
    @Inject
    protected AmplitudeManager amplitudeManager;
    @Inject
    protected ConsultationApiRepository consultationApiRepository;
    @Inject
    protected PushNotificationManager pushRegistrationManager;
    @Inject
    protected FCMSharedPreferencesContract fcmPreferences;

    /**
     * Subscriptions that live only while the screen is resumed, so only the screen in front reacts.
     */
    private final CompositeDisposable resumedDisposables = new CompositeDisposable();
    private AlertDialog generalServerErrorDialog;
    private DcaAppointmentDueDialog appointmentDueDialog;
    private DcaToast joinToast;

    private final BroadcastReceiver noNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNoNetworkError();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger fills the fields here, before the subclass onCreate continues.
        super.onCreate(savedInstanceState);
        if (hasTransparentStatusBar()) {
            UIUtils.setTransparentStatusBar(this);
        }
    }

    /**
     * Shows the given navigation graph as the whole screen, in a nav host at R.id.nav_host_fragment;
     * on re-creation the fragment manager restores the host it had.
     */
    protected void setNavHostContent(@NavigationRes int graphId, @Nullable Bundle savedInstanceState) {
        setNavHostContent(graphId, null, savedInstanceState);
    }

    /** As above, with the arguments that the graph's start screen receives. */
    protected void setNavHostContent(@NavigationRes int graphId, @Nullable Bundle startArgs, @Nullable Bundle savedInstanceState) {
        FragmentContainerView container = new FragmentContainerView(this);
        container.setId(R.id.nav_host_fragment);
        setContentView(container);
        if (savedInstanceState == null) {
            NavHostFragment navHost = NavHostFragment.create(graphId, startArgs);
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), navHost)
                    .setPrimaryNavigationFragment(navHost)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        localBroadcastManager.registerReceiver(noNetworkReceiver,
                new IntentFilter(AppScreenNetworkListener.ACTION_NO_NETWORK));
        resumedDisposables.add(eventBus.listen(DcaRefreshTokenExpiredException.class)
                .observeOn(schedulerProvider.ui())
                .subscribe(exception -> onRefreshTokenExpired(this, exception), this::logError));
        subscribeToSignalREvents();
    }

    @Override
    protected void onPause() {
        resumedDisposables.clear();
        localBroadcastManager.unregisterReceiver(noNetworkReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        dismissDialog(generalServerErrorDialog);
        dismissDialog(appointmentDueDialog);
        super.onDestroy();
    }

    // region SignalR

    /**
     * Subscribes this screen to the live appointment events while it is resumed. Screens shown
     * before login override it with an empty body.
     */
    public void subscribeToSignalREvents() {
        resumedDisposables.add(signalRMessageProcessor.getJoinAppointmentUIEvents()
                .observeOn(schedulerProvider.ui())
                .subscribe(response -> {
                    if (response.hasValidResult()) {
                        onAppointmentStarted(response.getResult());
                    } else {
                        // An empty join event replaces a join that is no longer possible.
                        hideJoinToast();
                    }
                }, this::logError));
        resumedDisposables.add(signalRMessageProcessor.getDueAppointmentEvents()
                .observeOn(schedulerProvider.ui())
                .filter(ApiResponse::hasValidResult)
                .subscribe(response -> onAppointmentMovedDue(response.getResult()), this::logError));
        resumedDisposables.add(signalRMessageProcessor.getPhoneAppointmentEvents()
                .observeOn(schedulerProvider.ui())
                .filter(ApiResponse::hasValidResult)
                .subscribe(response -> onAppointmentMovedToPhone(), this::logError));
        resumedDisposables.add(signalRMessageProcessor.getDoctorLeftRoomEvents()
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onDoctorLeftRoom, this::logError));
        resumedDisposables.add(signalRMessageProcessor.getFinishedAppointmentEvents()
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onAppointmentFinished, this::logError));
    }

    /**
     * The appointment has ended: its join offer goes away.
     */
    public void onAppointmentFinished(Bundle appointmentInfo) {
        hideJoinToast();
    }

    /**
     * The appointment is in progress and can be joined: shows the join toast, whose button opens
     * the waiting room.
     */
    public void onAppointmentStarted(Pair<DcaAppointment, Doctor> result) {
        if (result == null || result.first == null || !appointmentStateManager.getShouldShowJoinToast()
                || isFinishing()) {
            return;
        }
        hideJoinToast();
        DcaAppointment appointment = result.first;
        ToastManager toastManager = new ToastManager();
        toastManager.setOnJoinClickListener(() -> {
            hideJoinToast();
            NavigationManager.openWaitingRoomActivity(this, appointment);
        });
        joinToast = toastManager.showDcaToastJoinAppt(this, UIUtils.getTopViewGroup(this), appointment,
                isInFullScreen());
    }

    /**
     * The appointment is due: asks whether to join it now.
     */
    public void onAppointmentMovedDue(Pair<DcaAppointment, Doctor> result) {
        if (result == null || result.first == null || isFinishing()) {
            return;
        }
        dismissDialog(appointmentDueDialog);
        String doctorPhoto = result.second != null ? result.second.getDoctorPhoto() : null;
        appointmentDueDialog = new DcaAppointmentDueDialog(this, doctorPhoto, result.first,
                new DcaAppointmentDueDialog.DcaAppointmentDueDialogListener() {
                    @Override
                    public void onAppointmentDueDialogJoinClick(DcaAppointment appointment) {
                        dismissDialog(appointmentDueDialog);
                        NavigationManager.openWaitingRoomActivity(BaseActivity.this, appointment);
                    }

                    @Override
                    public void onAppointmentDueDialogCancel() {
                    }

                    @Override
                    public void onAppointmentDueDialogDismiss() {
                        appointmentDueDialog = null;
                    }

                    @Override
                    public void onAppointmentDueDialogGoBackClick() {
                        dismissDialog(appointmentDueDialog);
                    }

                    @Override
                    public void onAppointmentDueDialogCloseClick() {
                        dismissDialog(appointmentDueDialog);
                    }
                }, glideWrapper);
        appointmentDueDialog.show();
    }

    /**
     * The video appointment became a phone appointment, so it can no longer be joined here.
     */
    public void onAppointmentMovedToPhone() {
        hideJoinToast();
    }

    public void onDoctorLeftRoom(DcaSignalRContent result) {
        hideJoinToast();
    }

    private void hideJoinToast() {
        if (joinToast != null) {
            joinToast = null;
            ToastManager.hideToast(this, UIUtils.getTopViewGroup(this), isInFullScreen());
        }
    }

    @Override
    public boolean areAppointmentOverlaysPresent() {
        return joinToast != null || (appointmentDueDialog != null && appointmentDueDialog.isShowing());
    }

    // endregion

    // region Logout

    /**
     * Screens where a session may not be ended under the user (sign-up, booking) return true.
     */
    public boolean shouldDisableLogout() {
        return false;
    }

    /**
     * Clears the session data without leaving the screen.
     */
    public void logoutUserSilently() {
        loginManager.logoutUserSilently();
    }

    /**
     * Ends the session and goes back to the launch screen as a new task. The device's push
     * registration is deleted first, while the stored token still authorises the call; logout goes
     * on whatever the answer.
     */
    public void logout(boolean animate) {
        String registrationId = fcmPreferences.getFcmRegistrationId();
        if (registrationId == null) {
            endSession(animate);
            return;
        }
        showLoader();
        pushRegistrationManager.deleteRegistration(registrationId, new RequestListener<DcaResponseResult>() {
            @Override
            public void onResponse(DcaResponseResult result) {
                dismissLoader();
                endSession(animate);
            }

            @Override
            public void onError(String errorMessage) {
                dismissLoader();
                endSession(animate);
            }
        });
    }

    private void endSession(boolean animate) {
        signalrManager.stopSignalr();
        loginManager.logout();
        NavigationManager.openLaunchActivity(this, coBrandingManager, true, animate);
        finish();
    }

    /**
     * The refresh token was refused, so the session is over: the user signs in again, unless the
     * screen disables logout.
     */
    public static void onRefreshTokenExpired(BaseActivity activity, DcaRefreshTokenExpiredException exception) {
        if (activity.shouldDisableLogout() || activity.isFinishing()) {
            return;
        }
        Log.w(TAG, "Refresh token expired", exception);
        activity.signalrManager.stopSignalr();
        activity.logoutUserSilently();
        activity.navigateToLoginScreen();
        // The login clears the task; finishing here also drops the expiry events still queued.
        activity.finish();
    }

    /**
     * Where the user signs in again once the session is over.
     */
    public void navigateToLoginScreen() {
        NavigationManager.openLoginActivity(this, true, true);
    }

    // endregion

    // region BaseView

    @Override
    public void showLoader() {
        loaderManager.showLoader(this);
    }

    @Override
    public void dismissLoader() {
        loaderManager.dismissLoader();
    }

    @Override
    public void onServerError(String errorMessage) {
        showGeneralServerError();
    }

    @Override
    public void onTimeout() {
        showGeneralServerError();
    }

    @Override
    public void onNoNetworkError() {
        dismissLoader();
        ToastManager.showErrorToast(this, R.string.no_internet_connection_error_message);
    }

    @Override
    public void onClientError(String errorMessage) {
        showGeneralServerError();
    }

    /**
     * Shows the general server error dialog; one at a time.
     */
    public void showGeneralServerError() {
        dismissLoader();
        if (isFinishing() || (generalServerErrorDialog != null && generalServerErrorDialog.isShowing())) {
            return;
        }
        generalServerErrorDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.general_server_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // endregion

    /**
     * Screens drawn behind the status bar return true.
     */
    public boolean hasTransparentStatusBar() {
        return false;
    }

    public boolean isInFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused == null) {
            focused = getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Tells the server the patient has left the appointment. The call runs in the background and
     * may finish after this screen is gone; a null id does nothing and a failed call is only logged.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void leaveAppointment(@Nullable String appointmentId) {
        if (appointmentId == null) {
            return;
        }
        ConsultationApiRepository repository = consultationApiRepository;
        BuildersKt.launch(GlobalScope.INSTANCE,
                Dispatchers.getIO().plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, throwable) -> {
                    Log.e(TAG, "Leaving the appointment failed", throwable);
                    return Unit.INSTANCE;
                })),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.leaveAppointment(new AppointmentId(appointmentId), (Continuation) continuation));
    }

    private void logError(Throwable throwable) {
        Log.e(TAG, "Event stream failed", throwable);
    }

    private static void dismissDialog(android.app.Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
