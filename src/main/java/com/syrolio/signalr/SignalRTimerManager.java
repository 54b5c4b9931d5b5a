/*
 * Connects to the consultation hub for one room and forwards its timer values. With a valid token
 * startSignalr connects at once; otherwise it watches the token-refresh stream, refreshes only
 * when no refresh is running, and connects once the new token arrives, showing a general server
 * error toast on failure. On connect the hub proxy joins the room. stopSignalr disconnects the
 * same hub and clears the shared CompositeDisposable.
 */
package com.syrolio.signalr;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.syrolio.managers.ToastManager;
import com.syrolio.signalr.controller.SignalRConnectionController;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.managers.TokenManager;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import microsoft.aspnet.signalr.client.hubs.HubProxy;

public class SignalRTimerManager {

  private static final String TAG = SignalRTimerManager.class.getSimpleName();
  private static final String JOIN_ROOM = "JoinRoom";

  private final Context appContext;
  private final SignalRConnectionController connectionController;
  private final TokenManager tokenManager;
  private final CompositeDisposable disposables;
  /**
   * Feeds observeTimer; the one-argument startSignalr pushes each time string into it.
   */
  private final Subject<String> timeSubject;

  @Inject
  public SignalRTimerManager(
      TokenManager tokenManager,
      SignalRConnectionController connectionController,
      CompositeDisposable disposables,
      PublishSubject<String> timeSubject, Context appContext) {
    this.tokenManager = tokenManager;
    this.connectionController = connectionController;
    this.disposables = disposables;
    this.timeSubject = timeSubject;
    this.appContext = appContext;
  }

  /**
   * Accepts any Subject, while the injected constructor fixes the type to PublishSubject.
   */
  @VisibleForTesting
  public SignalRTimerManager(
      TokenManager tokenManager, SignalRConnectionController connectionController,
      CompositeDisposable disposables, Subject<String> timeSubject, Context appContext) {
    this.tokenManager = tokenManager;
    this.connectionController = connectionController;
    this.disposables = disposables;
    this.timeSubject = timeSubject;
    this.appContext = appContext;
  }

  public Observable<String> observeTimer() {
    // hide() returns a plain Observable, so subscribers cannot cast it back and push values.
    return timeSubject.hide();
  }

  public void startSignalr(String consultationRoomId) {
    startSignalr(consultationRoomId, timeSubject::onNext);
  }

  public void startSignalr(String consultationRoomId,
      TickConsultationTimerListener timerListener) {
    if (tokenManager.isTokenValid()) {
      connectSignalR(timerListener, consultationRoomId);
      return;
    }
    // Emissions that are true, or that arrive while the token is already valid, are skipped; a
    // false emission with an invalid token starts refreshAndStoreToken through flatMapSingle.
    disposables.add(
        tokenManager.tokenRefreshingObservable()
            .filter(ongoingRefresh -> isRefreshNeeded(ongoingRefresh))
            //Do refresh
            .flatMapSingle(unused -> refreshTokenSingle(unused))
            //When complete do this
            .subscribe(
                dcaToken ->
                    connectAfterRefresh(timerListener, consultationRoomId, dcaToken),
                throwable -> onStartError(throwable)));
  }

  /**
   * Example: false with an invalid token passes; true, or false with a valid token, is dropped.
   */
  private boolean isRefreshNeeded(Boolean ongoingRefresh) throws Exception {
    return !ongoingRefresh && !tokenManager.isTokenValid();
  }

  private SingleSource<DcaToken> refreshTokenSingle(Boolean ongoingRefresh) throws Exception {
    return tokenManager.refreshAndStoreToken();
  }

  private void connectAfterRefresh(TickConsultationTimerListener timerListener,
      String consultationRoomId, DcaToken dcaToken) throws Exception {
    connectSignalR(timerListener, consultationRoomId);
    disposables.clear();
  }

  private void onStartError(Throwable throwable) throws Exception {
    ToastManager.showGeneralServerError(appContext);
    disposables.clear();
  }

  /**
   * Static forms of connectAfterRefresh, refreshTokenSingle and onStartError that take the manager
   * explicitly.
   */
  public static void handleTimerToken(SignalRTimerManager manager, TickConsultationTimerListener timerListener,
      String consultationRoomId, DcaToken dcaToken) {
    manager.connectSignalR(timerListener, consultationRoomId);
    manager.disposables.clear();
  }

  public static SingleSource<DcaToken> refreshToken(SignalRTimerManager manager, Boolean ongoingRefresh) {
    return manager.tokenManager.refreshAndStoreToken();
  }

  public static void handleStartError(SignalRTimerManager manager, Throwable throwable) {
    ToastManager.showGeneralServerError(manager.appContext);
    manager.disposables.clear();
  }

  public void stopSignalr() {
    // The same hub name that connectSignalR connects to.
    String consultationHub = "ConsultationHub";
    connectionController.disconnectSignalR(consultationHub);
    disposables.clear();
  }

  private void connectSignalR(TickConsultationTimerListener timerListener,
      String consultationRoomId) {
    connectionController
        .connectSignalR("ConsultationHub", timerListener,
            hubProxy -> joinRoomIfPresent(consultationRoomId, hubProxy));
    // clear() disposes the token-refresh subscription that startSignalr may have added, so later
    // refresh emissions cannot connect again; the container stays usable.
    disposables.clear();
  }

  private static void joinRoomIfPresent(String consultationRoomId, HubProxy hubProxy) {
    // A null proxy is skipped, so no JoinRoom call is made.
    if (hubProxy != null) {
      hubProxy.invoke(JOIN_ROOM, consultationRoomId);
    }
  }

  /**
   * Receives each timer value as a string; the one-argument startSignalr adapts
   * timeSubject::onNext to it.
   */
  @FunctionalInterface
  public interface TickConsultationTimerListener {

    void sendTime(String time);
  }
}
