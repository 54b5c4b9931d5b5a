/*
 * Shows the details of one past appointment and lets the patient act on them. It starts from
 * either a full appointment extra or only its id; in the second case the appointment view model
 * loads it and a LiveData observer continues the setup. Detail data comes from
 * FetchPastAppointmentDetailsUseCase and is pushed section by section into
 * AppointmentDetailsPastView. Clicks start PDF downloads through DownloadPdfManager, prescription
 * fulfilment through PrescriptionsViewModel, or feedback and booking flows. Event-bus
 * subscriptions go into the inherited disposables, and flags stop them from being added again when
 * data reloads.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrolio.R;
import com.syrolio.activities.multipleGuardianship.ui.PrescriptionInProgressDialog;
import com.syrolio.adapters.AdvisoryDocumentRecyclerViewAdapter;
import com.syrolio.adapters.AppointmentDetailsNotesRecyclerAdapter;
import com.syrolio.adapters.NotesAddendumsAdapter;
import com.syrolio.adapters.ReferralConsentRecyclerViewAdapter;
import com.syrolio.adapters.ReferralConsentRecyclerViewAdapter_;
import com.syrolio.adapters.SpecialistReferralsRecyclerViewAdapter;
import com.syrolio.adapters.SpecialistReferralsRecyclerViewAdapter_;
import com.syrolio.adapters.viewholder.diagnostictestsection.DiagnosticTestSectionAdapter;
import com.syrolio.amplitude.FeedbackTrackingServiceEventBuilder;
import com.syrolio.amplitude.PostAppointmentServiceEventBuilder;
import com.syrolio.amplitude.StartedFulfilmentProcessServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeEvent;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.deeplinking.DeepLinkNavigator;
import com.syrolio.dialogs.FeedbackPopUpDialog;
import com.syrolio.dialogs.appointments.AppointmentNotesConsentDialog;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.StringHelper;
import com.syrolio.listeners.ApptActionListener;
import com.syrolio.listeners.appointment.details.DoctorProfileAppointmentDetailsClickListener;
import com.syrolio.listeners.appointment.details.DownloadPdfFileListener;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.DoctorsManagerContract;
import com.syrolio.managers.DownloadPdfManager;
import com.syrolio.managers.FileManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.PharmaciesManagerContract;
import com.syrolio.managers.SharedPrefManagerContract;
import com.syrolio.managers.ToastManager;
import com.syrolio.models.AppointmentInfoQuestionUiModel;
import com.syrolio.models.diagnostictests.DiagnosticTest;
import com.syrolio.models.diagnostictests.DiagnosticTestGroup;
import com.syrolio.presentation.entity.DiagnosticTestGroupUiBinding;
import com.syrolio.usecase.appointment.FetchPastAppointmentDetailsUseCase;
import com.syrolio.usecase.appointment.PastAppointmentUiBinding;
import com.syrolio.util.DcaUtils;
import com.syrolio.util.DiagnosticTestSorterAndGrouping;
import com.syrolio.util.DoctorReferralCreator;
import com.syrolio.util.Event;
import com.syrolio.util.EventObserver;
import com.syrolio.util.ReferralConsentCreator;
import com.syrolio.util.UIUtils;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.util.mapper.NotesAddendumMapper;
import com.syrolio.viewmodels.appointment.AppointmentDetailsPastViewModel;
import com.syrolio.viewmodels.prescriptions.PrescriptionsViewModel;
import com.syrolio.views.appointment.AppointmentDetailsPastView;
import com.syrolio.views.appointment.PastAppointmentDetailsHelper;
import com.syrolio.views.model.SpecialistReviewUiBinding;
import com.syrolio.webservice.entities.AppointmentClassification;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaAppointmentGpReferral;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import com.syrolio.webservice.entities.DcaApptAddendum;
import com.syrolio.webservice.entities.DcaApptNotes;
import com.syrolio.webservice.entities.DcaConsultationType;
import com.syrolio.webservice.entities.DcaPrescription;
import com.syrolio.webservice.entities.DcaUnFulfilledPrescription;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.Unit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_appt_details_past)
public class AppointmentDetailsPastActivity extends BaseActivity
        implements DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener,
        ApptActionListener {

    public static final String TAG = "ApptDetailsPastActivity";

    /**
     * The root view that owns every section. All show, hide and bind calls in this activity go
     * through it.
     */
    @ViewById(R.id.past_appt_det_layout)
    AppointmentDetailsPastView view;
    @Bean
    AdvisoryDocumentRecyclerViewAdapter advisoryDocumentRecyclerViewAdapter;
    /**
     * Set when the caller passes the whole appointment; otherwise null until onAppointmentLoaded
     * stores the one the view model fetched. Most section binders and click handlers read this
     * field, so they assume it is already set.
     */
    @Extra("appt")
    DcaAppointment appointment;
    /**
     * Only used when the appointment extra is absent. With both extras absent,
     * handleBundleParameter does nothing and the screen stays unbound.
     */
    @Extra("apptId")
    String appointmentId;
    @Inject
    DoctorReferralCreator doctorReferralCreator;
    @Inject
    ReferralConsentCreator referralConsentCreator;
    @Inject
    DoctorsManagerContract doctorsManager;
    @Inject
    PharmaciesManagerContract pharmaciesManager;
    @Bean
    NotesAddendumsAdapter notesAddendumsAdapter;
    @Bean
    NotesAddendumMapper notesAddendumMapper;
    @Inject
    AppointmentDetailsNotesRecyclerAdapter notesRecyclerAdapter;
    /**
     * Rebuilt on every call to addReferralConsentViews, so each reload starts from an empty
     * adapter instead of appending to the old rows. onCancel refreshes whichever instance is
     * current.
     */
    ReferralConsentRecyclerViewAdapter referralConsentsAdapter;
    @Inject
    PastAppointmentDetailsHelper detailsHelper;
    /**
     * Likewise recreated by addSpecialistReferralViews on every load.
     */
    SpecialistReferralsRecyclerViewAdapter specialistReferralsAdapter;
    @Inject
    SharedPrefManagerContract sharedPrefManager;
    @Inject
    IterateManager iterateManager;
    @Inject
    BrazeManager brazeManager;
    @Inject
    LoginManagerContract loginManager;
    @Inject
    BookablePatientsManagerContract bookablePatientsManager;
    @Inject
    DeepLinkNavigator deepLinkNavigator;
    @Inject
    DownloadPdfManager downloadPdfManager;
    @Inject
    AmplitudeManager amplitudeManager;
    @Inject
    PostAppointmentServiceEventBuilder postAppointmentServiceEventBuilder;
    @Inject
    StartedFulfilmentProcessServiceEventBuilder startedFulfilmentProcessEventBuilder;
    @Inject
    DiagnosticTestSorterAndGrouping diagnosticTestSorter;
    @ViewById(R.id.title_text_view)
    TitleTextView titleTextView;
    @Inject
    FeedbackTrackingServiceEventBuilder trackingServiceEventBuilder;
    @Inject
    FetchPastAppointmentDetailsUseCase useCase;
    /**
     * Holds the referral id of the last consent added in addReferralConsentViews. A granted 106
     * permission result downloads the approval request for this id.
     */
    private String referralID;
    /**
     * Created once in init and shared by every download call, so all file downloads report to the
     * same DownloadPdfFileListener.
     */
    private RequestListener<File> downloadPdfFileListener;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Both view models come from the injected factory in init and are wired only once, in
     * setupViewModel. prescriptionsViewModel also receives each loaded details object so that its
     * fulfilment events can read it back.
     */
    private AppointmentDetailsPastViewModel viewModel;
    private PrescriptionsViewModel prescriptionsViewModel;
    @Inject
    RxEventBus eventBus;
    /**
     * Written both by the loop in addSpecialistReferralViews and by getAndSaveSpecialistReferral.
     * The index is written only by the latter, so it stays 0 until a download click.
     */
    private DcaAppointmentSpecialistReferral specialistReferral;
    private int specialistReferralIndex;
    /**
     * Null until the first non-empty diagnostic test load. That null is what tells
     * setDiagnosticTestsData to subscribe to adapter clicks; later loads only replace the list the
     * subscription reads.
     */
    private List<DiagnosticTestGroup> shownDiagnosticTestGroups;
    /**
     * These flags guard event-bus subscriptions, which live as long as the activity, against being
     * added again on each data reload.
     */
    private boolean consentListenerRegistered;
    private boolean feedbackListenerRegistered;

    @Override
    public boolean hasTransparentStatusBar() {
        return true;
    }

    /**
     * Runs after the layout's views are bound, so view and titleTextView are usable here. The
     * download listener and both view models must exist before handleBundleParameter, which uses
     * the view models at once.
     */
    @AfterViews
    public void init() {
        downloadPdfFileListener = new DownloadPdfFileListener(this, loaderManager);
        viewModel =  viewModelFactory.create(AppointmentDetailsPastViewModel.class);
        prescriptionsViewModel = viewModelFactory.create(PrescriptionsViewModel.class);

        handleBundleParameter();
    }

    /**
     * Picks the start-up path. Example: started with only apptId "a1", the view model fetches
     * "a1", the observers are wired with "a1", and initSetup waits for the LiveData to emit.
     * Started with an appointment, everything runs at once with its id. The appointment extra wins
     * when both are given.
     */
    private void handleBundleParameter() {
        if (appointment == null && appointmentId != null) {
            // The fetch is requested before the observer is attached. LiveData still hands a newly
            // attached observer a value that is already set, so the result is not lost either way.
            viewModel.fetchAppointment(appointmentId);
            setupViewModel(appointmentId);
            viewModel.getDcaAppointment().observe(
                    this,
                    this::onAppointmentLoaded
            );
        } else if (appointment != null){
            setupViewModel(appointment.getId());
            initSetup(appointment);
        }
    }

    /**
     * Stores the fetched appointment first because initSetup and every later handler read the
     * field, not the argument. Each emission of the LiveData repeats the full setup.
     */
    private void onAppointmentLoaded(DcaAppointment appointment) {
        this.appointment = appointment;
        initSetup(appointment);
    }

    /**
     * Binds the header, listens for submitted feedback and then loads the detailed sections. The
     * view model is wired once, by handleBundleParameter.
     */
    private void initSetup(DcaAppointment appointment) {
        setViewFromBundle();
        registerFeedbackSentEventListener();
        fetchAndSetData(appointment);
    }

    /**
     * Attaches every observer once per activity instance. Streams wrapped in EventObserver hand
     * the observer their unwrapped content. The specialist review and both prescription streams
     * are observed directly, so the prescription handlers receive raw Event objects.
     */
    private void setupViewModel(String appointmentId) {
        viewModel.start(appointmentId);
        viewModel.getSpecialistReviewLiveData().observe(this, this::onSpecialistReviewLoaded);
        viewModel.isLoading().observe(this, new EventObserver<>(this::onLoadingStateChanged));
        viewModel.isError().observe(this, new EventObserver<>(this::onErrorChanged));
        // The value this stream carries is passed on as the permission-granted flag of
        // onSaveFilePermission. The appointment id used for the download is the one captured at
        // wiring time.
        viewModel.getSaveFilePermissionRequested().observe(
                this, new EventObserver<>(
                        filename -> onSaveFilePermission(appointmentId, filename)
                )
        );
        viewModel.getPdfDownloaded().observe(this, new EventObserver<>(this::onPdfDownloaded));
        // Triage answers are handled once. onTriageAnswersLoaded removes this observer after
        // adding the fragments, so later getTriageQuestions calls on reloads add no duplicate
        // fragments.
        viewModel.getTriageAnswers()
                .observe(this, new EventObserver<>(this::onTriageAnswersLoaded));
        prescriptionsViewModel.getStartCollectingPrescriptionEvent()
                .observe(this, this::onStartCollectingPrescription);
        prescriptionsViewModel.getErrorCollectingPrescriptionEvent()
                .observe(this, this::onErrorCollectingPrescription);
    }

    private void onSpecialistReviewLoaded(SpecialistReviewUiBinding uiBinding) {
        view.setSpecialistReviewData(uiBinding);
        view.showSpecialistReview();
    }

    /**
     * The Boolean is unboxed, so the event content must not be null.
     */
    private void onLoadingStateChanged(Boolean isLoading) {
        if (isLoading) {
            loaderManager.showLoader(this);
        } else {
            loaderManager.hideLoader();
        }
    }

    private void onErrorChanged(Boolean isError) {
        if (isError) {
            showGeneralServerError();
        }
    }

    /**
     * A false flag does nothing. When granted, DownloadPdfManager gets request code 107, the same
     * code onRequestPermissionsResult routes to viewModel.onDownloadPdfFileApproved. The ready
     * callback makes the same view model call with the captured id.
     */
    private void onSaveFilePermission(String appointmentId, Boolean permissionGranted) {
        if (permissionGranted) {
            downloadPdfManager.getAndSavePdf(
                    this,
                    () -> onPdfFileApproved(appointmentId),
                    appointmentId,
                    DcaConsultationType.APPOINTMENT,
                    107
            );
        }
    }

    private void onPdfFileApproved(String appointmentId) {
        viewModel.onDownloadPdfFileApproved(appointmentId);
    }

    /**
     * Opens the file the view model delivered through getPdfDownloaded.
     */
    private void onPdfDownloaded(File file) {
        FileManager.openPdfFile(this, file);
    }

    /**
     * Adds one fragment per triage question into the view's triage container, in list order. An
     * empty list skips making the answer views visible, but it still commits an empty transaction
     * and drops the observer.
     */
    private void onTriageAnswersLoaded(@NonNull List<AppointmentInfoQuestionUiModel> triageQuestions) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Keeps the transaction's operations in the order the loop adds them.
        transaction.setReorderingAllowed(false);

        if (!triageQuestions.isEmpty()) {
            view.findViewById(R.id.answers_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.date_of_consultation_questions_text_view).setVisibility(View.VISIBLE);
        }

        for (AppointmentInfoQuestionUiModel questionUiModel : triageQuestions) {
            Bundle data = new Bundle();
            // Each fragment gets its own question and answer through its arguments bundle, and the
            // class to create comes from the ui model. The random UUID tag keeps tags unique even
            // when two questions share a fragment class.
            data.putSerializable("triageQuestion", questionUiModel.getQuestion());
            data.putSerializable("triageAnswers", questionUiModel.getAnswer());

            transaction.add(
                    view.getTriageQuestionsContainer(),
                    questionUiModel.getFragmentClass(),
                    data,
                    UUID.randomUUID().toString()
            );
        }

        // commitNow adds the fragments synchronously, before the observer is removed.
        transaction.commitNow();
        viewModel.getTriageAnswers().removeObservers(this);
    }

    /**
     * Reached from the view model's start event, which onPendingPrescriptionClicked triggers. It
     * reads the prescription and provider type from the details that
     * loadAppointmentDetailsViewData stored in the view model, then navigates the same way the
     * expired case does.
     */
    private void onStartCollectingPrescription(Event event) {
        dismissLoader();
        setUpNavigationAndSendEvent(
                prescriptionsViewModel.getAppointmentDetails().getUnFulfilledPrescription(),
                prescriptionsViewModel.getAppointmentDetails().getHealthcareProviderType()
        );
    }

    /**
     * The event content is cast to String and shown in the in-progress dialog together with the
     * inherited markdown field. A non-String content would fail this cast.
     */
    private void onErrorCollectingPrescription(Event event) {
        dismissLoader();
        new PrescriptionInProgressDialog(
                AppointmentDetailsPastActivity.this,
                markdown,
                (String) event.getContentIfNotHandled()
        ).show();
    }


    /**
     * With no notes object, the whole notes section is hidden and the addendums and download
     * button are skipped. Consent alerts appear only when the patient attended.
     */
    private void setAppointmentNotesData(@NonNull DcaAppointmentDetails details) {
        if (details.getAppointmentNotes() == null) {
            view.hideAppointmentNotes();
            return;
        }

        if (details.hasPatientAttendedAppointment()) {
            view.setConsentAlerts(details.getShareNotesWithGp(), details.getShareNotesWithGuardians());
        }

        // The notes adapter receives the appointment id from the field, so appointment must be set
        // by this point.
        view.setAppointmentNotes(
                details.getAppointmentNotes().getDetails(),
                new LinearLayoutManager(this),
                notesRecyclerAdapter,
                appointment.getId()
        );

        setAddendumsSection(details);
        // The download button leads to getAndSaveAppointmentNotesPdf, which uses request code 102.
        view.setDownloadAppointmentNotesButtonOnClickListener(v -> onAppointmentNotesClicked(v));
    }

    /**
     * Called only after setAppointmentNotesData has checked that the notes are non-null. A null or
     * empty addendum list hides this sub-section; otherwise the mapper's items replace the
     * adapter's contents.
     */
    private void setAddendumsSection(@NonNull DcaAppointmentDetails details) {
        List<DcaApptAddendum> apptAddendums = details.getAppointmentNotes().getAddendums();
        if (Guard.notNullOrEmpty(apptAddendums)){
            notesAddendumsAdapter.setAllItems(notesAddendumMapper.getAddendumItems(apptAddendums));
            view.setAddendums(
                    notesAddendumsAdapter,
                    new LinearLayoutManager(this)
            );
        } else {
            view.hideAddendums();
        }
    }

    /**
     * The null-or-empty check uses the order list, while the text shown comes from the details'
     * concatenated string.
     */
    private void setDiagnosticsOrderData(@NonNull DcaAppointmentDetails details) {
        if (Guard.isNullOrEmpty(details.getDiagnosticsTestOrderList())) {
            view.hideDiagnosticsOrder();
            return;
        }
        view.setDiagnosticsOrder(details.getConcatenatedDiagnosticsTestOrders());
    }

    /**
     * Builds one UI binding per group and shows them in a fresh adapter. An empty test list
     * returns at once and leaves the section in whatever state it already had.
     */
    private void setDiagnosticTestsData(List<DiagnosticTest> testsList) {
        if (testsList.isEmpty()) return;

        List<DiagnosticTestGroupUiBinding> groupUiBindings = new ArrayList<>();
        // Groups come back in the sorter's order. That order fixes both the adapter positions and
        // the indexes used by onDiagnosticTestClicked.
        List<DiagnosticTestGroup> diagnosticTestGroups = diagnosticTestSorter.getDiagnosticTestsGroupedBySameDescendingOrderedAtDate(testsList);

        for (DiagnosticTestGroup group : diagnosticTestGroups) {
            groupUiBindings.add(
                    DiagnosticTestGroupUiBinding.fromDiagnosticTestGroup(group)
            );
        }

        if (!groupUiBindings.isEmpty()) {
            DiagnosticTestSectionAdapter adapter = new DiagnosticTestSectionAdapter();
            adapter.setAllItems(groupUiBindings);
            view.setDiagnosticTestsAdapter(adapter);
            view.showDiagnosticTests();

            // Subscribes only once. The lambda reads the field when a click arrives, not when it
            // subscribed, so after a reload clicks resolve against the newest groups assigned
            // below.
            if (shownDiagnosticTestGroups == null) {
                disposables.add(eventBus.listen(com.syrolio.util.eventbus.Event.AdapterClickEvent.class)
                        .subscribe(event ->
                                onDiagnosticTestClicked(shownDiagnosticTestGroups, event)
                        )
                );
            }
            shownDiagnosticTestGroups = diagnosticTestGroups;

            // The view model receives the type groups of only the first group in the sorter's
            // order. Index 0 exists here because at least one binding, and so at least one group,
            // was built.
            viewModel.setDiagnosticTestTypeGroups(
                    diagnosticTestSorter.getDiagnosticTestTypeGroups(
                            diagnosticTestGroups.get(0).getDiagnosticTests()
                    )
            );
        }
    }

    /**
     * The click position is used as an index into the group list. This lines up with the adapter
     * because one binding was built per group, in the same order. The opened activity gets the
     * type groups of the clicked group, with false as its last argument.
     */
    private void onDiagnosticTestClicked(List groupUiBindings,
            com.syrolio.util.eventbus.Event.AdapterClickEvent event) throws Exception {
        int position = event.getPosition();
        DiagnosticTestGroup clickedOnDiagnosticTableField = (DiagnosticTestGroup)groupUiBindings.get(position);
        NavigationManager.openDiagnosticTestsActivity(
                AppointmentDetailsPastActivity.this,
                diagnosticTestSorter.getDiagnosticTestTypeGroups(
                        clickedOnDiagnosticTableField.getDiagnosticTests()
                ),
                false
        );
    }

    /**
     * A null fit note hides the section. The doctors are passed as a new ArrayList, so the view
     * gets its own list rather than the one held by the binding.
     */
    private void setFitNoteData(@NonNull DcaAppointmentDetails details, @NonNull List<Doctor> doctors) {
        if (details.getFitNote() == null) {
            view.hideFitNote();
            return;
        }

        view.setFitNoteText(details.getFitNote(), new ArrayList<>(doctors));
        view.setDownloadFitNoteButtonOnClickListener(v -> onFitNoteClicked(v));
    }

    /**
     * Uploads are shown together with the logged-in user id from LoginManagerContract.
     */
    private void setUploadsData(@NonNull DcaAppointmentDetails details) {
        if (details.noUploadsAvailable()) {
            view.hideUploads();
        } else {
            view.setUploads(details.getUploads(), loginManager.getLoggedInUserId());
        }
    }

    /**
     * Each consent row gets four listeners from ReferralConsentCreator. The download listener
     * carries request code 106 and calls downloadReferralApprovalRequestFile. A null or empty list
     * hides the section after the fresh adapter is created.
     */
    private void addReferralConsentViews(@Nullable List<Pair<Doctor, DcaAppointmentReferralConsent>> referralConsents) {
        referralConsentsAdapter = ReferralConsentRecyclerViewAdapter_.getInstance_(this);
        if (Guard.isNullOrEmpty(referralConsents)) {
            view.hideReferralConsent();
            return;
        }
        for (Pair<Doctor, DcaAppointmentReferralConsent> referralConsent : referralConsents) {
            DcaAppointmentReferralConsent appointmentReferralConsent = referralConsent.second;
            // Overwritten on each pass, so with several consents referralID ends up as the last
            // one's id. The 106 permission path reads this field.
            referralID = appointmentReferralConsent.getReferralId();
            referralConsentsAdapter.addItemAndListeners(
                    appointmentReferralConsent,
                    referralConsentCreator.createDownloadConsentPdfListener(
                            appointmentReferralConsent,
                            this::downloadReferralApprovalRequestFile,
                            106
                    ),
                    referralConsentCreator.createWhyDoThisListener(appointmentReferralConsent),
                    referralConsentCreator.createReferralOptionSwitchListener(appointmentReferralConsent),
                    referralConsentCreator.createDoctorProfileListener(referralConsent.first));
        }
        // A one-column grid lays the rows out as a vertical list.
        view.setReferralConsents(referralConsentsAdapter, new GridLayoutManager(this, 1));
    }

    /**
     * Mirrors addReferralConsentViews for specialist referrals. Each download listener from
     * DoctorReferralCreator calls getAndSaveSpecialistReferral with the appointment and that row's
     * referral.
     */
    private void addSpecialistReferralViews(@Nullable List<Pair<Doctor, DcaAppointmentSpecialistReferral>> specialistReferrals) {
        specialistReferralsAdapter = SpecialistReferralsRecyclerViewAdapter_.getInstance_(this);
        if (Guard.isNullOrEmpty(specialistReferrals)) {
            view.hideSpecialistReferral();
            return;
        }
        for (Pair<Doctor, DcaAppointmentSpecialistReferral> specialistReferralAndDoctor : specialistReferrals) {
            // After the loop, this field holds the last referral until a download click stores the
            // clicked one. Permission code 105 passes it on to the download.
            specialistReferral = specialistReferralAndDoctor.second;
            specialistReferralsAdapter.addItem(specialistReferralAndDoctor.second);

            // Referrals without a doctor still get a row and a download listener, but no
            // doctor-info click.
            if (specialistReferralAndDoctor.first != null) {
                specialistReferralsAdapter.addDoctorInfoClickListener(
                    specialistReferralAndDoctor.first.getDoctorId(),
                    doctorReferralCreator.createDoctorProfileListener(specialistReferralAndDoctor.first));
            }

            specialistReferralsAdapter.addDownloadButtonListener(
                    doctorReferralCreator.createDownloadButtonListener(
                            appointment,
                            specialistReferralAndDoctor.second,
                            this::getAndSaveSpecialistReferral
                    )
            );
        }

        // The view receives the first referral of the list alongside the adapter, or null if Guard
        // reports the list empty.
        DcaAppointmentSpecialistReferral specialistReferral = Guard.notNullOrEmpty(specialistReferrals) ?
                specialistReferrals.get(0).second : null;

        view.setSpecialistReferrals(specialistReferralsAdapter, specialistReferral, new GridLayoutManager(this, 1));
    }

    /**
     * Starts the triage question request before any early return, so triage answers load even when
     * there is no consent section.
     */
    private void setAppointmentNotesConsentData(@NonNull DcaAppointmentDetails details) {
        DcaApptNotes dcaApptNotes = details.getAppointmentNotes();

        viewModel.getTriageQuestions(details.getTriageAnswersReference());

        view.setupTriageDateTime(details.getCreatedOn());
        // No notes, or notes without consent information, hides the consent block.
        if (dcaApptNotes == null || dcaApptNotes.getConsentInformation() == null) {
            view.hideAppointmentNotesConsent();
            return;
        }

        // The confirmation subscription is added once; every later confirmation reloads all
        // details through fetchAndSetData.
        if (!consentListenerRegistered) {
            consentListenerRegistered = true;
            registerAppointmentNotesConsentEventListener();
        }
        view.setupAppointmentNotesConsent(dcaApptNotes.getConsentInformation());
    }

    /**
     * The follow-up button closes this screen and returns a booking request through
     * closeActivityAndOpenBookAppointment.
     */
    private void setFollowUpData(@NonNull DcaAppointmentDetails details) {
        if (details.followUpAvailable()) {
            view.setFollowUpDate(details.getFollowUpNumberOfDays(), details.getFollowUpRequest().getDueDate());
            view.setFollowUpLabel(details.getFollowUpRequest().getPathway());

            view.setBookFollowUpButtonOnClickListener(v -> onFollowUpClicked(v));
        } else {
            view.hideFollowUp();
        }
    }

    /**
     * Null when the appointment has not been loaded yet. Used to select and label the patient's
     * prescription.
     */
    @Nullable
    private String getPatientName() {
        return appointment != null ? appointment.getPatientName() : null;
    }

    /**
     * Hidden when there is no GP referral, no doctor, or the doctor reports itself empty.
     * Otherwise the doctor's profile click and the download with code 103 are wired.
     */
    private void setPrivateGPReferralData(@NonNull DcaAppointmentDetails details, @Nullable Doctor doctor) {
        DcaAppointmentGpReferral gpReferral = details.getGpReferral();
        if (gpReferral == null || doctor == null || doctor.isEmpty()) {
            view.hideGpReferral();
        } else {
            view.setPrivateGpReferralText(gpReferral, new DoctorProfileAppointmentDetailsClickListener(doctor, this, glideWrapper));
            view.setDownloadGpReferralButtonOnClickListener(v -> onGpReferralClicked(v));
        }
    }

    /**
     * An unfulfilled prescription takes precedence; when one exists, fulfilled prescriptions are
     * not shown here. A fulfilled one is shown only if getPrescription finds one for the patient's
     * name.
     */
    private void setPrescriptionDetails(@NonNull DcaAppointmentDetails details) {
        if (details.getUnFulfilledPrescription() != null) {
            setPendingPrescription(details);
        } else if (details.hasFulfilledPrescriptions()) {
            DcaPrescription prescription = details.getPrescription(getPatientName());
            if (prescription != null) {
                view.setUpPrescriptionDetailsFragment(prescription);
            }
        }
    }

    /**
     * Only a prescription with medications is shown. Any status other than PENDING or EXPIRED, no
     * medications, or no prescription hides the pending block.
     */
    private void setPendingPrescription(@NonNull DcaAppointmentDetails details) {
        DcaUnFulfilledPrescription unFulfilledPrescription = details.getUnFulfilledPrescription();
        int healthcareProviderType = details.getHealthcareProviderType();
        if (unFulfilledPrescription != null && Guard.notNullOrEmpty(unFulfilledPrescription.getPrescriptionMedications())) {
            switch (unFulfilledPrescription.getStatus()) {
                // The click calls onPendingPrescriptionClicked, which asks the view model to start
                // fulfilment. Its start and error events are observed in setupViewModel.
                case PRESCRIPTION_STATUS_PENDING:
                    view.showPendingPrescription(
                            details,
                            getPatientName(),
                            v -> onPendingPrescriptionClicked(details, v)
                    );
                    view.showUnFulfilledPrescription(details);
                    break;
                // The expired click skips the view model and calls setUpNavigationAndSendEvent
                // directly with values captured here. The view also gets the expiry date.
                case PRESCRIPTION_STATUS_EXPIRED:
                    view.showExpiredPendingPrescription(
                            details,
                            getPatientName(),
                            v -> onUnFulfilledPrescriptionClicked(
                                    unFulfilledPrescription,
                                    healthcareProviderType,
                                    v
                            ),
                            unFulfilledPrescription.getExpiryDate()
                    );
                    view.showUnFulfilledPrescription(details);
                    break;
                default:
                    view.hidePendingPrescription();
                    break;
            }
        } else {
            view.hidePendingPrescription();
        }
    }

    private void setOverviewData(@NonNull DcaAppointmentDetails details) {
        view.setFollowUpViewData(detailsHelper, details);
    }

    /**
     * A null appointment does nothing. That is the case in onStart and onDismiss while an id-only
     * start is still waiting for its appointment. Each call starts a new subscription, and each
     * result redraws every section.
     */
    private void fetchAndSetData(DcaAppointment dcaAppointment) {
        if (dcaAppointment != null) {
            loaderManager.showLoader(this);
            disposables.add(useCase.fetchAppointmentDetailsData(
                    dcaAppointment.getId(),
                    dcaAppointment.getDoctorId(),
                    dcaAppointment.getPatientId())
                    .subscribeWith(new ResultWrapper<PastAppointmentUiBinding>(this) {
                        // The order matters: feedback prompt, then diagnostic tests, then the
                        // other sections, and the deep-link scroll last so it sees the bound
                        // content.
                        @Override
                        public void onResult(@NonNull PastAppointmentUiBinding data) {
                            setupCompleteNotes(data);
                            setDiagnosticTestsData(data.getDiagnosticTests());
                            loadAppointmentDetailsViewData(data);
                            scrollToSectionOnDeepLink();
                        }
                    })
            );
        }
    }

    /**
     * Binds every section from one result, with setAppointmentNotesConsentData before
     * setAppointmentNotesData. The title switches to the clinical update text only when clinical
     * encounter details exist. The details go to prescriptionsViewModel last, for later fulfilment
     * events.
     */
    private void loadAppointmentDetailsViewData(PastAppointmentUiBinding data) {
        view.showDataLayout();
        setOverviewData(data.getAppointmentDetails());
        setAppointmentNotesConsentData(data.getAppointmentDetails());
        setAppointmentNotesData(data.getAppointmentDetails());
        setAdvisoryDocumentSection(data.getAppointmentDetails());
        setUploadsData(data.getAppointmentDetails());
        setDiagnosticsOrderData(data.getAppointmentDetails());
        addReferralConsentViews(data.getDoctorConsentPair());
        addSpecialistReferralViews(data.getDoctorSpecialistPair());
        setPrivateGPReferralData(data.getAppointmentDetails(), data.getGpDoctor());
        setFitNoteData(data.getAppointmentDetails(), data.getDoctors());
        setFollowUpData(data.getAppointmentDetails());
        setPrescriptionDetails(data.getAppointmentDetails());
        view.setupClinicalEncounterList(detailsHelper, data.getAppointmentDetails());

        view.setupClinicalUpdateForAppointment(detailsHelper, data.getAppointmentDetails());
        if (data.getAppointmentDetails().getClinicalEncounterDetails() != null)
            titleTextView.setText(getString(R.string.appt_det_booked_clinical_update_details_title_text));

        prescriptionsViewModel.setAppointmentDetails(data.getAppointmentDetails());
    }

    /**
     * The completion prompt is shown only when the details ask for feedback, the patient attended,
     * and DcaUtils does not report that someone else booked for this patient. Otherwise the prompt
     * is hidden.
     */
    private void setupCompleteNotes(PastAppointmentUiBinding data) {
        if (Boolean.TRUE.equals(
                (data.getAppointmentDetails().getAskForUserFeedback() && appointment.hasPatientAttendedAppointment()))
                && !DcaUtils.didSomeoneElseBook(data.getUser(), appointment.getBookedById(), appointment.getPatientId())) {
            view.setupCompleteNotes(detailsHelper, () -> onCompleteNotesClicked());

            // The pop-up appears at most once per appointment id. The id is stored in shared
            // preferences right after showing it, and later loads find it there.
            if (!sharedPrefManager.isAppointmentOpened(appointment.getId())) {
                amplitudeManager.sendEventToAmplitude(new AmplitudeEvent("patient - post appointment - survey pop-up displayed"));
                FeedbackPopUpDialog feedbackPopUpDialog = new FeedbackPopUpDialog(
                        this,
                        () -> onCompleteNotesPopUpClicked(),
                        () -> onPopUpSurveyExited());
                feedbackPopUpDialog.show();

                sharedPrefManager.storeOpenedAppointment(appointment.getId());
            }
        } else {
            view.hideCompleteNotes();
        }
    }

    /**
     * Subscribes to submitted-feedback events once for the activity's life, although initSetup and
     * onStart both call this.
     */
    private void registerFeedbackSentEventListener() {
        if (feedbackListenerRegistered) return;
        feedbackListenerRegistered = true;
        disposables.add(eventBus.listen(PostApptSurveyFragment.FeedbackSubmittedEvent.class)
                .subscribe(this::onFeedbackSubmitted));
    }

    /**
     * Shows the event's message and hides the completion prompt.
     */
    private void onFeedbackSubmitted(PostApptSurveyFragment.FeedbackSubmittedEvent event) throws Exception {
        ToastManager.showDcaToast(AppointmentDetailsPastActivity.this, UIUtils.getTopViewGroup(AppointmentDetailsPastActivity.this), event.getMessage());
        view.hideCompleteNotes();
    }

    /**
     * Returning Unit lets these serve as Kotlin callbacks for FeedbackPopUpDialog; they return
     * null rather than a value.
     */
    private Unit onPopUpSurveyExited() {
        amplitudeManager.sendEventToAmplitude(new AmplitudeEvent("patient - post appointment - pop-up survey - exited pop-up"));
        return null;
    }

    /**
     * Sends the same survey event as onCompleteNotesClicked, but tagged as started from the
     * pop-up. It then opens the feedback screen with the appointment's original start time and id.
     */
    private Unit onCompleteNotesPopUpClicked() {
        amplitudeManager.sendEventToAmplitude(new AmplitudeEvent("patient - post appointment - started feedback survey")
                .addProperty("started_survey_from", "pop_up")
        );
        NavigationManager.openAppointmentPastFeedbackActivity(this, appointment.getOriginalStartTime(), appointment.getId());
        return null;
    }

    /**
     * A null or empty list leaves the section untouched, since there is no hide call here.
     */
    private void setAdvisoryDocumentSection(@NonNull DcaAppointmentDetails details) {
        if (Guard.notNullOrEmpty(details.getAdvisoryDocuments())) {
            advisoryDocumentRecyclerViewAdapter.setAllItems(details.getAdvisoryDocuments());
            view.bindAdvisoryDocumentSection(
                    advisoryDocumentRecyclerViewAdapter,
                    new LinearLayoutManager(
                            this
                    )
            );
        }
    }

    /**
     * Each OnConsentConfirmed event triggers a full reload of the details.
     */
    private void registerAppointmentNotesConsentEventListener() {
        disposables.add(eventBus.listen(AppointmentNotesConsentDialog.OnConsentConfirmed.class)
                .subscribe(this::onAppointmentNotesConsentConfirmed));
    }

    private void onAppointmentNotesConsentConfirmed(AppointmentNotesConsentDialog.OnConsentConfirmed event) throws Exception {
        fetchAndSetData(appointment);
    }

    /**
     * Forwards any IterateEvent on the bus to IterateManager with this activity's fragment
     * manager. Registered once, from onCreate.
     */
    private void registerIterateEventReceiver() {
        disposables.add(eventBus.listen(IterateEvent.class)
                .subscribe(iterate -> onIterateEvent(iterate)));
    }

    private void onIterateEvent(@NonNull IterateEvent iterate) throws Exception {
        iterateManager.sendEventToIterate(iterate.getEventName(), getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The viewed-notes event is sent once per creation. On the id-only path, appointment is
        // not set yet, so the classification below falls back to APPOINTMENT.
        sendViewedNotesEvent();
        registerIterateEventReceiver();
    }

    /**
     * The classification defaults to APPOINTMENT when the appointment or its classification is
     * missing. Only the Braze event carries the clinical-encounter flag.
     */
    private void sendViewedNotesEvent() {
        AppointmentClassification classification = AppointmentClassification.APPOINTMENT;
        if (appointment != null && appointment.getClassification() != null)
            classification = appointment.getClassification();
        amplitudeManager.sendEventToAmplitude(
                postAppointmentServiceEventBuilder.eventName("patient - post appointment - viewed notes").build()
        );

        brazeManager.sendEvent(
                postAppointmentServiceEventBuilder.eventName("patient - post appointment - viewed notes")
                        .isClinicalEncounter(classification == AppointmentClassification.CLINICAL_ENCOUNTERS)
                        .build()
        );

        iterateManager.sendEventToIterate(
                "patient - post appointment - viewed notes",
                getSupportFragmentManager()
        );
    }

    /**
     * Waits for the next layout pass after the sections are bound and removes itself first, so it
     * runs once per call. DeepLinkNavigator then decides whether to scroll, and to which section.
     */
    private void scrollToSectionOnDeepLink() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                deepLinkNavigator.scrollToSectionIfNecessary(view::scrollToSection);
            }
        });
    }

    /**
     * Binds the overview at once and the subtitle when the doctor arrives; requires appointment to
     * be non-null. On a doctor lookup error the subtitle is still bound, with an empty photo and a
     * click that does nothing.
     */
    private void setViewFromBundle() {
        loaderManager.showLoader(this);
        disposables.add(
                doctorsManager.getDoctorById(appointment.getDoctorId())
                        .subscribeWith(new ResultWrapper<Doctor>(AppointmentDetailsPastActivity.this) {
                            @Override
                            public void onError(Throwable e) {
                                view.bindSubtitleData(
                                        detailsHelper,
                                        appointment,
                                        StringHelper.getEmptyString(),
                                        v -> { }
                                );
                                loaderManager.hideLoader();
                            }

                            @Override
                            public void onComplete() {
                                loaderManager.hideLoader();
                            }

                            // The loader shown at the start is hidden in onError and onComplete,
                            // not here.
                            @Override
                            public void onResult(Doctor doctor) {
                                view.bindSubtitleData(
                                        detailsHelper,
                                        appointment,
                                        doctor.getDoctorPhoto(),
                                        new DoctorProfileAppointmentDetailsClickListener(doctor, AppointmentDetailsPastActivity.this, glideWrapper)
                                );
                            }
                        })
        );
        // Runs synchronously, before the doctor request completes.
        view.bindOverviewData(detailsHelper, appointment);
    }

    /**
     * The PDF downloads share one pattern. A click checks the appointment, and a getAndSave method
     * hands DownloadPdfManager a request code and a ready callback. The callback calls the
     * matching download method, which shows the loader, starts the download into the shared
     * listener and records the document type.
     */
    private void onAppointmentNotesClicked(View view) {
        if (appointment != null && appointment.getId() != null) {
            getAndSaveAppointmentNotesPdf(appointment.getId());
        }
    }

    private void onFitNoteClicked(View view) {
        if (appointment != null && appointment.getId() != null) {
            getAndSaveFitNote(appointment.getId());
        }
    }

    private void onGpReferralClicked(View view) {
        if (appointment != null) {
            getAndSaveGPReferral(appointment.getId());
        }
    }

    /**
     * Same survey start as the pop-up, tagged as started from the details screen. Only the id is
     * checked, so appointment itself must not be null.
     */
    void onCompleteNotesClicked() {
        if (appointment.getId() != null) {
            amplitudeManager.sendEventToAmplitude(
                    new AmplitudeEvent("patient - post appointment - started feedback survey")
                            .addProperty("started_survey_from", "appointment_details")
            );
            NavigationManager.openAppointmentPastFeedbackActivity(this, appointment.getOriginalStartTime(), appointment.getId());
        }
    }

    private void onFollowUpClicked(View view) {
        closeActivityAndOpenBookAppointment();
    }

    /**
     * requireNonNull throws a NullPointerException when no prescription is found for the patient
     * name, instead of passing null to the view model.
     */
    private void onPendingPrescriptionClicked(DcaAppointmentDetails details, View view) {
        prescriptionsViewModel.startPrescriptionFulfillment(
                Objects.requireNonNull(details.getPrescription(getPatientName()))
        );
    }

    void onUnFulfilledPrescriptionClicked(
            DcaUnFulfilledPrescription unFulfilledPrescription,
            int healthcareProviderType,
            View v
    ) {
        setUpNavigationAndSendEvent(unFulfilledPrescription, healthcareProviderType);
    }

    /**
     * Sends the same started-fulfilment event to three analytics managers. It then opens the
     * delivery screen with the prescription converted for the patient's name and the provider
     * type.
     */
    private void setUpNavigationAndSendEvent(
            DcaUnFulfilledPrescription unfulfilledPrescription,
            int healthcareProviderType
    ) {
        amplitudeManager.sendEventToAmplitude(
                startedFulfilmentProcessEventBuilder.eventName("patient - prescriptions - started fulfilment")
                        .fulfilmentStartedFrom("appointment details screen").build());
        brazeManager.sendEvent(
                startedFulfilmentProcessEventBuilder.eventName("patient - prescriptions - started fulfilment")
                        .fulfilmentStartedFrom("appointment details screen").build());
        iterateManager.sendEventToIterate(
                "patient - prescriptions - started fulfilment",
                getSupportFragmentManager()
        );

        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "prescription",
                unfulfilledPrescription.toDcaPrescription(getPatientName())
        );
        bundle.putInt("healthcareProviderType", healthcareProviderType);
        NavigationManager.openPrescriptionDeliveryHomeActivity(this, bundle);
    }

    /**
     * Request codes 102 to 105 are issued by these getAndSave methods, 106 by
     * addReferralConsentViews and 107 by onSaveFilePermission. onRequestPermissionsResult repeats
     * the matching download when permission is granted.
     */
    private void getAndSaveAppointmentNotesPdf(String appointmentId) {
        downloadPdfManager.getAndSavePdf(
                this,
                () -> onAppointmentNotesPdfReady(appointmentId),
                appointmentId,
                DcaConsultationType.APPOINTMENT,
                102
        );
    }

    private void getAndSaveGPReferral(String appointmentId) {
        downloadPdfManager.getAndSavePdf(
                this,
                () -> {
                    onGpReferralPdfReady(appointmentId);
                },
                appointmentId,
                DcaConsultationType.APPOINTMENT,
                103
        );
    }

    private void getAndSaveFitNote(String appointmentId) {
        downloadPdfManager.getAndSavePdf(
                this,
                () -> {
                    onFitNotePdfReady(appointmentId);

                },
                appointmentId,
                DcaConsultationType.APPOINTMENT,
                104
        );
    }

    /**
     * The index and referral are stored so the 105 permission result can repeat the download for
     * the same referral.
     */
    private void getAndSaveSpecialistReferral(
            String appointmentId,
            int specialistReferralIndex,
            DcaAppointmentSpecialistReferral specialistReferral
    ) {
        this.specialistReferralIndex = specialistReferralIndex;
        this.specialistReferral = specialistReferral;
        downloadPdfManager.getAndSavePdf(
                this,
                () -> onSpecialistReferralPdfReady(appointmentId, specialistReferralIndex, specialistReferral),
                appointmentId,
                DcaConsultationType.APPOINTMENT,
                105
        );
    }

    private void onAppointmentNotesPdfReady(String apptId) {
        downloadAppointmentNotesFile(apptId);
    }

    private void onGpReferralPdfReady(String apptId) {
        downloadGPReferralFile(apptId);
    }

    private void onFitNotePdfReady(String apptId) {
        downloadFitNoteFile(apptId);
    }

    private void onSpecialistReferralPdfReady(
            String apptId,
            int specialistReferralIndex,
            DcaAppointmentSpecialistReferral specialistReferral
    ) {
        downloadSpecialistReferralFile(apptId, specialistReferralIndex, specialistReferral);
    }

    private void downloadAppointmentNotesFile(String apptId) {
        loaderManager.showLoader(this);
        downloadPdfManager.downloadAppointmentNotesFile(apptId, downloadPdfFileListener);
        sendDownloadedDocumentEvent("appointment_notes");
    }

    private void downloadGPReferralFile(String apptId) {
        loaderManager.showLoader(this);
        downloadPdfManager.downloadGPReferralFile(apptId, downloadPdfFileListener);
        sendDownloadedDocumentEvent("gp_referral");
    }

    private void downloadFitNoteFile(String apptId) {
        loaderManager.showLoader(this);
        downloadPdfManager.downloadFitNoteFile(apptId, downloadPdfFileListener);
        sendDownloadedDocumentEvent("fit_note");
    }

    /**
     * Downloads by referral index. The tracking name sent is the referral's own tracking value, or
     * "specialist_referral" when that value is null or empty.
     */
    private void downloadSpecialistReferralFile(String apptId, int specialistReferralIndex, DcaAppointmentSpecialistReferral specialistReferral) {
        loaderManager.showLoader(this);
        downloadPdfManager.downloadSpecialistReferralFile(apptId, specialistReferralIndex, downloadPdfFileListener);
        if (Guard.isNullOrEmpty(specialistReferral.getDocumentTrackingValue())) {
            sendDownloadedDocumentEvent("specialist_referral");
        } else {
            sendDownloadedDocumentEvent(specialistReferral.getDocumentTrackingValue());
        }
    }

    /**
     * Downloads by referral id rather than appointment id and records the type "rar".
     */
    private void downloadReferralApprovalRequestFile(String referralId) {
        loaderManager.showLoader(this);
        downloadPdfManager.downloadReferralApprovalRequestFile(referralId, downloadPdfFileListener);
        sendDownloadedDocumentEvent("rar");
    }

    /**
     * In this class, reached only from a granted 101 permission result.
     */
    private void downloadEPrescriptionFile(String appointmentId) {
        loaderManager.showLoader(this);
        downloadPdfManager.downloadEPrescriptionFile(appointmentId, DcaConsultationType.APPOINTMENT, downloadPdfFileListener);
        sendDownloadedDocumentEvent("prescription");
    }

    /**
     * Sends the document type to Amplitude. Iterate gets only the event name, and Braze gets
     * nothing.
     */
    private void sendDownloadedDocumentEvent(String documentType) {
        amplitudeManager.sendEventToAmplitude(
                postAppointmentServiceEventBuilder.eventName("patient - post appointment - downloaded document")
                        .downloadedDocument(documentType).build()
        );
        iterateManager.sendEventToIterate(
                "patient - post appointment - downloaded document",
                getSupportFragmentManager()
        );
    }

    /**
     * A null or empty message skips the toast, but the completion prompt is hidden in every case.
     */
    @Override
    public void onActionMsgReceived(String actionMsg) {
        if (actionMsg != null && !actionMsg.isEmpty()) {
            ToastManager.showDcaToast(AppointmentDetailsPastActivity.this, UIUtils.getTopViewGroup(this), actionMsg);
        }
        view.hideCompleteNotes();
    }

    /**
     * Any dismissed dialog that reports here reloads all details; with a null appointment nothing
     * happens.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        fetchAndSetData(appointment);
    }

    /**
     * Returns RESULT_OK with a "bookAppt" flag set to true, then finishes. The booking itself is
     * left to whoever started this activity.
     */
    private void closeActivityAndOpenBookAppointment() {
        Intent intent = new Intent();
        intent.putExtra("bookAppt", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Redraws the consent rows on cancel, so they show the adapter's current item state again.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (referralConsentsAdapter != null) {
            referralConsentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Request code 132 finishes this screen only when the result names a non-empty pathway, after
     * NavigationManager handles it. Code 151 passes the review-order bundle back to the caller.
     * Other codes have no effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case(132):
                if (resultCode == RESULT_OK) {
                    String pathway = data.getStringExtra("unverifiedUsersNavigation");
                    if (Guard.notNullOrEmpty(pathway)) {
                        NavigationManager.handleUnverifiedUsersNavigation(pathway, this);
                        finish();
                    }
                }
                break;
            case(151):
                if (resultCode == RESULT_OK) {
                    closeActivityAndOpenPrescriptionConfirmationFragment(data.getBundleExtra("reviewOrderFragmentBundle"));
                }
                break;
            default:
                String error_msg = String.format("Unexpected request code %d received in onActivityResult", requestCode);
                break;
        }
    }

    /**
     * Passes the bundle back unchanged, under the same key, in an OK result and finishes.
     */
    private void closeActivityAndOpenPrescriptionConfirmationFragment(Bundle reviewOrderFragmentBundle) {
        Intent intent = new Intent();
        intent.putExtra("reviewOrderFragmentBundle", reviewOrderFragmentBundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Only the first grant result is checked, and a denial or an empty result does nothing. Each
     * code repeats the download it was issued for. Codes 105 and 106 reuse the referral state
     * stored on the activity, and 107 goes through the view model with the current appointment's
     * id. The others call their download methods with a null appointment id.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 102:
                    downloadAppointmentNotesFile(null);
                    break;
                case 103:
                    downloadGPReferralFile(null);
                    break;
                case 104:
                    downloadFitNoteFile(null);
                    break;
                case 105:
                    downloadSpecialistReferralFile(null, specialistReferralIndex, specialistReferral);
                    break;
                case 106:
                    downloadReferralApprovalRequestFile(referralID);
                    break;
                case 101:
                    downloadEPrescriptionFile(null);
                    break;
                case 107:
                    viewModel.onDownloadPdfFileApproved(appointment.getId());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Also registers the feedback listener once and reloads details each time the activity starts,
     * so the sections reflect changes made on other screens.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerFeedbackSentEventListener();
        fetchAndSetData(appointment);
    }

    @Override
    public void onStop() {
        // Tells DownloadPdfManager, through its onActivityDestroy hook, that the activity is
        // stopping, before the superclass call.
        downloadPdfManager.onActivityDestroy();
        super.onStop();
    }
}
