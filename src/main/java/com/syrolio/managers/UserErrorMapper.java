/*
 * Maps either an error or a user through one of four UserManager functions and returns the mapped
 * value to the stream.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaUser;

import io.reactivex.functions.Function;

public final class UserErrorMapper implements Function {
    public final int variant;
    public final UserManager userManager;

    public UserErrorMapper(UserManager userManager, int variant) {
        this.variant = variant;
        this.userManager = userManager;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Variants 0, 1 and 2 take a Throwable and every other value takes a DcaUser, so each
        // instance fits only one kind of input.
        switch (variant) {
            case 0:
                return UserManager.mapUserError(userManager, (Throwable) obj);
            case 1:
                return UserManager.mapUserUpdateError(userManager, (Throwable) obj);
            case 2:
                return UserManager.mapUserFetchError(userManager, (Throwable) obj);
            default:
                return UserManager.mapUser(userManager, (DcaUser) obj);
        }
    }
}
