/*
 * Adapts a generic Consumer callback to four static handlers on CreateAccountActivity. The
 * selector captured at construction picks the handler, and the incoming value is cast to the type
 * that handler expects.
 */
package com.syrolio.activities.authentication;

import com.syrolio.functional.Consumer;

import kotlin.Unit;

public final class CreateAccountConsumer implements Consumer {
    public final int selector;

    public final CreateAccountActivity activity;

public CreateAccountConsumer(CreateAccountActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void accept (Object value) {
        // Selectors 0 and 1 expect a Unit, while 2 and any other value expect a Boolean. A value
        // of another runtime type makes the cast throw ClassCastException.
        switch (selector) {
            case 0:
                CreateAccountActivity.onSignUpSucceeded(activity, (Unit) value);
            break;
            case 1:
                CreateAccountActivity.onContactPermissionsConsented(activity, (Unit) value);
            break;
            case 2:
                CreateAccountActivity.onLoadingChanged(activity, (Boolean) value);
            break;
            default:
                CreateAccountActivity.onSignUpError(activity, (Boolean) value);
        }
    }
}
