/*
 * Implements OnStringClickListener for six screens, each of which needs a piece of data at click
 * time besides itself. Because onStringClicked carries no parameters, the target and that argument
 * are captured at construction. The type then picks which static handler receives them when the
 * string is clicked.
 */
package com.syrolio.activities;

import com.syrolio.activities.appointment.CancelAppointmentActivity;
import com.syrolio.activities.authentication.CreateAccountActivity;
import com.syrolio.activities.authentication.CreateAccountVoucherActivity;
import com.syrolio.dialogs.DcaWhiteAlertDialog;
import com.syrolio.listeners.OnStringClickListener;
import com.syrolio.views.appointment.AppointmentDetailsPastView;
import com.syrolio.webservice.entities.DcaSignUpTermsAndConditions;

import java.util.List;

public final class StringClickDispatcher implements OnStringClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public StringClickDispatcher(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStringClicked() {
        // Cases 0, 1 and 4 need a String argument, cases 2 and 3 a DcaSignUpTermsAndConditions,
        // and the default a List. Any type outside 0 to 4 takes the default. A target or argument
        // of the wrong class throws ClassCastException only when the string is clicked, not when
        // the dispatcher is built, so a bad pairing stays hidden until a user taps the link.
        switch (this.type) {
            case 0:
                EPrescriptionsPriceGuaranteesAndDeliveryInfoFragment.onLinkClicked((EPrescriptionsPriceGuaranteesAndDeliveryInfoFragment) this.target, (String) this.argument);
                return;
            case 1:
                CancelAppointmentActivity.onLinkClicked((CancelAppointmentActivity) this.target, (String) this.argument);
                return;
            case 2:
                CreateAccountActivity.onTermsLinkClicked((CreateAccountActivity) this.target, (DcaSignUpTermsAndConditions) this.argument);
                return;
            case 3:
                CreateAccountVoucherActivity.onTermsLinkClicked((CreateAccountVoucherActivity) this.target, (DcaSignUpTermsAndConditions) this.argument);
                return;
            case 4:
                DcaWhiteAlertDialog.openLink((DcaWhiteAlertDialog) this.target, (String) this.argument);
                return;
            default:
                AppointmentDetailsPastView.onLinkClicked((AppointmentDetailsPastView) this.target, (List) this.argument);
                return;
        }
    }
}
