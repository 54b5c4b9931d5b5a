/*
 * Concrete AppointmentItemView that inflates list_item_appts into itself and fills all nineteen
 * @ViewById fields of the superclass from it. Its constructors register it with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * and onViewChanged then looks up each view by id. Rows made in code should come from build, which
 * calls onFinishInflate itself because no inflater will.
 */
package com.syrolio.views.appointment.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.TitleTextButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentItemView_
    extends com.syrolio.views.appointment.list.AppointmentItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppointmentItemView_(Context context) {
        super(context);
        init_();
    }

    public static AppointmentItemView build(Context context) {
        AppointmentItemView_ instance = new AppointmentItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Briefly makes this view's notifier the library's current one so that the registration lands
     * on it, then puts the previous notifier back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked; a view of the wrong type fails with a ClassCastException at the typed
     * cast in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // Inflates only once when both build and the framework call onFinishInflate; a second
        // inflate would append a duplicate copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_appts, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called after binding so the superclass sees the fields filled.
        super.onFinishInflate();
    }

    /**
     * An id missing from the layout leaves its field null, because findViewById returns null for
     * ids it cannot find.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        itemContentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.content_layout));
        doctorNameTextView = ((TextView) hasViews.internalFindViewById(R.id.doctor_name_text_view));
        appointmentDateTextView = ((TextView) hasViews.internalFindViewById(R.id.appt_date_text_view));
        iconTypeImageView = ((ImageView) hasViews.internalFindViewById(R.id.appt_type_icon));
        appointmentForTextView = ((TextView) hasViews.internalFindViewById(R.id.appt_for_text_view));
        bookedByTextView = ((TextView) hasViews.internalFindViewById(R.id.booked_by_text_view));
        patientNotAttendedTextView = ((TextView) hasViews.internalFindViewById(R.id.patient_not_attended_text_view));
        appointmentStatusLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.appt_status_layout));
        appointmentStatusTextView = ((TextView) hasViews.internalFindViewById(R.id.appt_status_text_view));
        tickImageView = ((ImageView) hasViews.internalFindViewById(R.id.tick_img_view));
        cancelledImageView = ((ImageView) hasViews.internalFindViewById(R.id.cancelled_ico_img_view));
        appointmentStatusViewNotesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.appt_status_view_notes_layout));
        appointmentStatusViewNotesTextView = ((TextView) hasViews.internalFindViewById(R.id.appt_status_view_notes_text_view));
        tickViewNotesImageView = ((ImageView) hasViews.internalFindViewById(R.id.tick_view_notes_img_view));
        viewAndAmendButton = ((TitleTextButton) hasViews.internalFindViewById(R.id.view_and_amend_button));
        inPersonAppointment = ((TextView) hasViews.internalFindViewById(R.id.in_person_appointment));
        clinicianUpdate = ((TextView) hasViews.internalFindViewById(R.id.clinician_update_text_view));
        noAttendDate = ((TextView) hasViews.internalFindViewById(R.id.appt_no_attend_date_text_view));
        joinAppointmentButton = ((DcaBlueButton) hasViews.internalFindViewById(R.id.join_appointment_btn));
    }

    /**
     * Entry point for code that needs a fully inflated row; it returns the superclass type, so
     * callers never refer to this subclass.
     */
    public static AppointmentItemView build(Context context, AttributeSet attrs) {
        AppointmentItemView_ instance = new AppointmentItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppointmentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
