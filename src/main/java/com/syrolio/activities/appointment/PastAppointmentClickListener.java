package com.syrolio.activities.appointment;

import android.view.View;

/**
 * Stateless listener; every click is handed straight to noOpClick.
 */
public final class PastAppointmentClickListener implements View.OnClickListener {
    public PastAppointmentClickListener() {
    }

    @Override
    public final void onClick(View view) {
        AppointmentDetailsPastActivity$1.noOpClick(view);
    }
}
