/*
 * Routes clicks on the health-concern screen to its primary or secondary static handler, passing
 * the owning activity and the clicked view; kind 0 selects primary.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class BookAppointmentChooseHealthConcernClickListener implements View.OnClickListener {
    public final int kind;

    public final BookAppointmentChooseHealthConcernActivity owner;

    public BookAppointmentChooseHealthConcernClickListener(BookAppointmentChooseHealthConcernActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BookAppointmentChooseHealthConcernActivity.onPrimaryButtonClick(owner, view);
                return;
            // Each non-zero kind, including negative values, falls through to the secondary
            // handler.
            default:
                BookAppointmentChooseHealthConcernActivity.onSecondaryButtonClick(owner, view);
                return;
        }
    }
}
