/*
 * Routes values from the preferred-postcode screen to one of three EditPreferredPostcodeActivity
 * handlers: kind 0 gets the check result, kind 1 the save result, and any other kind the
 * updated-postcode handler.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.Consumer;

public final class EditPreferredPostcodeConsumer implements Consumer {
    public final int kind;
    public final EditPreferredPostcodeActivity owner;

    public EditPreferredPostcodeConsumer(EditPreferredPostcodeActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                EditPreferredPostcodeActivity.onPostcodeCheckResult(
                    owner,
                    (Boolean) value
                );
                return;
            case 1:
                EditPreferredPostcodeActivity.onPostcodeSaveResult(
                    owner,
                    (Boolean) value
                );
                return;
            // This branch passes the value uncast, so it accepts any type, while kinds 0 and 1
            // require a Boolean.
            default:
                EditPreferredPostcodeActivity.onPostcodeUpdated(owner, value);
        }
    }
}
