/*
 * Applies a Boolean flag to a DcaGreyEditText through EditPreferredPostcodeActivity's static
 * helpers: kind 0 updates its state and any other kind its error display.
 */
package com.syrolio.activities.appointment;

import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.functional.Consumer;

public final class PostcodeEditTextConsumer implements Consumer {
    public final int kind;
    public final DcaGreyEditText editText;

    public PostcodeEditTextConsumer(DcaGreyEditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public final void accept(Object value) {
        // The value is cast once before the switch, so both branches require a Boolean.
        Boolean isVisible = (Boolean) value;
        switch (this.kind) {
            case 0:
                EditPreferredPostcodeActivity.updateEditTextState(
                    editText,
                    isVisible
                );
                return;
            default:
                EditPreferredPostcodeActivity.updateEditTextError(
                    editText,
                    isVisible
                );
        }
    }
}
