/*
 * Lays out an appointment's details: status, location with a footer, appointment and service type,
 * follow-up date, health concern, symptoms, notes, and clinical updates that link to other
 * appointments. Callers fill sections and show or hide them through the public methods. Several
 * setters make a section visible only when they get non-null, non-empty data, and otherwise leave
 * its visibility as it was. Clicking the follow-up date, a parent encounter's date or a clinical
 * update item opens the past-appointment screen through NavigationManager with the matching id.
 * The view fields are filled after inflation, so every method needs that first.
 */
package com.syrolio.views.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.listeners.OnStringClickListener;
import com.syrolio.managers.NavigationManager;
import com.syrolio.util.DateUtils;
import com.syrolio.views.appointment.clinical_encounters.ClinicalEncountersAdapter;
import com.syrolio.webservice.entities.ClinicalEncounter;
import com.syrolio.webservice.entities.ClinicalEncounterDetails;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appointment_details_overview)
public class AppointmentDetailsOverviewView extends LinearLayout {

	/**
	 * Injected helper that puts a text into a text view with one part made clickable; used for the
	 * location footer and the notes text.
	 */
	@Bean
	TextViewHelperFacade textViewHelper;

	@SuppressLint("NonConstantResourceId")
	@ViewById(R.id.clinical_updates_recycler_view)
	RecyclerView clinicalUpdatesRecyclerView;
	@ViewById(R.id.status_mark)
	ImageView statusMark;
	@ViewById(R.id.status_value_text_view)
	TitleTextView statusValueTextView;
	@ViewById(R.id.location_value_text_view)
	ContentTextView locationValueTextView;
	@ViewById(R.id.location_footer_text_view)
	TextView locationFooterTextView;
	@ViewById(R.id.follow_up_date_section_layout)
	RelativeLayout followUpDateSectionLayout;
	@ViewById(R.id.appointment_type_value_text_view)
	ContentTextView appointmentTypeValueTextView;
	@ViewById(R.id.health_concern_section_layout)
	RelativeLayout healthConcernSectionLayout;
	@ViewById(R.id.health_concern_value_text_view)
	ContentTextView healthConcernValueTextView;
	@ViewById(R.id.clinical_update_for_section_layout)
	ConstraintLayout clinicalUpdateForSectionLayout;
	@ViewById(R.id.clinical_update_date_text_view)
	TitleTextView clinicalUpdateDateTextView;
	@ViewById(R.id.clinical_update_reason_section_layout)
	RelativeLayout clinicalUpdateReasonSectionLayout;
	@ViewById(R.id.clinical_update_reason_value_text_view)
	ContentTextView clinicalUpdateReasonValue;
	@ViewById(R.id.clinical_update_reason_extended_layout)
	RelativeLayout clinicalUpdateReasonExtendedLayout;
	@ViewById(R.id.clinical_update_reason_extended_value_text_view)
	ContentTextView clinicalUpdateReasonExtendedValue;
	@ViewById(R.id.clinical_updates_section_layout)
	ConstraintLayout clinicalUpdatesSectionLayout;
	@ViewById(R.id.symptoms_section_layout)
	RelativeLayout symptomsSectionLayout;
	@ViewById(R.id.symptoms_value_text_view)
	ContentTextView symptomsValueTextView;
	@ViewById(R.id.complete_notes_section_layout)
	LinearLayout completeNotesSectionLayout;
	@ViewById(R.id.complete_notes_text_view)
	ContentTextView completeNotesTextView;
	@ViewById(R.id.location_section_layout)
	RelativeLayout locationSectionLayout;
	@ViewById(R.id.appointment_follow_up_date_text_view)
	ContentTextView appointmentFollowUpDateTextView;
	@ViewById(R.id.service_type_value_text_view)
	ContentTextView serviceTypeValueTextView;
	@ViewById(R.id.service_type_section)
	RelativeLayout serviceTypeSection;

	public AppointmentDetailsOverviewView(Context context) {
		super(context);
	}

	public AppointmentDetailsOverviewView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideCompleteNotes() {
		completeNotesSectionLayout.setVisibility(GONE);
	}

	public void hideLocationSectionFooter() {
		locationFooterTextView.setVisibility(GONE);
	}

	/**
	 * Leaves the status, location, type and clinical update sections as they are.
	 */
	public void hideSectionsNotUsedForHealthReview() {
		followUpDateSectionLayout.setVisibility(GONE);
		healthConcernSectionLayout.setVisibility(GONE);
		symptomsSectionLayout.setVisibility(GONE);
		completeNotesSectionLayout.setVisibility(GONE);
	}

	public void setAppointmentFollowUpDateTextView(String followUpDate, String appointmentId) {
		appointmentFollowUpDateTextView.setText(followUpDate);
		appointmentFollowUpDateTextView.setTypeface(null, Typeface.BOLD);
		// Each call replaces the listener, so a click opens the appointment id passed most
		// recently.
		appointmentFollowUpDateTextView.setOnClickListener(view -> onFollowUpDateClicked(appointmentId, view));
	}

	private void onFollowUpDateClicked(String appointmentId, View view) {
		NavigationManager.openAppointmentDetailsPastActivity(getContext(), appointmentId);
	}

	public void setAppointmentLocation(String locationValue) {
		locationValueTextView.setText(locationValue);
	}

	public void setAppointmentStatusAndLocation(String statusValue, String locationValue) {
		statusValueTextView.setText(statusValue);
		setAppointmentLocation(locationValue);
	}

	/**
	 * Puts the phone icon at the start with a dimension-based gap, then the label.
	 * setAppointmentTypeVideo does the same with the camera icon. Both replace all four compound
	 * drawables, so whichever runs last decides what is shown.
	 */
	public void setAppointmentTypePhone() {
		appointmentTypeValueTextView.setCompoundDrawablePadding(getResources()
				.getDimensionPixelOffset(R.dimen.text_drawable_padding));
		appointmentTypeValueTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_phone, 0, 0, 0);
		appointmentTypeValueTextView.setText(getResources().getString(R.string.book_appt_type_phone));
	}

	public void setAppointmentTypeVideo() {
		appointmentTypeValueTextView.setCompoundDrawablePadding(getResources()
				.getDimensionPixelOffset(R.dimen.text_drawable_padding));
		appointmentTypeValueTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_camera, 0, 0, 0);
		appointmentTypeValueTextView.setText(getResources().getString(R.string.book_appt_type_video));
	}

	/**
	 * A null parent returns before anything changes. Otherwise it shows the section with the
	 * parent appointment's start time, formatted without a timezone, and makes that date open the
	 * parent appointment. Each reason row appears only if its own text is non-empty.
	 */
	public void setClinicalUpdateForAppointment(@Nullable ClinicalEncounterDetails parentEncounter) {
		if (parentEncounter == null) {
			return;
		}

		clinicalUpdateForSectionLayout.setVisibility(VISIBLE);
		clinicalUpdateDateTextView.setText(DateUtils.getFormattedDateTimeStringWithoutTimezone(parentEncounter.getParentAppointmentStartTime()));
		clinicalUpdateDateTextView.setOnClickListener(view -> onClinicalUpdateClicked(parentEncounter, view));

		setClinicalUpdateReason(parentEncounter);
		setClinicalUpdateReasonExtended(parentEncounter);
	}

	private void onClinicalUpdateClicked(ClinicalEncounterDetails clinicalEncounter, View view) {
		NavigationManager.openAppointmentDetailsPastActivity(getContext(), clinicalEncounter.getParentAppointmentId());
	}

	/**
	 * Needs a non-null argument. A null or empty reason leaves the row's visibility and text
	 * unchanged, so earlier content stays.
	 */
	public void setClinicalUpdateReason(ClinicalEncounterDetails parentEncounter) {
		if (parentEncounter.getReasonAsString() != null && !parentEncounter.getReasonAsString().isEmpty()) {
			clinicalUpdateReasonSectionLayout.setVisibility(VISIBLE);
			clinicalUpdateReasonValue.setText(parentEncounter.getReasonAsString());
		}
	}

	public void setClinicalUpdateReasonExtended(ClinicalEncounterDetails parentEncounter) {
		if (parentEncounter.getReasonText() != null && !parentEncounter.getReasonText().isEmpty()) {
			clinicalUpdateReasonExtendedLayout.setVisibility(VISIBLE);
			clinicalUpdateReasonExtendedValue.setText(parentEncounter.getReasonText());
		}
	}

	/**
	 * A null or empty list returns before the section is made visible. Each other call attaches a
	 * new adapter, replacing any earlier one together with its click handler.
	 */
	public void setClinicalUpdatesList(@Nullable List<ClinicalEncounter> clinicalEncounters) {
		if (clinicalEncounters == null || clinicalEncounters.isEmpty()) {
			return;
		}

		clinicalUpdatesSectionLayout.setVisibility(VISIBLE);
		ClinicalEncountersAdapter clinicalEncountersAdapter = new ClinicalEncountersAdapter();
		clinicalEncountersAdapter.setAllItems(clinicalEncounters);
		// The callback must return a value, so it returns null after opening the past-appointment
		// screen for the clicked item's own id.
		clinicalEncountersAdapter.onItemClick = clinicalEncounter -> {
			NavigationManager.openAppointmentDetailsPastActivity(getContext(), clinicalEncounter.getId());
			return null;
		};
		clinicalUpdatesRecyclerView.setAdapter(clinicalEncountersAdapter);
	}

	public void setHealthConcernValueTextView(String reason) {
		healthConcernValueTextView.setText(reason);
		// getLineCount is only meaningful once the new text has been laid out, so the check is
		// posted to run after layout.
		healthConcernValueTextView.post(this::onHealthConcernValueLaidOut);
	}

	// Runs after layout, once the line count is known
	private void onHealthConcernValueLaidOut() {
		// Only single-line text is aligned to the end. Nothing resets gravity for longer text, so
		// after an END has been set it stays on later calls.
		if (healthConcernValueTextView.getLineCount() == 1) {
			healthConcernValueTextView.setGravity(Gravity.END);
		}
	}

	/**
	 * The helper gets the full note, the part to turn into a link and the listener to call when it
	 * is clicked.
	 */
	public void setLocationSectionFooterTextAndClickListener(final SpannableString followUpNote, final String linkText,
	                                                         final OnStringClickListener onStringClickListener) {
		textViewHelper.setLinkTextAndSpanOnTextView(locationFooterTextView, followUpNote, linkText,
				onStringClickListener);
	}

	public void setServiceTypeHealthReview() {
		serviceTypeSection.setVisibility(VISIBLE);
		serviceTypeValueTextView.setText(R.string.health_review_service_type);
	}

	/**
	 * The link goes into the notes text view, not the footer. The notes section's visibility is
	 * not changed here, so it appears only if showCompleteNotesSection is called.
	 */
	public void setSurveyAndHideLocationFooter(final SpannableString clickLinkString, final String clickableText,
	                                           final OnStringClickListener surveyLinkListener) {
		textViewHelper.setLinkTextAndSpanOnTextView(completeNotesTextView, clickLinkString, clickableText, surveyLinkListener);
		hideLocationSectionFooter();
	}

	/**
	 * This makes the text view visible, not symptomsSectionLayout. If
	 * hideSectionsNotUsedForHealthReview has run, the section stays hidden.
	 */
	public void setSymptomsValueTextViewAndDisplaySection(String symptoms) {
		symptomsValueTextView.setText(symptoms);
		symptomsValueTextView.setVisibility(VISIBLE);
	}

	public void showCheckMarkImageNextToStatus() {
		statusMark.setVisibility(VISIBLE);
	}

	public void showCompleteNotesSection() {
		completeNotesSectionLayout.setVisibility(VISIBLE);
	}

	public void showFollowUpDateSection() {
		followUpDateSectionLayout.setVisibility(VISIBLE);
	}
}
