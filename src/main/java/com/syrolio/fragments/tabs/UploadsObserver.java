/*
 * Observes LiveData signals for an UploadsFragment, forwarding each to its update or error handler
 * according to type.
 */
package com.syrolio.fragments.tabs;

import androidx.lifecycle.Observer;

import kotlin.Unit;

// Forwards LiveData changes to the UploadsFragment handler selected by type.
public final class UploadsObserver implements Observer {
    public final int type;
    public final UploadsFragment fragment;

    public UploadsObserver(UploadsFragment uploadsFragment, int type) {
        this.type = type;
        this.fragment = uploadsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both branches take a Unit, so the cast happens once before the switch, and a non-Unit
        // value fails here for either code.
        Unit unit = (Unit) obj;
        // Code 0 means update; any other value means error.
        switch (type) {
            case 0:
                UploadsFragment.observeUploadsUpdate(fragment, unit);
                return;
            default:
                UploadsFragment.observeUploadsError(fragment, unit);
                return;
        }
    }
}
