/*
 * Acts as an RxJava Consumer for thirteen static callbacks, each chosen by the type fixed at
 * construction. The callbacks take List results and Throwables from the main activity's
 * appointment, doctor and patient loads, plus error handlers in other classes. Unlike the other
 * dispatchers here it holds no target, only the type.
 */
package com.syrolio.activities;

import com.syrolio.fragments.appointment.book.RescheduleAppointmentFragment;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.viewmodels.wizard.WizardViewModel;
import com.syrolio.views.book.DcaBookStepOneView;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ResultConsumer implements Consumer {
    public final int type;

    public ResultConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        // Within 0 to 7, each even type casts the value to List and the next odd type casts it to
        // Throwable. For example, 2 and 3 serve the all-doctors load.
        switch (this.type) {
            case 0:
                MainActivity.onUpcomingAppointmentsLoaded((List) value);
                return;
            case 1:
                MainActivity.onUpcomingAppointmentsError((Throwable) value);
                return;
            case 2:
                MainActivity.onAllDoctorsLoaded((List) value);
                return;
            case 3:
                MainActivity.onAllDoctorsError((Throwable) value);
                return;
            case 4:
                MainActivity.onBookablePatientsLoaded((List) value);
                return;
            case 5:
                MainActivity.onBookablePatientsError((Throwable) value);
                return;
            case 6:
                MainActivity.onAvailableDoctorsLoaded((List) value);
                return;
            case 7:
                MainActivity.onAvailableDoctorsError((Throwable) value);
                return;
            case 8:
                RescheduleAppointmentFragment.onSlotsLoadError((Throwable) value);
                return;
            case 9:
                SignalrManager.ignoreAppointmentError((Throwable) value);
                return;
            case 10:
                SignalrManager.ignoreError((Throwable) value);
                return;
            case 11:
                // Type 11 passes the value without a cast, so any item type is accepted here.
                WizardViewModel.describeObject(value);
                return;
            // Every type above 11 or below 0 lands here, and the value must be a Throwable.
            default:
                DcaBookStepOneView.onLoadError((Throwable) value);
                return;
        }
    }
}
