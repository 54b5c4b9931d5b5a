package com.syrolio.fragments.profile;

import com.syrolio.functional.Consumer;

import java.util.List;

import kotlin.Unit;

public final class OneTimeAccessCodeConsumer implements Consumer {
    public final int branch;
    public final OneTimeAccessCodeFragment fragment;

    public OneTimeAccessCodeConsumer(OneTimeAccessCodeFragment oneTimeAccessCodeFragment, int branch) {
        this.branch = branch;
        this.fragment = oneTimeAccessCodeFragment;
    }

    @Override // com.syrolio.functional.Consumer
    public final void accept(Object value) {
        int branch = this.branch;
        OneTimeAccessCodeFragment oneTimeAccessCodeFragment = this.fragment;
        // Branch 0 takes a Unit signal, branches 1 and 2 take Boolean flags, and all other values
        // take a List. A null passes every cast, but only branch 0 accepts it. A wrong type throws
        // ClassCastException before the fragment runs.
        switch (branch) {
            case 0:
                oneTimeAccessCodeFragment.onPhoneUpdated((Unit) value);
                return;
            case 1:
                oneTimeAccessCodeFragment.onLoadingChanged((Boolean) value);
                return;
            case 2:
                oneTimeAccessCodeFragment.onGeneralServerErrorChanged((Boolean) value);
                return;
            default:
                oneTimeAccessCodeFragment.onValidationErrorsChanged((List) value);
                return;
        }
    }
}
