/*
 * Routes a value from an RxJava stream to one of thirty static handlers, each of which takes the
 * value together with a Kotlin Function1. One class serves many subscriptions: the classId given
 * at construction picks the handler, and the action is the callback passed along with each value.
 * Both fields are final, so an instance always routes to the same handler for its whole life.
 */
package com.syrolio.usecase.video;

import com.syrolio.util.RxErrorHandler;
import com.syrolio.video.vonage.VonagePatientStreamAdapter;
import com.syrolio.video.vonage.VonageVideoController;
import com.syrolio.viewmodels.CreateAccountViewModel;
import com.syrolio.viewmodels.DiagnosticTestsViewModel;
import com.syrolio.viewmodels.EditEmailViewModel;
import com.syrolio.viewmodels.EditOtherPhoneViewModel;
import com.syrolio.viewmodels.EditPhoneViewModel;
import com.syrolio.viewmodels.EditSignUpFormViewModel;
import com.syrolio.viewmodels.HomePageViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/* Shared consumer that dispatches to one of several handlers, chosen by classId. */
public final class SwitchingConsumer implements Consumer {
    /**
     * Selects the handler in accept. Values 0 to 28 each map to one named handler, and every other
     * value, including negatives, goes to the default branch.
     */
    public final int classId;
    /**
     * Untyped Kotlin function passed unchanged as the second argument to whichever handler classId
     * selects; this class never invokes it itself.
     */
    public final Function1 action;

    /**
     * The parameter order is action then classId, the reverse of the field order. Nothing checks
     * the id, so an unlisted value silently picks the default handler.
     */
    public SwitchingConsumer(Function1 action, int classId) {
        this.classId = classId;
        this.action = action;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        // The fields are copied to locals before the switch. Each branch forwards value and action
        // untouched and returns straight away, so exactly one handler runs per value.
        int classId = this.classId;
        Function1 action = this.action;
        // Ids 0 through 6 route to video and error-handling classes, while ids 7 through 28 and
        // the default route to view-model classes. A new case needs an unused id, and the consumer
        // must be constructed with that id.
        switch (classId) {
            case 0:
                AmplitudeVideoConnectionDecorator.forwardConnection(value, action);
                return;
            case 1:
                AmplitudeVideoConnectionDecorator.forwardNext(value, action);
                return;
            case 2:
                RxErrorHandler.invokeErrorHandler(value, action);
                return;
            case 3:
                VonagePatientStreamAdapter.applyFunction(value, action);
                return;
            case 4:
                VonageVideoController.acceptDoctorStream(value, action);
                return;
            case 5:
                VonageVideoController.acceptConnection(value, action);
                return;
            case 6:
                VonageVideoController.acceptSession(value, action);
                return;
            case 7:
                CreateAccountViewModel.invokeLeadOrOver18SignUpHandler(value, action);
                return;
            case 8:
                CreateAccountViewModel.invokeAxaHpSignUpHandler(value, action);
                return;
            case 9:
                CreateAccountViewModel.invokeSignUpHandler(value, action);
                return;
            case 10:
                DiagnosticTestsViewModel.onImageLinkSubscribe(value, action);
                return;
            case 11:
                DiagnosticTestsViewModel.onImageLinkSuccess(value, action);
                return;
            case 12:
                DiagnosticTestsViewModel.onImageLinkError(value, action);
                return;
            case 13:
                DiagnosticTestsViewModel.onHl7DataSubscribe(value, action);
                return;
            case 14:
                DiagnosticTestsViewModel.onHl7DataSuccess(value, action);
                return;
            case 15:
                DiagnosticTestsViewModel.onHl7DataError(value, action);
                return;
            case 16:
                EditEmailViewModel.acceptOnCreateUser(value, action);
                return;
            case 17:
                EditEmailViewModel.acceptOnCreateError(value, action);
                return;
            case 18:
                EditEmailViewModel.acceptPasswordConfirmed(value, action);
                return;
            case 19:
                EditOtherPhoneViewModel.acceptSaveResult(value, action);
                return;
            case 20:
                EditOtherPhoneViewModel.acceptOnCreateSuccess(value, action);
                return;
            case 21:
                EditOtherPhoneViewModel.acceptOnCreateError(value, action);
                return;
            case 22:
                EditPhoneViewModel.invokeOnVerifyResult(value, action);
                return;
            case 23:
                EditPhoneViewModel.invokeOnSubmitResult(value, action);
                return;
            case 24:
                EditPhoneViewModel.invokeViewCreatedError(value, action);
                return;
            case 25:
                EditPhoneViewModel.invokeViewCreatedSuccess(value, action);
                return;
            case 26:
                EditSignUpFormViewModel.applyCallback(value, action);
                return;
            case 27:
                HomePageViewModel.invokeQuickConsultErrorConsumer(value, action);
                return;
            case 28:
                HomePageViewModel.invokeQuickConsultReasonConsumer(value, action);
                return;
            // The default is reached for any id outside 0 to 28, not only 29, so a mistyped id
            // lands in HomePageViewModel.invokeLoadErrorConsumer instead of failing.
            default:
                HomePageViewModel.invokeLoadErrorConsumer(value, action);
                return;
        }
    }
}
