/*
 * Lazily yields either the fragment's view model or its adapter through a Kotlin no-argument
 * function, chosen by type.
 */
package com.syrolio.fragments.tabs;

import kotlin.jvm.functions.Function0;

// Supplies the AppointmentsFragment value selected by type.
public final class AppointmentsFragmentSupplier implements Function0 {
    public final int type;
    public final AppointmentsFragment fragment;

    public AppointmentsFragmentSupplier(AppointmentsFragment appointmentsFragment, int type) {
        this.type = type;
        this.fragment = appointmentsFragment;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        AppointmentsFragment fragment = this.fragment;
        // Type 0 returns the view model; every other value returns the adapter, so an unexpected
        // code yields the adapter without error.
        switch (type) {
            case 0:
                return AppointmentsFragment.provideViewModel(fragment);
            default:
                return AppointmentsFragment.provideAdapter(fragment);
        }
    }
}
