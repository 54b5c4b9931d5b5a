/*
 * Funnels adapter item clicks from seven screens and pickers through one OnItemClickListener.
 * target holds the owner typed only as KeyEvent.Callback, and kind decides which concrete class it
 * is cast to and which handler runs. The adapter view, clicked view, position and row id pass
 * through unchanged. Kind and target must be paired correctly at construction, since a mismatch
 * only shows up as a ClassCastException on the first click.
 */
package com.syrolio.activities.appointment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.syrolio.activities.medhistory.MedicalHistoryEditActivity;
import com.syrolio.activities.profile.ChooseNhsActivity;
import com.syrolio.activities.profile.SelectPracticeActivity;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.views.DcaGreyPicker;

// Adapter item-click lambdas.
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    /**
     * KeyEvent.Callback is implemented by both Activity and View, so this one field can hold
     * either kind of owner.
     */
    public final KeyEvent.Callback target;

    public ItemClickDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // Kinds 0 to 5 map, in order, to the choose-doctor, follow-up, medical history, ChooseNhs,
        // practice and phone-picker handlers; 6 or any other value reaches DcaGreyPicker.
        switch (this.kind) {
            case 0:
                BookAppointmentChooseDoctorActivity.onDoctorItemClick(
                    (BookAppointmentChooseDoctorActivity) target,
                    adapterView,
                    view,
                    index,
                    id
                );
                return;
            // Kinds 1 and 4 call instance methods on the cast target, while the other kinds call
            // static helpers that take the target as first argument.
            case 1:
                ((PickFollowUpAppointmentActivity) target).onFollowUpItemSelected(
                    adapterView,
                    view,
                    index,
                    id
                );
                return;
            case 2:
                MedicalHistoryEditActivity.onHistoryItemClick(
                    (MedicalHistoryEditActivity) target,
                    adapterView,
                    view,
                    index,
                    id
                );
                return;
            case 3:
                ChooseNhsActivity.onNhsItemClick(
                    (ChooseNhsActivity) target,
                    adapterView,
                    view,
                    index,
                    id
                );
                return;
            case 4:
                ((SelectPracticeActivity) target).onPracticeItemClick(
                    adapterView,
                    view,
                    index,
                    id
                );
                return;
            case 5:
                DcaGreyPhonePicker.onPhoneItemClick(
                    (DcaGreyPhonePicker) target,
                    adapterView,
                    view,
                    index,
                    id
                );
                return;
            default:
                DcaGreyPicker.onPickerItemClick(
                    (DcaGreyPicker) target,
                    adapterView,
                    view,
                    index,
                    id
                );
                return;
        }
    }
}
