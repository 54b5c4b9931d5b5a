/*
 * Runs the notification hub connection and the service that keeps it alive. startSignalr connects
 * only for a logged-in user. Once the hub calls back, the message processor starts and the app's
 * foreground state decides how the service is launched: at once in the foreground, and in the
 * background only when an in-progress phone or video appointment is found, refreshing or awaiting
 * the token first when needed. stopSignalr undoes each of these steps, and restartSignalr runs
 * stop and then start.
 */
package com.syrolio.signalr;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syrolio.managers.AppointmentJoinManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.services.SignalRService;
import com.syrolio.signalr.controller.SignalRConnectionController;
import com.syrolio.signalr.controller.SignalRHubListener;
import com.syrolio.signalr.controller.SignalRMessageProcessor;
import com.syrolio.util.AppInForegroundChecker;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.managers.TokenManager;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import microsoft.aspnet.signalr.client.hubs.HubProxy;

/**
 * Functionality:<br> Starting and stopping SignalR connection<br> Once connected, starting
 * SignalRService to keep the SignalR connection alive; in the background only while an
 * appointment is in progress on phone or video
 */
@Singleton
public class SignalrManager {

  public static final String APPT_MOVED_IN_PROGRESS = "AppointmentMovedToInProgress";
  public static final String APPT_MOVED_COMPLETE_NOTES = "AppointmentMovedToCompleteNotes";
  public static final String APPT_MOVED_TO_VIDEO = "AppointmentMovedToVideoView";
  public static final String APPT_MOVED_TO_PHONE = "AppointmentMovedToPhoneView";
  public static final String APPT_MOVED_LEFT_CONSULTATION_ROOM = "DoctorLeftConsultationRoom";
  public static final String APPT_MOVED_DUE = "AppointmentMovedToDue";
  public static final String TAG = "SignalrManager";

  private final LoginManagerContract loginManager;
  private final AppointmentJoinManager appointmentJoinManager;
  private final TokenManager tokenManager;
  private final SignalRHubListener appointmentSignalRHubListener;
  private final SignalRConnectionController signalRConnectionController;
  private final SignalRMessageProcessor signalRMessageProcessor;
  private final AppInForegroundChecker appInForegroundChecker;
  private final Context applicationContext;
  /**
   * Holds the foreground check and the background appointment lookup, so stopSignalr can cancel
   * them.
   */
  private final CompositeDisposable disposables;

  @Inject
  public SignalrManager(
      LoginManagerContract loginManager,
      AppointmentJoinManager appointmentJoinManager,
      TokenManager tokenManager,
      SignalRHubListener appointmentSignalRHubListener,
      SignalRConnectionController signalRConnectionController,
      SignalRMessageProcessor signalRMessageProcessor,
      AppInForegroundChecker appInForegroundChecker,
      Context applicationContext,
      CompositeDisposable disposables
  ) {
    this.loginManager = loginManager;
    this.appointmentJoinManager = appointmentJoinManager;
    this.appointmentSignalRHubListener = appointmentSignalRHubListener;
    this.tokenManager = tokenManager;
    this.signalRConnectionController = signalRConnectionController;
    this.signalRMessageProcessor = signalRMessageProcessor;
    this.appInForegroundChecker = appInForegroundChecker;
    this.applicationContext = applicationContext;
    this.disposables = disposables;
  }

  public void startSignalr() {
    // A logged-out user gets no connection, so restartSignalr then only stops.
    if (loginManager.getIfUserIsLoggedIn()) {
      signalRConnectionController.connectSignalR(
          "NotificationHub",
          appointmentSignalRHubListener,
          this::handleHubConnected
      );
    }
  }

  /**
   * Stopping first drops the old hub connection, service, subscriptions and processor before a new
   * connect begins.
   */
  public void restartSignalr() {
    stopSignalr();
    startSignalr();
  }

  public void stopSignalr() {
    signalRConnectionController.disconnectSignalR("NotificationHub");

    // Names the same SignalRService class that startSignalRService launches.
    applicationContext.stopService(new Intent(applicationContext, SignalRService.class));

    // Disposes pending foreground checks and appointment lookups, so a lookup that finishes later
    // cannot start the service after stop.
    disposables.clear();

    signalRMessageProcessor.stop();
  }

  /**
   * The proxy is not read; the connection callback alone triggers the follow-up work.
   */
  private void handleHubConnected(HubProxy hubProxy) {
    onSignalRConnected();
  }

  private void onSignalRConnected() {
    signalRMessageProcessor.start();

    // start the service depending on whether the app is in the foreground
    disposables.add(
        appInForegroundChecker.isAppInForeground().subscribe(
            SignalrManager.this::startSignalRService
        ));
  }

  /**
   * Example: true calls startService at once; false defers the start until an appointment lookup
   * returns one.
   */
  private void startSignalRService(boolean isInForeground) {
    Intent serviceIntent = new Intent(applicationContext, SignalRService.class);
    if (isInForeground) {
      applicationContext.startService(serviceIntent);
    } else {
      // Only success and error handlers are given, so an empty Maybe, meaning no appointment in
      // progress, ends without starting the service.
      disposables.add(
          getAppointmentSubscriptionWhenAppInBackground().subscribe(
              succeedAppoinementOrToken -> startServiceFromBackground(serviceIntent,
                  succeedAppoinementOrToken),
              SignalrManager::onAppointmentError
          ));
    }
  }

  private Maybe<DcaAppointment> getAppointmentSubscriptionWhenAppInBackground() {
    // A valid token allows the lookup at once; otherwise the token path runs first.
    if (tokenManager.isTokenValid()) {
      return appointmentJoinManager.appointmentInProgressPhoneOrVideo();
    } else {
      return handleTokenWhenNeeded();
    }
  }

  private Maybe<DcaAppointment> handleTokenWhenNeeded() {
    // While a refresh is running, its completion is awaited instead of a second refresh being
    // started; the lookup follows.
    if (tokenManager.isTokenRefreshing()) {
      return tokenManager.onTokenRefreshFinished()
          .andThen(appointmentJoinManager.appointmentInProgressPhoneOrVideo());
    } else {
      // Otherwise a new token is refreshed and stored before the lookup; a refresh error ends the
      // Maybe with that error.
      return tokenManager.refreshAndStoreToken()
          .doOnError(currentToken -> {
          })
          .flatMapMaybe(this::appointmentAfterRefresh);
    }
  }

  /**
   * The new token is not read; only the completed refresh matters before the lookup.
   */
  private MaybeSource appointmentAfterRefresh(DcaToken currentToken) throws Exception {
    return appointmentJoinManager.appointmentInProgressPhoneOrVideo();
  }

  private static void onAppointmentError(Throwable throwable) throws Exception {
  }

  /**
   * Static form of appointmentAfterRefresh that takes the manager explicitly.
   */
  public static MaybeSource appointmentAfterTokenRefresh(SignalrManager manager, DcaToken currentToken) {
    return manager.appointmentJoinManager.appointmentInProgressPhoneOrVideo();
  }

  /** Errors of the background appointment lookup and of optional streams are dropped. */
  public static void ignoreAppointmentError(Throwable throwable) {
  }

  public static void ignoreError(Throwable throwable) {
  }

  /**
   * Boolean.TRUE.equals maps null to false, so an unknown state takes the background path.
   */
  public static void onConnectionResult(SignalrManager manager, Boolean isInForeground) {
    manager.startSignalRService(Boolean.TRUE.equals(isInForeground));
  }

  /**
   * The appointment only signals that one was found; its fields are not read.
   */
  public static void startFromBackgroundOnAppointment(SignalrManager manager, Intent serviceIntent, DcaAppointment appointment) {
    manager.startSignalRServiceFromBackground(serviceIntent);
  }

  private void startServiceFromBackground(
      Intent serviceIntent,
      @SuppressWarnings("unused") DcaAppointment ignoredAppointment
  ) throws Exception {
    startSignalRServiceFromBackground(serviceIntent);
  }

  private void startSignalRServiceFromBackground(Intent serviceIntent) {
    Objects.toString(serviceIntent);
    // From Android 8.0 (API 26) a background app must use startForegroundService, while older
    // versions still allow startService.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      applicationContext.startService(serviceIntent);
    } else {
      applicationContext.startForegroundService(serviceIntent);
    }
  }
}
