/*
 * Serves two unrelated roles depending on which interface method is called: accept treats target
 * as a MedicalHistoryFragment and dispatches by type, while apply treats target as an
 * AppointmentsItemViewAdapter and looks up an appointment by id, ignoring type. The caller must
 * pair the target object with the interface it registers the instance under, or the cast fails.
 */
package com.syrolio.fragments.tabs;

import com.syrolio.adapters.AppointmentsItemViewAdapter;
import com.syrolio.functional.Consumer;
import com.syrolio.functional.Function;
import com.syrolio.webservice.entities.DcaMedicalHistory;

// As a consumer the target is a MedicalHistoryFragment, as a function an AppointmentsItemViewAdapter.
public final class MedicalHistoryCallbacks implements Consumer, Function {
    public final int type;
    public final Object target;

    public MedicalHistoryCallbacks(Object argument1, int type) {
        this.type = type;
        this.target = argument1;
    }

    @Override
    public final void accept(Object obj) {
        MedicalHistoryFragment fragment = (MedicalHistoryFragment) this.target;
        // 0 sends medical history data, 1 the loading flag, and any other value the empty-state
        // flag.
        switch (type) {
            case 0:
                MedicalHistoryFragment.handleMedicalHistory(fragment, (DcaMedicalHistory) obj);
                return;
            case 1:
                MedicalHistoryFragment.handleLoading(fragment, (Boolean) obj);
                return;
            default:
                MedicalHistoryFragment.handleEmptyState(fragment, (Boolean) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return ((AppointmentsItemViewAdapter) target).getAppointmentById((String) obj);
    }
}
