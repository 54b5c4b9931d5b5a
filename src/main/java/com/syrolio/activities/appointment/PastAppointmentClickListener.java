package com.syrolio.activities.appointment;

import android.view.View;

/**
 * Stateless listener that consumes clicks and does nothing with them.
 */
public final class PastAppointmentClickListener implements View.OnClickListener {
    public PastAppointmentClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // Clicks are consumed and ignored.
    }
}
