/*
 * Observes LiveData for a PrescriptionsFragment and forwards either an update signal or an event
 * wrapper to its static handlers, chosen by type.
 */
package com.syrolio.fragments.tabs;

import androidx.lifecycle.Observer;

import com.syrolio.util.Event;

import kotlin.Unit;

// Forwards LiveData changes to the PrescriptionsFragment handler selected by type.
public final class PrescriptionsObserver implements Observer {
    public final int type;
    public final PrescriptionsFragment fragment;

    public PrescriptionsObserver(PrescriptionsFragment prescriptionsFragment, int type) {
        this.type = type;
        this.fragment = prescriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Code 0 expects a Unit update signal; any other code expects an Event.
        switch (type) {
            case 0:
                PrescriptionsFragment.observePrescriptionsUpdate(fragment, (Unit) obj);
                return;
            default:
                PrescriptionsFragment.observePrescriptionEvent(fragment, (Event) obj);
                return;
        }
    }
}
