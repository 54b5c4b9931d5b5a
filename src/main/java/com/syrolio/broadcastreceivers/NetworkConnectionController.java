/*
 * Keeps the login token and the SignalR connection in step with connectivity. With a connected
 * network, it refreshes a token the manager reports invalid for a logged-in user, then starts
 * SignalR; with no network, it stops SignalR. The refresh subscription is held in the injected
 * CompositeDisposable, which is cleared when the refresh completes.
 */
package com.syrolio.broadcastreceivers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrolio.activities.appointment.MultiEventConsumer;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.managers.TokenManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class NetworkConnectionController {

    private static final String TAG = "NetworkConnectionCtrl";

    private final SignalrManager signalrManager;
    private final TokenManager tokenManager;
    private final LoginManagerContract loginManager;
    private final CompositeDisposable disposables;
    private final Context appContext;

    @Inject
    public NetworkConnectionController(
            final SignalrManager signalrManager,
            final TokenManager tokenManager,
            final LoginManagerContract loginManager,
            final CompositeDisposable disposables,
            final Context appContext
    ) {
        this.signalrManager = signalrManager;
        this.tokenManager = tokenManager;
        this.loginManager = loginManager;
        this.disposables = disposables;
        this.appContext = appContext;
    }

    public void refreshTokenIfExpired() {
        if (isNetworkAvailable()) {
            // The chain waits for the first moment no refresh is running (isFalse) and then
            // refreshes. If the refreshing stream ends without a false value, toSingle signals
            // NoSuchElementException instead. Completion runs SwitchAction case 0, which clears
            // the disposables.
            if (loginManager.getIfUserIsLoggedIn() && !tokenManager.isTokenValid()) {
                // Once no refresh is in progress, refresh and store the token
                this.disposables.add(tokenManager.tokenRefreshingObservable()
                        .filter(NetworkConnectionController::isFalse)
                        .firstElement()
                        .toSingle()
                        .flatMap(isRefreshing -> tokenManager.refreshAndStoreToken())
                        .ignoreElement()
                        .subscribe(new SwitchAction(this, 0), new MultiEventConsumer(this, 7))
                );
            }
            // Runs whether or not a refresh was started, and does not wait for it to finish.
            signalrManager.startSignalr();
        } else {
            signalrManager.stopSignalr();
        }
    }

    public static boolean isFalse(Boolean isRefreshing) {
        return !isRefreshing;
    }

    /**
     * Drops the flag and returns the token as given; SwitchBiFunction case 0 calls it.
     */
    public static DcaToken selectToken(Boolean isRefreshing, DcaToken token) {
        return token;
    }

    /**
     * clear() disposes every subscription in the container, not only the refresh, and leaves it
     * open for later add() calls.
     */
    public static void clearDisposables(NetworkConnectionController self) {
        self.disposables.clear();
    }

    public static void clearDisposablesOnError(NetworkConnectionController self, Throwable throwable) {
        self.disposables.clear();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        return info != null && info.isConnected();
    }

}
