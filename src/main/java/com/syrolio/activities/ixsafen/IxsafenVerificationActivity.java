/*
 * Listens on the event bus for the address screen's done and cancel events. On done, it sends the
 * address to the server off the main thread, reads an SDK token from the JSON answer and starts
 * the identity-capture screen with that token. The capture screen's result comes back through
 * onActivityResult under NavigationManager.REQUEST_CODE_IXSAFEN_CHECK. Success opens the submitted
 * screen and closes this one; any other result shows the error dialog. A missing token, an
 * unsuccessful answer or a request error also shows the error dialog and leaves this screen open.
 */
package com.syrolio.activities.ixsafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.IxsafenFactory;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.fragments.ixsafen.EnterAddressFragment;
import com.syrolio.managers.NavigationManager;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.entities.DcaVerificationAddress;
import com.syrolio.webservice.managers.RequestManager;

import org.json.JSONObject;

import io.reactivex.Single;

/**
 * Entry to the identity check flow: the verification address (EnterAddressFragment), then the
 * identity-capture SDK (photo ID and liveness) with the token that beginning the verification
 * returns, then the submitted screen.
 */
@SuppressLint("Registered")
public class IxsafenVerificationActivity extends BaseActivity {

    /**
     * Read from the "keyVerificationFlow" extra, and false when the intent lacks it.
     */
    boolean verificationFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verificationFlow = getIntent().getBooleanExtra("keyVerificationFlow", false);
        setContentView(R.layout.activity_ixsafen_verification);
        RxEventBus eventBus = RxEventBus.getInstance();
        // Both subscriptions are kept in disposables and observed on the UI scheduler, because
        // beginVerification shows the loader and finish must run on the main thread.
        disposables.add(eventBus.listen(EnterAddressFragment.OnVerificationDonePressedEvent.class)
                .observeOn(schedulerProvider.ui())
                .subscribe(event -> beginVerification(event.verificationAddress)));
        disposables.add(eventBus.listen(EnterAddressFragment.OnCancelPressedEvent.class)
                .observeOn(schedulerProvider.ui())
                .subscribe(event -> finish()));
    }

    @Override
    public void subscribeToSignalREvents() {
    }

    @Override
    public boolean shouldDisableLogout() {
        return true;
    }

    /**
     * Sends the address; a successful answer carries the SDK token that the capture flow starts
     * with. The server refuses addresses outside the countries it can verify in.
     */
    private void beginVerification(DcaVerificationAddress address) {
        showLoader();
        // The request is blocking, so it runs on the io scheduler. The answer is handled on the UI
        // scheduler, where the loader is dismissed on both outcomes before any screen or dialog is
        // opened.
        disposables.add(Single.fromCallable(() -> RequestManager.getInstance().beginVerificationProcess(address))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe((BaseResponse response) -> {
                    dismissLoader();
                    String sdkToken = sdkToken(response);
                    if (sdkToken == null) {
                        NavigationManager.openIxsafenErrorDialog(this);
                        return;
                    }
                    IxsafenConfig config = IxsafenConfig.builder(this).withSDKToken(sdkToken).build();
                    NavigationManager.openIxsafenActivity(this, IxsafenFactory.create(this).getClient(), config);
                }, error -> {
                    dismissLoader();
                    NavigationManager.openIxsafenErrorDialog(this);
                }));
    }

    @Nullable
    private static String sdkToken(@Nullable BaseResponse response) {
        // A null response, an unsuccessful one or one without content each give null, which the
        // caller treats as a failure.
        if (response == null || !response.isSuccess() || response.getResponseContent() == null) {
            return null;
        }
        try {
            // optString with an empty default plus the isEmpty check maps both a missing key and
            // an empty value to null. A body that is not JSON throws here and also yields null.
            String token = new JSONObject(response.getResponseContent()).optString("sdkToken", "");
            return token.isEmpty() ? null : token;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture screen's result is handled here, after super has seen every result.
        if (requestCode != NavigationManager.REQUEST_CODE_IXSAFEN_CHECK) {
            return;
        }
        if (resultCode == RESULT_OK) {
            NavigationManager.openVerificationSubmittedActivity(this);
            finish();
        } else {
            NavigationManager.openIxsafenErrorDialog(this);
        }
    }
}
