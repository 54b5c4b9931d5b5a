/*
 * Sends View clicks to one of two static handlers on the choose-doctor activity, passing along the
 * owner and the clicked view, with kind deciding which one.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class BookAppointmentChooseDoctorClickListener implements View.OnClickListener {
    public final int kind;

    public final BookAppointmentChooseDoctorActivity owner;

    public BookAppointmentChooseDoctorClickListener(BookAppointmentChooseDoctorActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BookAppointmentChooseDoctorActivity.onPrimaryButtonClick(owner, view);
                return;
            // Any kind other than 0, such as 1 or 7, ends up in the secondary handler.
            default:
                BookAppointmentChooseDoctorActivity.onSecondaryButtonClick(owner, view);
                return;
        }
    }
}
