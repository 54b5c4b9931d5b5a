/*
 * Observes LiveData for a MedicalHistoryFragment, sending list emissions or error signals to its
 * static handlers according to type.
 */
package com.syrolio.fragments.tabs;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Unit;

// Forwards LiveData changes to the MedicalHistoryFragment handler selected by type.
public final class MedicalHistoryObserver implements Observer {
    public final int type;
    public final MedicalHistoryFragment fragment;

    public MedicalHistoryObserver(MedicalHistoryFragment medicalHistoryFragment, int type) {
        this.type = type;
        this.fragment = medicalHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 reaches the list handler; every other code is treated as an error and expects a
        // Unit value.
        switch (type) {
            case 0:
                MedicalHistoryFragment.observeHistoryList(fragment, (List) obj);
                return;
            default:
                MedicalHistoryFragment.observeError(fragment, (Unit) obj);
                return;
        }
    }
}
