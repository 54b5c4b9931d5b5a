/*
 * Maps a DcaToken through one of two LoginManager mappers and returns whatever that mapper
 * produces as the next stream value.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaToken;

import io.reactivex.functions.Function;

public final class LoginTokenFunction implements Function {
    public final int variant;
    public final LoginManager loginManager;

    public LoginTokenFunction(LoginManager loginManager, int variant) {
        this.variant = variant;
        this.loginManager = loginManager;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        DcaToken dcaToken = (DcaToken) obj;
        // Variant 0 uses mapToken and any other value uses mapRefreshedToken; both receive the
        // same manager and token.
        switch (variant) {
            case 0:
                return LoginManager.mapToken(loginManager, dcaToken);
            default:
                return LoginManager.mapRefreshedToken(loginManager, dcaToken);
        }
    }
}
