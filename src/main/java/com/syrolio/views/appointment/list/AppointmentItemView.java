/*
 * Shows one appointment row in a list. bindData copies an AppointmentItem's doctor, date, patient,
 * booker, type icon and status flags into views bound from list_item_appts. The show, hide and
 * setter methods then let callers adjust the status, the notes, the view-and-amend button and the
 * join button. Click callbacks go through two small listener interfaces: the doctor name and the
 * view-and-amend button both report the same item click, and the join button reports its own. The
 * view fields are filled only once the layout is inflated, so every method that touches them must
 * be called after inflation.
 */
package com.syrolio.views.appointment.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.managers.FontManager;
import com.syrolio.models.appointment.AppointmentItem;
import com.syrolio.webservice.entities.AppointmentClassification;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_appts)
public class AppointmentItemView extends RelativeLayout {

    @ViewById(R.id.content_layout)
    LinearLayout itemContentLayout;
    @ViewById(R.id.doctor_name_text_view)
    TextView doctorNameTextView;

    @ViewById(R.id.appt_date_text_view)
    TextView appointmentDateTextView;
    @ViewById(R.id.appt_type_icon)
    ImageView iconTypeImageView;
    @ViewById(R.id.appt_for_text_view)
    TextView appointmentForTextView;
    @ViewById(R.id.booked_by_text_view)
    TextView bookedByTextView;
    @ViewById(R.id.patient_not_attended_text_view)
    TextView patientNotAttendedTextView;

    @ViewById(R.id.appt_status_layout)
    LinearLayout appointmentStatusLayout;
    @ViewById(R.id.appt_status_text_view)
    TextView appointmentStatusTextView;
    @ViewById(R.id.tick_img_view)
    ImageView tickImageView;
    @ViewById(R.id.cancelled_ico_img_view)
    ImageView cancelledImageView;

    @ViewById(R.id.appt_status_view_notes_layout)
    LinearLayout appointmentStatusViewNotesLayout;
    @ViewById(R.id.appt_status_view_notes_text_view)
    TextView appointmentStatusViewNotesTextView;
    @ViewById(R.id.tick_view_notes_img_view)
    ImageView tickViewNotesImageView;

    @ViewById(R.id.view_and_amend_button)
    TitleTextButton viewAndAmendButton;

    @ViewById(R.id.in_person_appointment)
    TextView inPersonAppointment;

    @ViewById(R.id.clinician_update_text_view)
    TextView clinicianUpdate;

    @ViewById(R.id.appt_no_attend_date_text_view)
    TextView noAttendDate;


    @ViewById(R.id.join_appointment_btn)
    DcaBlueButton joinAppointmentButton;


    /**
     * Both stay null until their setters run; while a listener is null, this class attaches no
     * click listener to the matching views.
     */
    private OnAppointmentItemClickListener onAppointmentItemClickListener;
    private OnJoinAppointmentButtonClickListener onJoinAppointmentButtonClickListener;

    public AppointmentItemView(Context context) {
        super(context);
    }

    public AppointmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reached only through the click listeners that setupAppointmentItemClickListeners installs,
     * which happens only when onAppointmentItemClickListener is non-null.
     */
    void onViewAndAmendClicked(View v) {
        onAppointmentItemClickListener.onAppointmentItemClick();
    }

    void onDoctorNameClicked(View v) {
        onAppointmentItemClickListener.onAppointmentItemClick();
    }

    /**
     * Installed only by setupJoinButtonClickListener, so it runs only after a non-null join
     * listener has been set.
     */
    void onJoinButtonClicked(View v) {
        onJoinAppointmentButtonClickListener.onJoinAppointmentButtonClick();
    }

    /**
     * Points both the view-and-amend button and the doctor name at the same item-click callback.
     */
    private void setupAppointmentItemClickListeners() {
        if (onAppointmentItemClickListener != null) {
            viewAndAmendButton.setOnClickListener(v -> onViewAndAmendClicked(v));

            doctorNameTextView.setOnClickListener(v -> onDoctorNameClicked(v));
        }
    }

    private void setupJoinButtonClickListener() {
        if (onJoinAppointmentButtonClickListener != null) {
            joinAppointmentButton.setOnClickListener(v -> onJoinButtonClicked(v));
        }
    }

    /**
     * Bind order matters for reuse. The view-and-amend button, the status layout and the notes
     * layout are hidden on every bind, so anything an earlier show call made visible is cleared,
     * and callers must call the show methods after bindData. The header date comes from the
     * original start time, while the no-attend date row, set further down, uses the appointment
     * start time.
     */
    public void bindData(AppointmentItem appointmentItem) {
        setIconTypeDrawable(appointmentItem.getAppointmentTypeDrawable());
        setDoctorName(appointmentItem.getDoctorName());
        setAppointmentDate(appointmentItem.getOriginalStartTime());
        setAppointmentForText(appointmentItem.getPatientName());
        setAppointmentForVisibility(appointmentItem.getAppointmentForTextVisibility());
        setBookedByText(appointmentItem.getBookedBy());
        setBookedByVisibility(appointmentItem.getBookedByTextVisibility());
        setPatientNotAttendedAppointmentVisibilityAndFont(appointmentItem);
        hideViewAndAmendButton();
        hideAppointmentStatusLayout();
        hideAppointmentStatusViewNotesLayout();
        // The content layout listener comes from the item itself and replaces any earlier one,
        // including when it is null.
        setOnItemContentLayoutClickListener(appointmentItem.getOnItemContentLayoutClickListener());
        setAppointmentStatusViewNotesFont();
        setInPersonAppointment(appointmentItem.isInPersonAppointment());
        setClinicalUpdateVisibility(appointmentItem.getClassification());
    }

    public void setIconTypeDrawable(Drawable resourceId) {
        iconTypeImageView.setImageDrawable(resourceId);
    }

    /**
     * The font_text_highlighted style is applied before the text on every call.
     */
    public void setDoctorName(String text) {
        FontManager.setFontStyleByResId(doctorNameTextView, R.string.font_text_highlighted);
        doctorNameTextView.setText(text);
    }

    public void setAppointmentDate(String text) {
        FontManager.setFontStyleByResId(appointmentDateTextView, R.string.font_text_semi_highlighted);
        appointmentDateTextView.setText(text);
    }

    public void setAppointmentForVisibility(int visibility) {
        appointmentForTextView.setVisibility(visibility);
    }

    /**
     * Joins the appts_for_text label and the name with one space, so label L and name N become "L
     * N"; a null name is appended as the text null.
     */
    public void setAppointmentForText(String text) {
        String appointForText = getContext().getResources().getString(R.string.appts_for_text);
        appointForText = appointForText + " " + text;
        FontManager.setFontStyleByResId(appointmentForTextView, R.string.font_text_highlighted);
        appointmentForTextView.setText(appointForText);
    }

    public void setBookedByVisibility(int visibility) {
        bookedByTextView.setVisibility(visibility);
    }

    /**
     * Same pattern as setAppointmentForText, with the appts_booked_by_text label in front.
     */
    public void setBookedByText(String text) {
        String bookedByText = getContext().getResources().getString(R.string.appts_booked_by_text);
        bookedByText = bookedByText + " " + text;
        FontManager.setFontStyleByResId(bookedByTextView, R.string.font_text_highlighted);
        bookedByTextView.setText(bookedByText);
    }

    public void hideTickImage() {
        tickImageView.setVisibility(GONE);
    }

    /**
     * WrongConstant is suppressed for the setVisibility calls below, which pass the item's int
     * value directly.
     */
    @SuppressLint("WrongConstant")
    public void setPatientNotAttendedAppointmentVisibilityAndFont(AppointmentItem appointmentItem) {
        FontManager.setFontStyleByResId(patientNotAttendedTextView, R.string.font_text_highlighted);
        patientNotAttendedTextView.setVisibility(appointmentItem.getPatientNotAttendedAppointmentVisibility());

        // For clinical encounters the label uses appt_no_contact_made and the date row takes the
        // same visibility. Otherwise the label uses appt_not_attended and noAttendDate is hidden.
        if (appointmentItem.getClassification() != null && appointmentItem.getClassification().equals(AppointmentClassification.CLINICAL_ENCOUNTERS)) {
            patientNotAttendedTextView.setText(R.string.appt_no_contact_made);
            noAttendDate.setVisibility(appointmentItem.getPatientNotAttendedAppointmentVisibility());
            noAttendDate.setText(appointmentItem.getAppointmentStartTime());
        } else {
            patientNotAttendedTextView.setText(R.string.appt_not_attended);
            noAttendDate.setVisibility(View.GONE);
        }
    }

    public void hideAppointmentStatusLayout() {
        appointmentStatusLayout.setVisibility(View.GONE);
    }

    public void showAppointmentStatusLayout() {
        appointmentStatusLayout.setVisibility(View.VISIBLE);
    }

    public void setAppointmentStatus(String appointmentStatus) {
        FontManager.setFontStyleByResId(appointmentStatusTextView, R.string.font_text_highlighted);
        appointmentStatusTextView.setText(appointmentStatus);
    }

    public void setAppointmentTitleColor(int color) {
        appointmentStatusTextView.setTextColor(color);
    }

    public void showCancelledImageView() {
        cancelledImageView.setVisibility(View.VISIBLE);
    }

    public void hideAppointmentStatusViewNotesLayout() {
        appointmentStatusViewNotesLayout.setVisibility(View.GONE);
    }

    public void showAppointmentStatusViewNotesLayout() {
        appointmentStatusViewNotesLayout.setVisibility(View.VISIBLE);
    }

    public void setAppointmentStatusViewNotesFont() {
        FontManager.setFontStyleByResId(appointmentStatusViewNotesTextView, R.string.font_text_highlighted);
    }

    public void showViewAndAmendButton() {
        viewAndAmendButton.setVisibility(View.VISIBLE);
    }

    public void hideViewAndAmendButton() {
        viewAndAmendButton.setVisibility(View.GONE);
    }

    /**
     * Disables only the view-and-amend button and the content layout; the doctor name and the join
     * button keep their click handling.
     */
    public void disableItemView() {
        viewAndAmendButton.setEnabled(false);
        itemContentLayout.setEnabled(false);
    }

    public void setOnItemContentLayoutClickListener(OnClickListener onItemContentLayoutClickListener) {
        itemContentLayout.setOnClickListener(onItemContentLayoutClickListener);
    }

    /**
     * Setting the listener also wires the views at once, so it must come after inflation. The
     * installed handlers read the stored field at click time, so a later call with a new listener
     * changes the target.
     */
    public void setOnAppointmentItemClickListener(OnAppointmentItemClickListener onAppointmentItemClickListener) {
        this.onAppointmentItemClickListener = onAppointmentItemClickListener;
        setupAppointmentItemClickListeners();
    }

    public void setOnJoinAppointmentButtonClickListener(OnJoinAppointmentButtonClickListener onJoinAppointmentButtonClickListener) {
        this.onJoinAppointmentButtonClickListener = onJoinAppointmentButtonClickListener;
        setupJoinButtonClickListener();
    }

    /**
     * Shows the label for in-person appointments and hides it otherwise.
     */
    public void setInPersonAppointment(boolean isInPersonAppointment) {
        if (isInPersonAppointment) {
            inPersonAppointment.setVisibility(View.VISIBLE);
        } else {
            inPersonAppointment.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the clinician update label only for clinical encounters; a null classification hides
     * it.
     */
    public void setClinicalUpdateVisibility(@Nullable  AppointmentClassification classification) {
        if (classification!=null && classification.equals(AppointmentClassification.CLINICAL_ENCOUNTERS)) {
            clinicianUpdate.setVisibility(View.VISIBLE);
        } else {
            clinicianUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the button text to appts_join on every call before applying visibility, so the text is
     * in place even while the button is hidden.
     */
    public void showJoinAppointmentButton(boolean show) {
        joinAppointmentButton.setupText(R.string.appts_join);
        joinAppointmentButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Item-level click callback, fired from both the doctor name and the view-and-amend button.
     */
    public interface OnAppointmentItemClickListener {
        void onAppointmentItemClick();
    }

    public interface OnJoinAppointmentButtonClickListener {
        void onJoinAppointmentButtonClick();
    }

}
