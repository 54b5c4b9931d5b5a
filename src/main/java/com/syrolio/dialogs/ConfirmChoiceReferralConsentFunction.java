/*
 * Wraps one of two static actions of ConfirmChoiceReferralConsentDialog.Actions as a no-argument
 * Kotlin function, so the owner's action can be passed where a Function0 is expected. The index
 * picks which action runs, and invoke returns that action's result.
 */
package com.syrolio.dialogs;

import kotlin.jvm.functions.Function0;

public final class ConfirmChoiceReferralConsentFunction implements Function0 {
    public final int index;
    public final ConfirmChoiceReferralConsentDialog.Actions owner;

    public ConfirmChoiceReferralConsentFunction(ConfirmChoiceReferralConsentDialog.Actions actions, int index) {
        this.index = index;
        this.owner = actions;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ConfirmChoiceReferralConsentDialog.Actions.runFirstAction(this.owner);
            default:
                return ConfirmChoiceReferralConsentDialog.Actions.runSecondAction(this.owner);
        }
    }
}
