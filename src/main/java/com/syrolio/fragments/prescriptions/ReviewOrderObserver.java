/*
 * Forwards androidx Observer updates to one of two static handlers on
 * PrescriptionsReviewOrderFragment, chosen by the int fixed at construction.
 */
package com.syrolio.fragments.prescriptions;

import androidx.lifecycle.Observer;

public final class ReviewOrderObserver implements Observer {
    public final int branch;
    public final PrescriptionsReviewOrderFragment fragment;

    public ReviewOrderObserver(PrescriptionsReviewOrderFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Branch 0 casts to Integer and any other value casts to String. A value of the other type
        // throws ClassCastException before the fragment runs, while null passes either cast.
        switch (branch) {
            case 0:
                PrescriptionsReviewOrderFragment.onNumberChanged(fragment, (Integer) value);
                return;
            default:
                PrescriptionsReviewOrderFragment.onMessageChanged(fragment, (String) value);
                return;
        }
    }
}
