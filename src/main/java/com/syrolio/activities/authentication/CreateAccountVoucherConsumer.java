/*
 * Adapts a generic Consumer callback to five static handlers on CreateAccountVoucherActivity. The
 * selector captured at construction picks the handler, and the value is cast to the type that
 * handler takes.
 */
package com.syrolio.activities.authentication;

import com.syrolio.functional.Consumer;

import java.util.List;

import kotlin.Unit;

public final class CreateAccountVoucherConsumer implements Consumer {
    public final int selector;

    public final CreateAccountVoucherActivity activity;

public CreateAccountVoucherConsumer(CreateAccountVoucherActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void accept (Object value) {
        // The value's runtime type must match the selected case: Unit for 0 and 2, List for 1, and
        // Boolean for 3 and any other selector. A mismatch throws ClassCastException. The List
        // cast is raw, so element types are not checked here.
        switch (selector) {
            case 0:
                CreateAccountVoucherActivity.onSignUpSucceeded(activity, (Unit) value);
            break;
            case 1:
                CreateAccountVoucherActivity.onRemoteValidationErrors(activity, (List) value);
            break;
            case 2:
                CreateAccountVoucherActivity.onContactPermissionsConsented(activity, (Unit) value);
            break;
            case 3:
                CreateAccountVoucherActivity.onLoadingChanged(activity, (Boolean) value);
            break;
            default:
                CreateAccountVoucherActivity.onGeneralServerErrorEvent(activity, (Boolean) value);
        }
    }
}
