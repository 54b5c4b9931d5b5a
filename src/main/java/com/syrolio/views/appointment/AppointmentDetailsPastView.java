/*
 * Builds every section of a past appointment once, in the constructor, using addSection, addText,
 * addList and addDownloadButton, and appends them to dataLayout in on-screen order. The activity
 * then passes in data, adapters and click listeners through the set, setup and bind methods. Most
 * of these fill a section and make it visible, while the header and overview parts go to the
 * subheader binding and the overview view. Named sections are kept in sectionsByName, which
 * scrollToSection and showSection both read. Two values are kept between calls: the complete-notes
 * action and the fit note's doctor id, each read back when the user taps the matching link.
 */
package com.syrolio.views.appointment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.activities.StringClickDispatcher;
import com.syrolio.adapters.AdvisoryDocumentRecyclerViewAdapter;
import com.syrolio.adapters.AppointmentDetailsNotesRecyclerAdapter;
import com.syrolio.adapters.NotesAddendumsAdapter;
import com.syrolio.adapters.ReferralConsentRecyclerViewAdapter;
import com.syrolio.adapters.SpecialistReferralsRecyclerViewAdapter;
import com.syrolio.adapters.viewholder.diagnostictestsection.DiagnosticTestSectionAdapter;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.databinding.ViewAppointmentDetailsSubheaderBinding;
import com.syrolio.fragments.prescriptions.PrescriptionDetailsFragment;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.TextViewHelper;
import com.syrolio.listeners.appointment.details.DoctorProfileAppointmentDetailsClickListener;
import com.syrolio.util.DateUtils;
import com.syrolio.views.UploadItemView;
import com.syrolio.views.appointment.notes.AppointmentNotesConsentView;
import com.syrolio.views.model.SpecialistReviewUiBinding;
import com.syrolio.webservice.entities.AppointmentNotesConsent;
import com.syrolio.webservice.entities.ClinicalEncounterDetails;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaAppointmentGpReferral;
import com.syrolio.webservice.entities.DcaAppointmentNoteItem;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import com.syrolio.webservice.entities.DcaApptFitNote;
import com.syrolio.webservice.entities.DcaFollowUpFromAppointmentDetails;
import com.syrolio.webservice.entities.DcaPrescription;
import com.syrolio.webservice.entities.DcaUnFulfilledPrescription;
import com.syrolio.webservice.entities.DcaUpload;
import com.syrolio.webservice.entities.Doctor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Body of the past-appointment screen, built in code: the header (clinician and date), the overview
 * and one section per kind of outcome (notes, uploads, tests, referrals, fit note, follow-up,
 * prescription, specialist review). Sections start hidden; each set method fills and shows its
 * section and each hide method hides it. The activity decides which to call from the loaded
 * details. Sections can be scrolled to by name (see SECTION_ constants) for deep links.
 */
public class AppointmentDetailsPastView extends LinearLayout {

    /**
     * Keys of sectionsByName. The constructor registers each of these ten through addSection, so
     * any of them can be passed to scrollToSection.
     */
    public static final String SECTION_NOTES = "appointment_notes";
    public static final String SECTION_UPLOADS = "uploads";
    public static final String SECTION_DIAGNOSTIC_TESTS = "diagnostic_tests";
    public static final String SECTION_REFERRAL_CONSENT = "referral_consent";
    public static final String SECTION_SPECIALIST_REFERRAL = "specialist_referral";
    public static final String SECTION_GP_REFERRAL = "gp_referral";
    public static final String SECTION_FIT_NOTE = "fit_note";
    public static final String SECTION_FOLLOW_UP = "follow_up";
    public static final String SECTION_PRESCRIPTION = "prescription";
    public static final String SECTION_SPECIALIST_REVIEW = "specialist_review";

    /**
     * StringClickDispatcher sends every action id above 4 to onLinkClicked.
     */
    private static final int FIT_NOTE_DOCTOR_LINK_ACTION = 5;

    private final ViewAppointmentDetailsSubheaderBinding subheader;
    private final AppointmentDetailsOverviewView overview;
    private final LinearLayout dataLayout;
    /**
     * Filled only by addSection with a non-null name; looked up by scrollToSection and
     * showSection.
     */
    private final Map<String, View> sectionsByName = new LinkedHashMap<>();

    private final TextView triageDateTextView;
    private final AppointmentNotesConsentView notesConsentView;
    private final LinearLayout notesSection;
    private final TextView consentAlertTextView;
    private final RecyclerView notesRecyclerView;
    private final RecyclerView addendumsRecyclerView;
    private final ImageButton downloadNotesButton;
    private final RecyclerView advisoryDocumentsRecyclerView;
    private final LinearLayout uploadsSection;
    private final LinearLayout uploadsList;
    private final LinearLayout diagnosticsOrderSection;
    private final TextView diagnosticsOrderTextView;
    private final LinearLayout diagnosticTestsSection;
    private final RecyclerView diagnosticTestsRecyclerView;
    private final RecyclerView referralConsentsRecyclerView;
    private final LinearLayout specialistReferralSection;
    private final TextView specialistReferralTextView;
    private final RecyclerView specialistReferralsRecyclerView;
    private final LinearLayout gpReferralSection;
    private final TextView gpReferralTextView;
    private final ImageButton downloadGpReferralButton;
    private final LinearLayout fitNoteSection;
    private final TextView fitNoteTextView;
    private final ImageButton downloadFitNoteButton;
    private final LinearLayout followUpSection;
    private final TextView followUpDateTextView;
    private final TextView followUpLabelTextView;
    private final DcaBlueButton bookFollowUpButton;
    private final LinearLayout prescriptionSection;
    private final TextView pendingPrescriptionTextView;
    private final DcaBlueButton pendingPrescriptionButton;
    /**
     * Holds the PrescriptionDetailsFragment; the fragment transaction finds it by its generated
     * id.
     */
    private final FrameLayout prescriptionFragmentContainer;
    private final LinearLayout specialistReviewSection;
    private final TextView specialistReviewDateTextView;
    private final TextView specialistReviewParticipantsTextView;
    private final ImageButton expandSpecialistReviewButton;
    private final ImageButton downloadSpecialistReviewButton;

    /**
     * Read at tap time by onCompleteNotesClicked. Clearing it in hideCompleteNotes stops the tap
     * from doing anything, even though the click listener stays attached.
     */
    @Nullable
    private Runnable completeNotesAction;
    /**
     * Set by setFitNoteText and read by the static onLinkClicked to find the doctor to open.
     */
    @Nullable
    private String fitNoteDoctorId;

    public AppointmentDetailsPastView(Context context) {
        this(context, null);
    }

    public AppointmentDetailsPastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Vertical stack: the subheader first, then the overview, then dataLayout holding all
        // sections.
        setOrientation(VERTICAL);

        // Inflated with attachToParent true, so the subheader becomes the first child of this
        // layout.
        subheader = ViewAppointmentDetailsSubheaderBinding.inflate(LayoutInflater.from(context), this, true);
        // Added right after the subheader; the header and overview methods forward their data to
        // it.
        overview = AppointmentDetailsOverviewView_.build(context);
        addView(overview);

        dataLayout = new LinearLayout(context);
        dataLayout.setOrientation(VERTICAL);
        // Sections made visible by the set methods still stay off screen until showDataLayout
        // shows this container.
        dataLayout.setVisibility(GONE);
        addView(dataLayout);

        // The triage date, title and answers container are all hidden at first.
        // setupTriageDateTime decides the date row's visibility, and nothing in this class shows
        // the title or the container again.
        triageDateTextView = new ContentTextView(context);
        triageDateTextView.setVisibility(GONE);
        dataLayout.addView(triageDateTextView);
        TextView questionsTitle = new TitleTextView(context);
        questionsTitle.setId(R.id.date_of_consultation_questions_text_view);
        questionsTitle.setText(R.string.screen_words_triage_answers);
        questionsTitle.setVisibility(GONE);
        dataLayout.addView(questionsTitle);
        LinearLayout answersContainer = new LinearLayout(context);
        answersContainer.setOrientation(VERTICAL);
        answersContainer.setId(R.id.answers_container);
        answersContainer.setVisibility(GONE);
        dataLayout.addView(answersContainer);

        notesConsentView = new AppointmentNotesConsentView(context);
        notesConsentView.setVisibility(GONE);
        dataLayout.addView(notesConsentView);

        // Children in order: title, consent alert, notes list, addendums list, download button.
        notesSection = addSection(SECTION_NOTES, R.string.screen_words_appt_notes);
        consentAlertTextView = addText(notesSection);
        consentAlertTextView.setVisibility(GONE);
        notesRecyclerView = addList(notesSection);
        addendumsRecyclerView = addList(notesSection);
        downloadNotesButton = addDownloadButton(notesSection);
        downloadNotesButton.setId(R.id.download_notes_button);

        // Added straight to dataLayout, outside any named section, so it has its own visibility
        // and cannot be scrolled to.
        advisoryDocumentsRecyclerView = addList(dataLayout);
        advisoryDocumentsRecyclerView.setVisibility(GONE);

        uploadsSection = addSection(SECTION_UPLOADS, R.string.header_title_uploads);
        uploadsList = new LinearLayout(context);
        uploadsList.setOrientation(VERTICAL);
        uploadsSection.addView(uploadsList);

        // No name and no title: this section is not in sectionsByName and holds only the order
        // text.
        diagnosticsOrderSection = addSection(null, 0);
        diagnosticsOrderTextView = addText(diagnosticsOrderSection);

        diagnosticTestsSection = addSection(SECTION_DIAGNOSTIC_TESTS, R.string.appt_det_diagnostic_tests);
        diagnosticTestsRecyclerView = addList(diagnosticTestsSection);

        // Title resource 0 means no title row, but the name still registers the section for
        // showSection and scrolling.
        LinearLayout referralConsentSection = addSection(SECTION_REFERRAL_CONSENT, 0);
        referralConsentsRecyclerView = addList(referralConsentSection);

        specialistReferralSection = addSection(SECTION_SPECIALIST_REFERRAL, R.string.screen_words_appt_specialist_referral);
        specialistReferralTextView = addText(specialistReferralSection);
        specialistReferralsRecyclerView = addList(specialistReferralSection);

        gpReferralSection = addSection(SECTION_GP_REFERRAL, R.string.screen_words_appt_gp_referral);
        gpReferralTextView = addText(gpReferralSection);
        downloadGpReferralButton = addDownloadButton(gpReferralSection);

        fitNoteSection = addSection(SECTION_FIT_NOTE, R.string.screen_words_appt_fit_note);
        fitNoteTextView = addText(fitNoteSection);
        downloadFitNoteButton = addDownloadButton(fitNoteSection);

        followUpSection = addSection(SECTION_FOLLOW_UP, R.string.screen_words_appt_follow_up);
        followUpDateTextView = addText(followUpSection);
        followUpLabelTextView = addText(followUpSection);
        // The booking button has no listener until setBookFollowUpButtonOnClickListener supplies
        // one.
        bookFollowUpButton = new DcaBlueButton(context);
        bookFollowUpButton.setText(R.string.floating_action_button_book_appointment);
        followUpSection.addView(bookFollowUpButton);

        prescriptionSection = addSection(SECTION_PRESCRIPTION, R.string.header_title_prescriptions);
        pendingPrescriptionTextView = addText(prescriptionSection);
        pendingPrescriptionButton = new DcaBlueButton(context);
        pendingPrescriptionButton.setText(R.string.header_title_prescriptions);
        pendingPrescriptionButton.setVisibility(GONE);
        prescriptionSection.addView(pendingPrescriptionButton);
        prescriptionFragmentContainer = new FrameLayout(context);
        // View.generateViewId gives an id that does not clash with resource ids, and the fragment
        // transaction finds the container by this id.
        prescriptionFragmentContainer.setId(View.generateViewId());
        prescriptionSection.addView(prescriptionFragmentContainer);

        specialistReviewSection = addSection(SECTION_SPECIALIST_REVIEW, R.string.specialist_review_title);
        specialistReviewDateTextView = addText(specialistReviewSection);
        specialistReviewParticipantsTextView = addText(specialistReviewSection);
        expandSpecialistReviewButton = new ImageButton(context);
        expandSpecialistReviewButton.setImageResource(R.drawable.ico_arrow_right);
        // The expand button gets its click listener from SpecialistReviewUiBinding in
        // setSpecialistReviewData.
        expandSpecialistReviewButton.setContentDescription(context.getString(R.string.specialist_review_open));
        specialistReviewSection.addView(expandSpecialistReviewButton);
        downloadSpecialistReviewButton = addDownloadButton(specialistReviewSection);
    }

    // region building

    private LinearLayout addSection(@Nullable String name, int titleRes) {
        // Every section starts GONE and is added at the end of dataLayout, so the constructor's
        // call order is the on-screen order. For example, addSection(SECTION_FIT_NOTE, title)
        // gives a hidden vertical layout whose first child is the title text, registered under
        // fit_note. A repeated name would replace the earlier map entry.
        LinearLayout section = new LinearLayout(getContext());
        section.setOrientation(VERTICAL);
        section.setVisibility(GONE);
        if (titleRes != 0) {
            TextView title = new TitleTextView(getContext());
            title.setText(titleRes);
            section.addView(title);
        }
        dataLayout.addView(section);
        if (name != null) {
            sectionsByName.put(name, section);
        }
        return section;
    }

    private TextView addText(ViewGroup parent) {
        TextView textView = new ContentTextView(getContext());
        parent.addView(textView);
        return textView;
    }

    private RecyclerView addList(ViewGroup parent) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // The list does not take part in nested scrolling, so scroll gestures move the enclosing
        // scroll view rather than the list on its own.
        recyclerView.setNestedScrollingEnabled(false);
        parent.addView(recyclerView);
        return recyclerView;
    }

    private ImageButton addDownloadButton(ViewGroup parent) {
        ImageButton button = new ImageButton(getContext());
        // Each download button shows the system download icon and has no listener until the
        // matching set…OnClickListener method attaches one. The specialist review's listener comes
        // from setSpecialistReviewData.
        button.setImageResource(android.R.drawable.stat_sys_download_done);
        button.setContentDescription(getContext().getString(R.string.appt_download_document));
        parent.addView(button);
        return button;
    }

    // endregion

    // region header and overview

    public void bindSubtitleData(PastAppointmentDetailsHelper helper, DcaAppointment appointment,
                                 String doctorPhoto, View.OnClickListener doctorClickListener) {
        // The doctor's name and the helper's formatted date go to the subtitle; the photo and the
        // click listener go to the profile view.
        subheader.appointmentDetailsSubtitleView.setSubtitle(appointment.getDoctorName(),
                helper.getAppointmentDateText(appointment));
        subheader.doctorProfileView.setDoctorProfilePhoto(doctorPhoto);
        subheader.doctorProfileView.setOnClickListener(doctorClickListener);
    }

    public void bindOverviewData(PastAppointmentDetailsHelper helper, DcaAppointment appointment) {
        // Any appointment the helper does not call a phone appointment is shown as video.
        if (helper.isPhoneAppointment(appointment)) {
            overview.setAppointmentTypePhone();
        } else {
            overview.setAppointmentTypeVideo();
        }
        // Only the true cases change the overview; a false flag leaves it as it was.
        if (appointment.hasPatientAttendedAppointment()) {
            overview.showCheckMarkImageNextToStatus();
        }
        // For a health review the overview also hides the parts it does not use.
        if (helper.isHealthReview(appointment)) {
            overview.setServiceTypeHealthReview();
            overview.hideSectionsNotUsedForHealthReview();
        }
    }

    /**
     * Shows the date of the appointment this one follows up, linked to it.
     */
    public void setFollowUpViewData(PastAppointmentDetailsHelper helper, DcaAppointmentDetails details) {
        DcaFollowUpFromAppointmentDetails followUpFrom = helper.getFollowUpFrom(details);
        // With no follow-up-from entry, the overview's follow-up row is left untouched.
        if (followUpFrom != null) {
            overview.setAppointmentFollowUpDateTextView(helper.getFollowUpFromDateText(followUpFrom),
                    followUpFrom.getAppointmentId());
            overview.showFollowUpDateSection();
        }
    }

    public void setupClinicalEncounterList(PastAppointmentDetailsHelper helper, DcaAppointmentDetails details) {
        overview.setClinicalUpdatesList(helper.getClinicalEncounters(details));
    }

    public void setupClinicalUpdateForAppointment(PastAppointmentDetailsHelper helper, DcaAppointmentDetails details) {
        // The helper's parent encounter is passed on as it is, whatever it returns.
        ClinicalEncounterDetails parentEncounter = helper.getParentEncounter(details);
        overview.setClinicalUpdateForAppointment(parentEncounter);
    }

    /**
     * The overview's complete-notes row becomes a link that runs onCompleteNotesClicked.
     */
    public void setupCompleteNotes(PastAppointmentDetailsHelper helper, Runnable onCompleteNotesClicked) {
        completeNotesAction = onCompleteNotesClicked;
        overview.showCompleteNotesSection();
        overview.completeNotesSectionLayout.setOnClickListener(this::onCompleteNotesClicked);
    }

    public void hideCompleteNotes() {
        completeNotesAction = null;
        overview.hideCompleteNotes();
    }

    private void onCompleteNotesClicked(View clicked) {
        if (completeNotesAction != null) {
            completeNotesAction.run();
        }
    }

    public void showDataLayout() {
        dataLayout.setVisibility(VISIBLE);
    }

    // endregion

    // region triage and notes

    public int getTriageQuestionsContainer() {
        // Returns the resource id of the answers container built in the constructor; callers find
        // the view by it.
        return R.id.answers_container;
    }

    public void setupTriageDateTime(@Nullable String createdOn) {
        String date = DateUtils.getFormattedDateTimeStringWithoutTimezone(createdOn);
        triageDateTextView.setText(date);
        // An empty formatted date hides the row; any other text shows it.
        triageDateTextView.setVisibility(date.isEmpty() ? GONE : VISIBLE);
    }

    public void setupAppointmentNotesConsent(AppointmentNotesConsent consent) {
        notesConsentView.setConsent(consent);
        // The consent view's visibility does not depend on notesSection;
        // hideAppointmentNotesConsent hides it again.
        notesConsentView.setVisibility(VISIBLE);
    }

    public void hideAppointmentNotesConsent() {
        notesConsentView.setVisibility(GONE);
    }

    /**
     * The notes carry an alert when they are not shared with the GP.
     */
    public void setConsentAlerts(boolean shareNotesWithGp, boolean shareNotesWithGuardians) {
        // Only the GP flag decides the alert: true hides it, false shows the do-not-share text.
        if (!shareNotesWithGp) {
            consentAlertTextView.setText(R.string.book_appt_do_not_share_notes);
            consentAlertTextView.setVisibility(VISIBLE);
        } else {
            consentAlertTextView.setVisibility(GONE);
        }
    }

    public void setAppointmentNotes(List<DcaAppointmentNoteItem> notes, LinearLayoutManager layoutManager,
                                    AppointmentDetailsNotesRecyclerAdapter adapter, String appointmentId) {
        // A null list becomes empty, and a non-null one is copied, so later changes to the
        // caller's list do not reach the adapter.
        adapter.setAllItems(notes == null ? new ArrayList<>() : new ArrayList<>(notes));
        notesRecyclerView.setLayoutManager(layoutManager);
        notesRecyclerView.setAdapter(adapter);
        notesRecyclerView.setTag(appointmentId);
        // Shows the whole notes section, including the alert, addendums and download button when
        // those are visible themselves.
        notesSection.setVisibility(VISIBLE);
    }

    public void hideAppointmentNotes() {
        // Hides the list, alert, addendums and download button together, since all of them sit in
        // this section.
        notesSection.setVisibility(GONE);
    }

    public void setAddendums(NotesAddendumsAdapter adapter, LinearLayoutManager layoutManager) {
        addendumsRecyclerView.setLayoutManager(layoutManager);
        addendumsRecyclerView.setAdapter(adapter);
        // The addendums list lives inside notesSection, so it appears only while the notes section
        // is also shown.
        addendumsRecyclerView.setVisibility(VISIBLE);
    }

    public void hideAddendums() {
        addendumsRecyclerView.setVisibility(GONE);
    }

    public void setDownloadAppointmentNotesButtonOnClickListener(View.OnClickListener listener) {
        downloadNotesButton.setOnClickListener(listener);
    }

    public void bindAdvisoryDocumentSection(AdvisoryDocumentRecyclerViewAdapter adapter, LinearLayoutManager layoutManager) {
        advisoryDocumentsRecyclerView.setLayoutManager(layoutManager);
        advisoryDocumentsRecyclerView.setAdapter(adapter);
        advisoryDocumentsRecyclerView.setVisibility(VISIBLE);
    }

    // endregion

    // region uploads and tests

    public void setUploads(List<DcaUpload> uploads, String loggedInUserId) {
        // Old rows are removed first, so calling again replaces the list. For example, two uploads
        // give two UploadItemView rows, and an empty list shows the section with only its title.
        uploadsList.removeAllViews();
        for (DcaUpload upload : uploads) {
            UploadItemView itemView = new UploadItemView(getContext(), loggedInUserId);
            itemView.setupViews(upload);
            uploadsList.addView(itemView);
        }
        uploadsSection.setVisibility(VISIBLE);
    }

    public void hideUploads() {
        uploadsSection.setVisibility(GONE);
    }

    public void setDiagnosticsOrder(String diagnosticsOrder) {
        // The order text is the argument of a formatted string resource.
        diagnosticsOrderTextView.setText(getContext().getString(R.string.appt_det_past_diagnostics_ordered, diagnosticsOrder));
        diagnosticsOrderSection.setVisibility(VISIBLE);
    }

    public void hideDiagnosticsOrder() {
        diagnosticsOrderSection.setVisibility(GONE);
    }

    public void setDiagnosticTestsAdapter(DiagnosticTestSectionAdapter adapter) {
        // Only sets up the list; the section stays hidden until showDiagnosticTests is called.
        diagnosticTestsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        diagnosticTestsRecyclerView.setAdapter(adapter);
    }

    public void showDiagnosticTests() {
        diagnosticTestsSection.setVisibility(VISIBLE);
    }

    // endregion

    // region referrals and fit note

    public void setReferralConsents(ReferralConsentRecyclerViewAdapter adapter, GridLayoutManager layoutManager) {
        referralConsentsRecyclerView.setLayoutManager(layoutManager);
        referralConsentsRecyclerView.setAdapter(adapter);
        // This section has no field of its own, so it is shown and hidden through its registered
        // name.
        showSection(SECTION_REFERRAL_CONSENT, true);
    }

    public void hideReferralConsent() {
        showSection(SECTION_REFERRAL_CONSENT, false);
    }

    /**
     * The first referral's doctor heads the list.
     */
    public void setSpecialistReferrals(SpecialistReferralsRecyclerViewAdapter adapter,
                                       @Nullable DcaAppointmentSpecialistReferral firstReferral,
                                       GridLayoutManager layoutManager) {
        // With no first referral, the heading text is cleared.
        specialistReferralTextView.setText(firstReferral == null ? null : firstReferral.getDoctorName());
        specialistReferralsRecyclerView.setLayoutManager(layoutManager);
        specialistReferralsRecyclerView.setAdapter(adapter);
        // Setting the layout manager and adapter again replaces those from an earlier call.
        specialistReferralSection.setVisibility(VISIBLE);
    }

    public void hideSpecialistReferral() {
        specialistReferralSection.setVisibility(GONE);
    }

    /**
     * The referral date; tapping it shows the referring doctor's profile.
     */
    public void setPrivateGpReferralText(DcaAppointmentGpReferral gpReferral,
                                         DoctorProfileAppointmentDetailsClickListener doctorClickListener) {
        gpReferralTextView.setText(DateUtils.getFormattedDateTimeStringWithoutTimezone(gpReferral.getCreatedOn()));
        // The whole date text is the tap target for the doctor's profile.
        gpReferralTextView.setOnClickListener(doctorClickListener);
        gpReferralSection.setVisibility(VISIBLE);
    }

    public void setDownloadGpReferralButtonOnClickListener(View.OnClickListener listener) {
        downloadGpReferralButton.setOnClickListener(listener);
    }

    public void hideGpReferral() {
        gpReferralSection.setVisibility(GONE);
    }

    /**
     * The fit note period, followed by the issuing doctor's name as a link to their profile when
     * that doctor is among the given ones.
     */
    public void setFitNoteText(DcaApptFitNote fitNote, ArrayList<Doctor> doctors) {
        // Kept in the field because a tap on the link reaches the static onLinkClicked, which
        // looks the doctor up again by this id.
        fitNoteDoctorId = fitNote.getDoctorId();
        String period = DateUtils.getDateStringWithoutTimezone(fitNote.getStartDate())
                + " - " + DateUtils.getDateStringWithoutTimezone(fitNote.getEndDate());
        Doctor doctor = findDoctor(doctors, fitNoteDoctorId);
        // With no matching doctor, or one without a name, only the date range is shown and there
        // is no link. Otherwise the text is the range, a line break and the name, and the name is
        // made tappable through StringClickDispatcher.
        if (doctor == null || doctor.getDoctorName() == null) {
            fitNoteTextView.setText(period);
        } else {
            TextViewHelper.setTextAndSpan(getContext(), fitNoteTextView,
                    new android.text.SpannableString(period + "\n" + doctor.getDoctorName()),
                    fitNoteTextView.getCurrentTextColor(), doctor.getDoctorName(),
                    new StringClickDispatcher(this, doctors, FIT_NOTE_DOCTOR_LINK_ACTION));
        }
        fitNoteSection.setVisibility(VISIBLE);
    }

    @Nullable
    private static Doctor findDoctor(List<?> doctors, @Nullable String doctorId) {
        if (doctors == null || doctorId == null) {
            return null;
        }
        for (Object item : doctors) {
            if (item instanceof Doctor && doctorId.equals(((Doctor) item).getDoctorId())) {
                return (Doctor) item;
            }
        }
        return null;
    }

    /**
     * The fit note's doctor link: shows that doctor's profile.
     */
    public static void onLinkClicked(AppointmentDetailsPastView view, List doctors) {
        // Looks the doctor up again in the list handed to the link, using the id from the last
        // setFitNoteText call; no match does nothing.
        Doctor doctor = findDoctor(doctors, view.fitNoteDoctorId);
        if (doctor != null) {
            new DoctorProfileAppointmentDetailsClickListener(doctor, view.getContext(), new GlideWrapper()).onStringClicked();
        }
    }

    public void setDownloadFitNoteButtonOnClickListener(View.OnClickListener listener) {
        downloadFitNoteButton.setOnClickListener(listener);
    }

    public void hideFitNote() {
        fitNoteSection.setVisibility(GONE);
    }

    // endregion

    // region follow-up and prescriptions

    /**
     * Follow-up due date, or the number of days it is due in when no date is given.
     */
    public void setFollowUpDate(int followUpNumberOfDays, @Nullable String dueDate) {
        String date = DateUtils.getDateStringWithoutTimezone(dueDate);
        // A null or empty formatted date falls back to the day count, so with no due date and 14
        // days the row reads 14.
        followUpDateTextView.setText(date == null || date.isEmpty() ? String.valueOf(followUpNumberOfDays) : date);
        followUpSection.setVisibility(VISIBLE);
    }

    public void setFollowUpLabel(@Nullable String pathway) {
        followUpLabelTextView.setText(pathway);
        // The label row is hidden for a null or empty pathway.
        followUpLabelTextView.setVisibility(pathway == null || pathway.isEmpty() ? GONE : VISIBLE);
    }

    public void setBookFollowUpButtonOnClickListener(View.OnClickListener listener) {
        bookFollowUpButton.setOnClickListener(listener);
    }

    public void hideFollowUp() {
        followUpSection.setVisibility(GONE);
    }

    /**
     * Shows the prescription's details screen inside the prescription section.
     */
    public void setUpPrescriptionDetailsFragment(DcaPrescription prescription) {
        // Outside a FragmentActivity no fragment can be added, and the section is left as it was.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("prescription", prescription);
        // replace swaps out any fragment already in the container, so repeated calls do not stack.
        // commitAllowingStateLoss still commits after the activity has saved its state, but the
        // change can then be lost when that state is restored.
        PrescriptionDetailsFragment fragment = new PrescriptionDetailsFragment();
        fragment.setArguments(args);
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .replace(prescriptionFragmentContainer.getId(), fragment)
                .commitAllowingStateLoss();
        prescriptionSection.setVisibility(VISIBLE);
    }

    public void showPendingPrescription(DcaAppointmentDetails details, @Nullable String patientName,
                                        View.OnClickListener onPrescriptionClicked) {
        pendingPrescriptionTextView.setText(patientName);
        pendingPrescriptionButton.setOnClickListener(onPrescriptionClicked);
        // Only the text and button change here. prescriptionSection itself is shown by
        // setUpPrescriptionDetailsFragment or showUnFulfilledPrescription.
        pendingPrescriptionButton.setVisibility(VISIBLE);
    }

    /**
     * As showPendingPrescription, with the date the prescription expired.
     */
    public void showExpiredPendingPrescription(DcaAppointmentDetails details, @Nullable String patientName,
                                               View.OnClickListener onPrescriptionClicked, @Nullable String expiryDate) {
        // The text set by showPendingPrescription is replaced when the formatted expiry is
        // non-empty. A null name gives the expiry alone; otherwise the text is the name, a line
        // break and the expiry.
        showPendingPrescription(details, patientName, onPrescriptionClicked);
        String expiry = DateUtils.getDateStringWithoutTimezone(expiryDate);
        if (expiry != null && !expiry.isEmpty()) {
            pendingPrescriptionTextView.setText(patientName == null ? expiry : patientName + "\n" + expiry);
        }
    }

    /**
     * Opens the prescription section for the unfulfilled prescription, titled with its name.
     */
    public void showUnFulfilledPrescription(DcaAppointmentDetails details) {
        DcaUnFulfilledPrescription prescription = details.getUnFulfilledPrescription();
        // A missing prescription or name keeps the button's text, and the section is shown in
        // either case; the button's own visibility is not changed here.
        if (prescription != null && prescription.getName() != null) {
            pendingPrescriptionButton.setupText(prescription.getName());
        }
        prescriptionSection.setVisibility(VISIBLE);
    }

    public void hidePendingPrescription() {
        // Leaves prescriptionSection, and any fragment in it, as they are.
        pendingPrescriptionButton.setVisibility(GONE);
        pendingPrescriptionTextView.setText(null);
    }

    // endregion

    // region specialist review

    public void setSpecialistReviewData(SpecialistReviewUiBinding uiBinding) {
        // Fills the section without showing it; showSpecialistReview makes it visible.
        specialistReviewDateTextView.setText(uiBinding.getReviewDate());
        specialistReviewParticipantsTextView.setText(android.text.TextUtils.join("\n", uiBinding.getParticipantNames()));
        expandSpecialistReviewButton.setOnClickListener(uiBinding.getOnExpandClicked());
        downloadSpecialistReviewButton.setOnClickListener(uiBinding.getOnDownloadClicked());
    }

    public void showSpecialistReview() {
        specialistReviewSection.setVisibility(VISIBLE);
    }

    // endregion

    /**
     * Scrolls the enclosing scroll view so the named section's top is at the top. Unknown or
     * hidden sections are ignored.
     */
    public void scrollToSection(String sectionName) {
        View section = sectionsByName.get(sectionName);
        if (section == null || section.getVisibility() != VISIBLE) {
            return;
        }
        // Adds up each view's top within its parent while climbing, until the first ScrollView or
        // NestedScrollView. For example, a section 400 px down in dataLayout, which is 900 px down
        // in this view at the top of the scroll content, gives 1300. The tops come from the last
        // layout pass, so a section shown moments before may still report 0.
        int top = 0;
        View view = section;
        ViewParent parent = view.getParent();
        // With no scroll ancestor, the climb ends at a parent that is not a ViewGroup, and nothing
        // scrolls.
        while (parent instanceof ViewGroup) {
            top += view.getTop();
            // Both types are checked because NestedScrollView is not a ScrollView.
            if (parent instanceof ScrollView) {
                ((ScrollView) parent).smoothScrollTo(0, top);
                return;
            }
            if (parent instanceof NestedScrollView) {
                ((NestedScrollView) parent).smoothScrollTo(0, top);
                return;
            }
            view = (View) parent;
            parent = view.getParent();
        }
    }

    private void showSection(String name, boolean show) {
        // An unregistered name is ignored.
        View section = sectionsByName.get(name);
        if (section != null) {
            section.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
