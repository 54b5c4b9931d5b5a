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
        // take a List. A null passes every cast. A wrong type throws ClassCastException before the
        // fragment runs.
        switch (branch) {
            case 0:
                OneTimeAccessCodeFragment.onSignal(oneTimeAccessCodeFragment, (Unit) value);
                return;
            case 1:
                OneTimeAccessCodeFragment.onStateFlagChanged(oneTimeAccessCodeFragment, (Boolean) value);
                return;
            case 2:
                OneTimeAccessCodeFragment.onStatusFlagChanged(oneTimeAccessCodeFragment, (Boolean) value);
                return;
            default:
                OneTimeAccessCodeFragment.showListItems(oneTimeAccessCodeFragment, (List) value);
                return;
        }
    }
}
