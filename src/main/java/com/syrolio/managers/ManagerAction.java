/*
 * Runs one completion step as an RxJava Action, pairing an owner object with a single argument
 * captured at construction. The variant picks among a UserManager, a video-connection decorator
 * and an EditEmailViewModel. The owner and the argument are then cast to the types that handler
 * needs.
 */
package com.syrolio.managers;

import com.syrolio.usecase.video.AmplitudeVideoConnectionDecorator;
import com.syrolio.viewmodels.EditEmailViewModel;
import com.syrolio.webservice.entities.DcaGpDetails;

import io.reactivex.functions.Action;

public final class ManagerAction implements Action {
    public final int variant;
    public final Object owner;
    public final Object argument;

    public ManagerAction(Object owner, Object argument, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // Variant 0 expects a UserManager with DcaGpDetails, 1 a decorator with its Params, and
        // any other value a view model with a String; a mismatched pairing throws
        // ClassCastException when run fires.
        switch (variant) {
            case 0:
                UserManager.handleGpDetailsSaved((UserManager) owner, (DcaGpDetails) argument);
                return;
            case 1:
                AmplitudeVideoConnectionDecorator.handleConnectionComplete((AmplitudeVideoConnectionDecorator) owner, (AmplitudeVideoConnectionDecorator.Params) argument);
                return;
            default:
                EditEmailViewModel.handleEmailSaved((EditEmailViewModel) owner, (String) argument);
                return;
        }
    }
}
