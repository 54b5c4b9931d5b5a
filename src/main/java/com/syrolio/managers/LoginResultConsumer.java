/*
 * Routes values from several login-related RxJava streams to LoginManager, with the constructor's
 * variant deciding both which handler runs and what type the incoming value is cast to. Variants 0
 * to 2 expect tracking-and-benefits data, 3 and 6 a Throwable, 4 and 5 a DcaToken, and any other
 * number a DcaUser. An instance therefore fits only a stream whose element type matches its
 * variant; a mismatch shows up as a ClassCastException inside accept.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.entities.DcaUser;

import io.reactivex.functions.Consumer;

public final class LoginResultConsumer implements Consumer {
    public final int variant;
    public final LoginManager loginManager;

    public LoginResultConsumer(LoginManager loginManager, int variant) {
        this.variant = variant;
        this.loginManager = loginManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (variant) {
            case 0:
                LoginManager.handleTrackingData(loginManager, (LoginManager.TrackingAndBenefitsData) obj);
                return;
            case 1:
                LoginManager.applyTrackingData(loginManager, (LoginManager.TrackingAndBenefitsData) obj);
                return;
            case 2:
                LoginManager.reportTrackingData(loginManager, (LoginManager.TrackingAndBenefitsData) obj);
                return;
            case 3:
                LoginManager.handleLoginError(loginManager, (Throwable) obj);
                return;
            case 4:
                LoginManager.handleToken(loginManager, (DcaToken) obj);
                return;
            case 5:
                LoginManager.storeToken(loginManager, (DcaToken) obj);
                return;
            case 6:
                LoginManager.handleTokenError(loginManager, (Throwable) obj);
                return;
            default:
                // The fallback calls an instance method on the manager rather than a static
                // helper, setting the logged-in user directly.
                loginManager.setLoggedInUser((DcaUser) obj);
                return;
        }
    }
}
