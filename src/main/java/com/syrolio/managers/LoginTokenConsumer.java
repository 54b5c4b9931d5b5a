/*
 * Carries a DcaToken from an RxJava stream to one of two handlers, each of which needs two more
 * values captured up front. The constructor used fixes the variant. The LoginManager form passes a
 * key and a String extra to the credentials handler. The SignalRTimerManager form passes a timer
 * listener and a key to the timer handler. Target and extra are typed Object so both forms can
 * share them, and accept casts them back according to the variant.
 */
package com.syrolio.managers;

import com.syrolio.signalr.SignalRTimerManager;
import com.syrolio.webservice.entities.DcaToken;

import io.reactivex.functions.Consumer;

public final class LoginTokenConsumer implements Consumer {
    public final int variant;
    public final Object target;
    public final String key;
    public final Object extra;

    /**
     * Argument order here is target, key, extra, and this form always sets variant 0.
     */
    public LoginTokenConsumer(LoginManager target, String key, String extra) {
        this.variant = 0;
        this.target = target;
        this.key = key;
        this.extra = extra;
    }

    /**
     * This form takes the listener before the key, the reverse of the other constructor, and
     * always sets variant 1.
     */
    public LoginTokenConsumer(SignalRTimerManager target, SignalRTimerManager.TickConsultationTimerListener extra, String key) {
        this.variant = 1;
        this.target = target;
        this.extra = extra;
        this.key = key;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (variant) {
            case 0:
                LoginManager.handleCredentialsToken((LoginManager) target, key, (String) extra, (DcaToken) obj);
                return;
            default:
                SignalRTimerManager.handleTimerToken((SignalRTimerManager) target, (SignalRTimerManager.TickConsultationTimerListener) extra, key, (DcaToken) obj);
                return;
        }
    }
}
