/*
 * Passes a value from a Consumer callback to one of four static handlers on
 * PrescriptionsReviewOrderFragment, along with the fragment fixed at construction.
 */
package com.syrolio.fragments.prescriptions;

import com.syrolio.functional.Consumer;

public final class ReviewOrderConsumer implements Consumer {
    public final int branch;
    public final PrescriptionsReviewOrderFragment fragment;

    public ReviewOrderConsumer(PrescriptionsReviewOrderFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // com.syrolio.functional.Consumer
    public final void accept(Object value) {
        // Branches 0, 1 and 2 each pick their own handler. Any other int, negatives included,
        // falls through to consumeOrderState, so one class can back four callbacks.
        switch (branch) {
            case 0:
                PrescriptionsReviewOrderFragment.consumeOrderEvent(fragment, value);
                return;
            case 1:
                PrescriptionsReviewOrderFragment.consumeOrderUpdate(fragment, value);
                return;
            case 2:
                PrescriptionsReviewOrderFragment.consumeOrderResult(fragment, value);
                return;
            default:
                PrescriptionsReviewOrderFragment.consumeOrderState(fragment, value);
                return;
        }
    }
}
