/*
 * Forwards list item clicks, with the adapter view, item view, position and id unchanged, to a
 * static handler chosen by type; no fragment reference is stored.
 */
package com.syrolio.fragments.tabs;

import android.view.View;
import android.widget.AdapterView;

// Type 0 handles medical history items, any other prescription items.
public final class TabItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;

    public TabItemClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 0 selects the medical history handler; every other value selects the prescriptions
        // handler.
        switch (type) {
            case 0:
                MedicalHistoryFragment.handleHistoryItemClick(adapterView, view, position, id);
                return;
            default:
                PrescriptionsFragment.handlePrescriptionItemClick(adapterView, view, position, id);
                return;
        }
    }
}
