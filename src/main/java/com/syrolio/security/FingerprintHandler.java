/*
 * Runs a fingerprint authentication and turns the four platform callbacks into two listener calls:
 * an error carrying an id and message, or success. startListening checks availability and API
 * level, then calls authenticate with a fresh cancellation signal. stopListening cancels that
 * signal and drops the listener. The self-cancel flag silences the error, failed and help
 * callbacks that follow the handler's own cancel. Callbacks that arrive while no listener is set
 * are dropped, so setListener has to come before startListening.
 */
package com.syrolio.security;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.syrolio.R;
import com.syrolio.dagger.dependency.ActivityScoped;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.util.AndroidVersionChecker;

import javax.inject.Inject;

/**
 * Starts and stops fingerprint authentication and forwards its results to a listener.
 */
@ActivityScoped
public class FingerprintHandler extends FingerprintManagerCompat.AuthenticationCallback {

    public static final long ERROR_TIMEOUT_MILLIS = 1600;
    public static final long SUCCESS_DELAY_MILLIS = 1300;

    private final Context appContext;
    private final FingerprintManagerFactory fingerprintManagerFactory;
    private final SecurityManagerContract securityManager;
    private final AndroidVersionChecker androidVersionChecker;

    /**
     * Set by startListening and cleared by stopListening. It is not cleared when an authentication
     * ends on its own.
     */
    private CancellationSignal mCancellationSignal;
    private FingerprintListener mListener = null;

    // Set when listening is cancelled through stopListening, so that error callbacks are ignored
    private boolean mSelfCancelled;

    @Inject
    public FingerprintHandler(SecurityManagerContract securityManager, FingerprintManagerFactory fingerprintManagerFactory, AndroidVersionChecker androidVersionChecker, Context appContext) {
        this.securityManager = securityManager;
        this.fingerprintManagerFactory = fingerprintManagerFactory;
        this.androidVersionChecker = androidVersionChecker;
        this.appContext = appContext;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!mSelfCancelled && mListener != null) {
            mListener.onFingerprintError(errMsgId, errString.toString());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (!mSelfCancelled) {
            // A rejected finger has no platform id, so -1 is sent as the id together with a
            // localized message.
            String errorMsg = appContext.getResources().getString(R.string.fingerprint_recognition_failed);

            if (mListener != null) {
                mListener.onFingerprintError(-1, errorMsg);
            }
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints go through the same error callback, carrying the platform help id.
        if (!mSelfCancelled && mListener != null) {
            mListener.onFingerprintError(helpMsgId, helpString.toString());
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Success is not filtered by the self-cancel flag, only by whether a listener is set.
        if (mListener != null) {
            mListener.onFingerprintAuthenticated();
        }
    }

    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Returns without starting and without any callback when fingerprints are unavailable or
        // the device is below API 23, so a listener then never hears back.
        if (!securityManager.getIfFingerprintAvailable() || androidVersionChecker.underApi23())
            return;

        // A new signal is needed for each run because a cancelled signal stays cancelled.
        // Resetting the flag lets this run's callbacks through.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;

        FingerprintManagerCompat fingerprintManager = fingerprintManagerFactory.create(appContext);
        // This handler is passed as its own callback, so results come back through the four
        // overrides above.
        fingerprintManager.authenticate(cryptoObject, 0, mCancellationSignal, this, null);
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            // The flag is raised before cancel so that the cancellation error the platform then
            // reports is ignored.
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }

        // The listener is cleared even when nothing was running, so setListener must be called
        // again before the next startListening.
        mListener = null;
    }

    public void setListener(FingerprintListener callback) {
        mListener = callback;
    }

    /**
     * errMsgId is a platform error or help id, or -1 for a rejected finger.
     */
    public interface FingerprintListener {
        void onFingerprintError(int errMsgId, String errString);
        void onFingerprintAuthenticated();
    }
}
