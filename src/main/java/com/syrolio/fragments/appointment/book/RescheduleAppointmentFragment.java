/*
 * Runs the reschedule screen for an existing appointment. onCreateView reads the appointment from
 * the arguments or the activity intent, starts a user-data fetch, builds the step-one view and
 * preselects clinician type, appointment type, doctor, date and time from that appointment. For GB
 * consultations with a doctor id, countries are fetched first, then timezones, and only then is
 * the view asked to load slots; available doctors are fetched alongside and kept for the doctor
 * picker. Other appointments get a non-resident dialog instead. Slot requests read the shared
 * resourceList and requestedTime, and paging earlier or later reads the slots window stored by the
 * first fetch.
 */
package com.syrolio.fragments.appointment.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.R;
import com.syrolio.adapters.SlotsRecyclerViewAdapter;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.base.BaseFragment;
import com.syrolio.extension.ListExtKt;
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema;
import com.syrolio.features.booking.appointmentdetails.data.model.ResourceSchema;
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType;
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager;
import com.syrolio.features.booking.patientselection.ui.NonResidentDialog;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.listeners.OnScrollChangedListener;
import com.syrolio.listeners.book_appointment.DcaBookStepOneSlotsRetrievalCallback;
import com.syrolio.listeners.book_appointment.DcaBookStepOneViewListener;
import com.syrolio.managers.AppointmentSlotsManagerContract;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.DoctorsManagerContract;
import com.syrolio.managers.ModelManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.TimezonesManager;
import com.syrolio.managers.ToastManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.util.DateUtils;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.util.SlotResourceMapper;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.book.DcaBookStepOneView;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentSlot;
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow;
import com.syrolio.webservice.entities.DcaAvailableDoctor;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.ResultWrapper;

import io.reactivex.Single;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The step-one view drives slot fetching, doctor picking and scrolling through the
 * DcaBookStepOneViewListener callbacks implemented below, while the injected managers supply the
 * data.
 */
public class RescheduleAppointmentFragment extends BaseFragment implements DcaBookStepOneViewListener {
    public static final String TAG = "RescheduleAppointmentFragment";

    /**
     * isPatientUnder18 compares with a strict less-than, so an age of 17 counts as under 18 and an
     * age of exactly 18 does not.
     */
    public static final int AGE_18 = 18;

    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    SchedulerProvider schedulerProvider;
    @Inject
    UserManagerContract userManager;
    @Inject
    CountriesManagerContract countriesManager;
    @Inject
    AppointmentsManagerContract appointmentsManager;
    @Inject
    DoctorsManagerContract doctorsManager;
    @Inject
    TimezonesManager timezonesManager;
    @Inject
    TokenManager tokenManager;
    @Inject
    AppointmentSlotsManagerContract appointmentSlotsManager;
    @Inject
    SlotsRecyclerViewAdapter slotsRecyclerViewAdapter;
    @Inject
    BookAppointmentAnalyticsManager bookAppointmentAnalyticsManager;
    @Inject
    AmplitudeManager amplitudeManager;

    /**
     * Read in onCreateView; almost every preselection and fetch step below reads from it, and
     * several dereference it without a null check.
     */
    private DcaAppointment appointment;
    /**
     * Assigned by updateAppointmentSlots when the first slot fetch succeeds;
     * onFirstSlotInListReached and onLastSlotInListReached read its bounds, so they depend on that
     * fetch having completed.
     */
    private DcaAppointmentSlotsWindow appointmentSlotsWindow;

    private View view;
    @VisibleForTesting
    DcaBookStepOneView bookStepOneView;
    private DcaScrollView scrollView;
    /**
     * Optional outside observer of scroll offsets; it stays null unless setListener is called.
     */
    private OnScrollChangedListener listener;

    /**
     * Null until fetchDoctorsData returns, and replaced when the doctor picker returns a list, so
     * the returned index always refers to the latest list.
     */
    private List<DcaAvailableDoctor> doctors;

    /**
     * Timezones grouped by country id; only the entry for the appointment's country is used.
     */
    private Map<String, List<DcaTimezone>> timezones;
    private boolean appointmentConfirmation;

    /**
     * Set once, by whichever of fetchSlotsData, onDateChanged or onTimeChanged runs first; later
     * calls see it non-null and send nothing further to the view.
     */
    private String requestedTime = null;
    /**
     * Per-clinician durations used to build the slot query. populateResourceList fills it from the
     * recommended service; if it is still empty when slots are first fetched, fetchSlotsData adds
     * a single doctor entry with the appointment's duration.
     */
    private final ArrayList<ResourceSchema> resourceList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 106 is handled; it carries a doctor index and may
        // carry a new doctors list.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            int selectedDoctorIndex = data.getExtras().getInt("doctorIndex");
            ArrayList<DcaAvailableDoctor> newDoctors = (ArrayList<DcaAvailableDoctor>) data.getExtras().getSerializable("doctors");
            // When a list comes back it replaces the stored one, so the index is resolved against
            // that list; otherwise the earlier list is used.
            if (newDoctors != null) doctors = newDoctors;

            // -1 means nothing was chosen. The size check skips out-of-range indexes: with 3
            // doctors, index 3 is ignored.
            if (selectedDoctorIndex != -1 && doctors != null && doctors.size() > selectedDoctorIndex) {
                DcaAvailableDoctor selectedDoctor = doctors.get(selectedDoctorIndex);
                if (selectedDoctor != null && selectedDoctor.getDoctorName() != null) {
                    bookStepOneView.setDoctorSelected(selectedDoctor.getDoctorName(), selectedDoctor.getDoctorId(), selectedDoctorIndex);
                    // Date and slots are reset after a doctor change, so the user must pick a date
                    // again for the new doctor.
                    bookStepOneView.clearDateSectionData();
                    bookStepOneView.hideSlotsSection();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the keyboard visible and resizes the window around it while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view = inflater.inflate(R.layout.fragment_reschedule_appt, null);

        Bundle args = getArguments();
        if (args != null) {
            // The helper looks for "appt" in the bundle or in the activity intent.
            appointment = GetSerializableUtilKt.getSerializableFromIntentOrBundle(args, requireActivity().getIntent(), "appt", DcaAppointment.class);
            appointmentConfirmation = args.getBoolean("apptConfirmed", false);
        }
        fetchUserData();
        // Must run after the appointment is read, because preselectValues reads the appointment
        // without a null check.
        setupViews();

        if (appointment != null) {
            // GB consultations load data only when a doctor id is present; any other appointment
            // shows the non-resident dialog and loads nothing.
            if (appointment.isGBConsultation()) {
                if (appointment.getDoctorId() != null) fetchData();
            } else {
                showNonResidentDialog();
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Each manager is told the view is going away before the base class tears down.
        userManager.onActivityDestroy();
        countriesManager.onActivityDestroy();
        appointmentsManager.onActivityDestroy();
        doctorsManager.onActivityDestroy();
        timezonesManager.onActivityDestroy();
        super.onDestroyView();
    }

    @Override
    public void setupViewModel() {

    }

    @Override
    public void onNoNetworkError() {
        // The isAdded check avoids touching the view once the fragment is detached.
        if (isAdded()) bookStepOneView.stopLoader();
        super.onNoNetworkError();
    }

    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private void setupViews() {
        // Order matters: setupDcaBookStepOneView assigns bookStepOneView, which preselectValues
        // and its callbacks then use.
        setupScrollView();
        setupDcaBookStepOneView();
        preselectValues();
    }

    private void setupDcaBookStepOneView() {
        bookStepOneView = view.findViewById(R.id.book_step_one_view);
        if (appointment != null) {
            if (appointment.getId() != null) {
                bookStepOneView.setAppointmentId(appointment.getId());
            }
            // Uses the patient's birth date when a patient object exists, otherwise the
            // appointment's own date of birth; a null or empty value skips the age check.
            String birthDate = appointment.getPatient() != null ? appointment.getPatientBirthDate() : appointment.getDateOfBirth();
            if (birthDate != null && !birthDate.isEmpty()) {
                if (isPatientUnder18(birthDate)) {
                    bookStepOneView.setPatientUnder18();
                }
            }
            // Copies the doctor gender preference into the view's booking object, which later slot
            // queries pass along.
            bookStepOneView.getBookAppointment().setDoctorGenderSelection(appointment.getDoctorGenderSelection());
        }
        bookStepOneView.setCountriesManager(countriesManager);
        bookStepOneView.setListener(this, slotsRecyclerViewAdapter);
        bookStepOneView.setSubtitle(getActivity().getResources().getString(R.string.book_appt_subtitle));
        bookStepOneView.enableDatePicker(true);
        bookStepOneView.enableTimePicker(true);
        // Location visibility depends on the user's partner category and is skipped when no user
        // is cached.
        if (userManager.getUser() != null) bookStepOneView.hideAppointmentLocation(userManager.getUser().getAppointmentPartnerCategory());
    }

    /**
     * A tap on the screen's root view: the same as its listener in setupScrollView.
     */
    public static void onViewClicked(RescheduleAppointmentFragment fragment, View view) {
        fragment.hideKeyboard();
    }

    private void setupScrollView() {
        scrollView = view.findViewById(R.id.scroll_view);
        // A tap on the root view hides the keyboard.
        view.setOnClickListener(__ -> hideKeyboard());
        // Each scroll of the scroll view passes its current x and y offsets to the listener, if
        // one is set.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollX = scrollView.getScrollX();
            int scrollY = scrollView.getScrollY();
            if (listener != null) {
                listener.onScrollChanged(scrollX, scrollY);
            }
        });
    }

    private void displayDoNotShareNotesSection(DcaUser user) {
        // The section is shown only to users who have a registered GP and for whom tokenManager
        // reports not Irish.
        if (!user.dontHaveRegisteredGp() && !tokenManager.isIrishUser()) {
            bookStepOneView.showDoNotShareNotesWithGpSection();
        }
    }

    private boolean isPatientUnder18(String birthDate) {
        // Parses the date-only UTC string, then compares the computed age with AGE_18.
        return DateUtils.getAge(DateUtils.getUtcDateFromUtcDateStringWithoutTime(birthDate)) < AGE_18;
    }

    private void setCountriesData() {
        ArrayList<String> prefixes = countriesManager.getPhonePrefixesLongFormat();
        ArrayList<String> prefixesShort = countriesManager.getPhonePrefixesShortFormat();
        ArrayList<String> countryCodes = countriesManager.getPhoneCountryCodes();
        bookStepOneView.initPhonePicker(prefixes, prefixesShort, countryCodes);
        bookStepOneView.initCountryPicker(countriesManager.getCountryNames());
    }

    private void preselectTimezone(List<DcaTimezone> timezones) {
        // An index of -1 means the appointment's timezone is not in the list, and nothing is
        // preselected.
        int index = ModelManager.getTimezoneIndexById(appointment.getTimezoneId(), timezones);
        if (index != -1) bookStepOneView.preselectTimezone(index, appointment.getTimezoneId());
    }

    private void setTimezonesData(List<DcaTimezone> timezones) {
        bookStepOneView.initTimezones(timezones);
        preselectTimezone(timezones);
    }

    private void preselectValues() {
        String triageQuestionAnswerId = appointment.getTriageQuestionsAnswersId();

        // The recommended-service lookup needs the triage answer id; without one the code goes
        // straight to the same path as a failed lookup.
        if (triageQuestionAnswerId != null) {
            disposables.add(appointmentsManager.getRecommendedService(triageQuestionAnswerId)
                    .subscribe(this::parseDurationAndPreselect, this::recommendedServiceErrorPreselection));
        } else {
            recommendedServiceErrorPreselection(new Throwable("triageQuestionsAnswersId is null"));
        }
    }

    private void parseDurationAndPreselect(RecommendedServiceSchema schema) {
        // A schema that forbids phone appointments gets the same view restriction as an under-18
        // patient.
        if (schema.isPhoneAppointmentForbidden()){
            bookStepOneView.setPatientUnder18();
        }

        // A duration stays 0 when the schema has no resource of that provider type, and the branch
        // below relies on this. Example: resources holding only DOCTOR with 15 give doctorDuration
        // 15 and acpDuration 0.
        int doctorDuration = 0;
        int acpDuration = 0;

        try {
            // Each lookup has its own try block. A missing entry leaves only that type's
            // duration at 0.
            doctorDuration = schema.getResources().stream().filter(it -> it.getHealthcareProviderType() == ClinicianType.DOCTOR.getDomainValue()).findFirst().orElseThrow(NoSuchElementException::new).getDuration();
        } catch (NoSuchElementException ignored) {}
        try {
            acpDuration = schema.getResources().stream().filter(it -> it.getHealthcareProviderType() == ClinicianType.ACP.getDomainValue()).findFirst().orElseThrow(NoSuchElementException::new).getDuration();
        } catch (NoSuchElementException ignored) {}

        populateResourceList(doctorDuration, acpDuration);
        // If doctorDuration is 0, ACP is selected and locked, and this includes the case where
        // both are 0. If only acpDuration is 0, DOCTOR is locked. If both are non-zero, the
        // appointment's own type is preselected and both remain selectable.
        if (doctorDuration == 0) {
            bookStepOneView.selectAndDisableView(ClinicianType.ACP);
        } else if (acpDuration == 0) {
            bookStepOneView.selectAndDisableView(ClinicianType.DOCTOR);
        } else {
            ClinicianType ct = ClinicianType.byDomainValue(appointment.getHealthcareProviderType());
            // An unrecognised provider type yields null, and preselection is skipped.
            if (ct != null) {
                bookStepOneView.preselectClinicianType(ct);
            }
        }

        // Both the success path and the error path end in commonPreselection.
        commonPreselection();
    }

    // Replaces the resources with one doctor and one ACP entry of the given durations
    private void populateResourceList(int doctorDuration, int acpDuration) {
        // Clearing first keeps repeated calls from piling up entries. Afterwards the list always
        // holds exactly two entries, DOCTOR then ACP, even when a duration is 0.
        resourceList.clear();
        resourceList.add(new ResourceSchema(doctorDuration, ClinicianType.DOCTOR.getDomainValue()));
        resourceList.add(new ResourceSchema(acpDuration, ClinicianType.ACP.getDomainValue()));
    }

    private void recommendedServiceErrorPreselection(Throwable throwable) {
        // On failure the appointment's current clinician type is locked, and resourceList is left
        // untouched, so fetchSlotsData may fall back to the appointment's duration.
        ClinicianType ct = ClinicianType.byDomainValue(appointment.getHealthcareProviderType());
        if (ct != null) {
            bookStepOneView.selectAndDisableView(ct);
        }
        commonPreselection();
    }

    private void commonPreselection() {
        // Appointment type and doctor are preselected before date and time.
        bookStepOneView.preselectApptType(appointment.getInitialType());
        bookStepOneView.preselectDoctor(appointment.getDoctorGenderSelection(), appointment.getDoctorName(), appointment.getDoctorId());
        preselectDate();
        preselectTime();
    }

    private void preselectDate() {
        if (appointment.getOriginalStartTime() != null) {
            // Date and time are both taken from the same original start time, formatted without a
            // timezone.
            bookStepOneView.preselectDate(DateUtils.getDateStringWithoutTimezone(appointment.getOriginalStartTime()));
        }
    }

    private void preselectTime() {
        if (appointment.getOriginalStartTime() != null) {
            bookStepOneView.preselectTime(DateUtils.getDateStringWithoutTimezone(appointment.getOriginalStartTime()));
        }
    }

    private void preselectCountry(List<DcaCountry> countries) {
        if (appointment != null && appointment.getCountryId() != null) {
            int index = countriesManager.getCountryIndexById(appointment.getCountryId(), countries);
            // A country id that is not in the fetched list (index -1) leaves the country picker
            // unset.
            if (index != -1) bookStepOneView.preselectCountry(index, appointment.getCountryId());
        }
    }

    private void preselectPhoneNumberAndPrefix(ArrayList<DcaCountry> countries) {
        // Phone preselection needs both the prefix id and the number; the prefix is located by its
        // index in the country list.
        if (appointment.getRequestedMobilePhonePrefixId() != null && appointment.getRequestedMobilePhoneNumber() != null) {
            int index = countriesManager.getCountryIndexById(appointment.getRequestedMobilePhonePrefixId(), countries);
            bookStepOneView.preselectPhone(index, appointment.getInitialType(), appointment.getRequestedMobilePhoneNumber(), appointment.getRequestedMobilePhonePrefixId());
        }
    }

    private void fetchData() {
        // Countries start the chain that leads to timezones and slots; the doctor fetch runs
        // independently.
        fetchCountriesData();
        fetchDoctorsData();
    }

    private void fetchUserData() {
        // The loader shown here is hidden on both outcomes of the request.
        loaderManager.showLoader(context);
        userManager.fetchUpdatedUserData(new RequestListener<DcaUser>() {
            @Override
            public void onResponse(DcaUser user) {
                loaderManager.hideLoader();
                if (user != null) {
                    bookStepOneView.setPhoneData(user);
                    displayDoNotShareNotesSection(user);
                }
            }

            @Override
            public void onError(String errorMessage) {
                loaderManager.hideLoader();
                ToastManager.showGeneralServerError(context);
            }
        });
    }

    private void fetchCountriesData() {
        // The loader shown here is hidden in the callbacks of setTimezonesAndSlotsData.
        loaderManager.showLoader(context);
        disposables.add(countriesManager.fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                    @Override
                    public void onResult(List<DcaCountry> result) {
                        // The isAdded check keeps a late response from touching the view after the
                        // fragment is detached.
                        if (isAdded() && result != null) {
                            setCountriesData();
                            preselectCountry(result);
                            // Copies the result into an ArrayList to match the parameter type.
                            preselectPhoneNumberAndPrefix(new ArrayList<>(result));
                            // Timezones are requested only once the country pickers are set.
                            setTimezonesAndSlotsData();
                        }
                    }
                }));
    }

    private void setTimezonesAndSlotsData() {
        timezonesManager.fetchTimezones(new RequestListener<Map<String, List<DcaTimezone>>>() {
            @Override
            public void onResponse(Map<String, List<DcaTimezone>> timezones) {
                loaderManager.hideLoader();
                // The map is stored only while attached and when the appointment has a country id.
                if (isAdded() && appointment != null && appointment.getCountryId() != null) {
                    RescheduleAppointmentFragment.this.timezones = timezones;
                    // isTimezonesDataSet also fills and preselects the timezone picker; slots are
                    // loaded only when the appointment's country has a timezone entry.
                    if (isTimezonesDataSet()) {
                        bookStepOneView.loadSlotsForAppointment();
                    }

                }
            }

            @Override
            public void onError(String errorMessage) {
                loaderManager.hideLoader();
                if (isAdded()) ToastManager.showGeneralServerError(getActivity());
            }
        });
    }

    private boolean isTimezonesDataSet() {
        // Uses the appointment's country id as the key; a missing entry returns false and leaves
        // the timezone picker untouched.
        List<DcaTimezone> timezones = this.timezones.get(appointment.getCountryId());
        if (timezones != null) {
            setTimezonesData(timezones);
            return true;
        }
        return false;
    }

    private void fetchDoctorsData() {
        disposables.add(doctorsManager.fetchAvailableDoctors()
                .subscribeWith(new ResultWrapper<List<DcaAvailableDoctor>>(this) {
                    @Override
                    public void onResult(List<DcaAvailableDoctor> result) {
                        // Only stored, for onSelectDoctorButtonTapped; nothing in the view changes
                        // here.
                        doctors = result;
                    }
                }));

    }

    private void fetchSlotsData(DcaBookAppointment appointment) {
        // Fallback for when no recommended-service result has filled the list: a single DOCTOR
        // entry whose duration is the appointment's duration cast to int.
        if (resourceList.isEmpty()) {
            resourceList.add(new ResourceSchema((int) this.appointment.getDuration(), ClinicianType.DOCTOR.getDomainValue()));
        }

        if (requestedTime == null) {
            // The first slot fetch before any date or time is chosen sends the current time as the
            // requested time.
            String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
            // LocalDateTime has no zone, so the 'Z' is literal text and the value is taken as the
            // current UTC time.
            String requestedTime = LocalDateTime.now(ZoneOffset.UTC).format(formatter);
            this.bookStepOneView.sendRequestedTime(requestedTime);
            this.requestedTime = requestedTime;
        }

        // Keeps only the resources for the currently selected clinician type and turns them into
        // query parameters. The callback stores the window, updates the enabled state, passes each
        // slot to onSlotsLoaded and reports no availability through onNoAvailability.
        disposables.add(appointmentSlotsManager.fetchAppointmentSlots(appointment, ListExtKt.toQueryMap(SlotResourceMapper.getResourceMapForClinicianType(resourceList, bookStepOneView.getSelectedClinicianType(), null)))
                .subscribeWith(new DcaBookStepOneSlotsRetrievalCallback(this,
                        appointment.getDoctorGenderSelection(),
                        this::updateAppointmentSlots,
                        bookStepOneView::updateAppointmentSlotsEnabled,
                        this::onSlotsLoaded,
                        this::onNoAvailability,
                        bookStepOneView::updateAppointmentSlotsEnabled)));
    }

    private void updateAppointmentSlots(DcaAppointmentSlotsWindow appointmentSlotsWindow) {
        this.appointmentSlotsWindow = appointmentSlotsWindow;
    }

    private boolean isSameClinicianTypeAsSelected(DcaAvailableDoctor availableDoctor) {
        // The provider type arrives as a string and is parsed to int, then compared with the
        // selected type's domain value.
        return Integer.parseInt(availableDoctor.getHealthcareProviderType()) == bookStepOneView.getSelectedClinicianType().getDomainValue();
    }

    /**
     * Returns Unit so it can serve as a Kotlin function callback for the dialog.
     */
    private Unit finishActivity() {
        requireActivity().finish();
        return Unit.INSTANCE;
    }

    private Unit openAddressEditAndFinishActivity() {
        NavigationManager.openProfileInfoEditAddressActivity(context, true);
        requireActivity().finish();
        return Unit.INSTANCE;
    }

    private void showNonResidentDialog() {
        // Both dialog callbacks finish the activity; one first opens address editing with the flag
        // set to true.
        NonResidentDialog nonResidentDialog = new NonResidentDialog(
                bookAppointmentAnalyticsManager,
                R.string.patient_selection_non_gb_dialog_body,
                true,
                this::openAddressEditAndFinishActivity,
                this::finishActivity);

        nonResidentDialog.show(getChildFragmentManager(), "NonResidentDialog");
    }

    @Override
    public void onSlotsLoaded(Single<DcaAppointmentSlot> slot) {
        // Each slot is delivered 160 ms later on the UI scheduler; errors are dropped.
        disposables.add(slot.delay(160, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.ui())
                .subscribe(bookStepOneView::updateSlotsData, __ -> {
                }));
    }

    @Override
    public void onShouldScrollTo(int x, int y) {
        scrollView.scrollTo(x, y);
    }

    @Override
    public void onSelectDoctorButtonTapped(int selectedIndex) {
        // Before the doctors fetch returns, the button does nothing.
        if (doctors == null) return;
        // Only doctors of the currently selected clinician type are offered, and the current
        // selection index is passed through.
        List<DcaAvailableDoctor> availableDoctors = doctors.stream()
                .filter(this::isSameClinicianTypeAsSelected)
                .collect(Collectors.toList());
        NavigationManager.openBookApptChooseDrActivity(getActivity(), this, new ArrayList<>(availableDoctors), selectedIndex);
    }

    @Override
    public void onDateChanged(String date) {
        // The first date chosen becomes the requested time only if no earlier step has set one.
        if (requestedTime == null) {
            bookStepOneView.sendRequestedTime(date);
            requestedTime = date;
        }
    }

    @Override
    public void onTimeChanged(String date) {
        if (requestedTime == null) {
            bookStepOneView.sendRequestedTime(date);
            requestedTime = date;
            // The scroll to the bottom happens only on the first time change, together with
            // sending the requested time.
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private void scrollToBottomOnNoAvailability() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onSlotSelected() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onNoAvailability() {
        // The scroll waits 500 ms on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(this::scrollToBottomOnNoAvailability, 500);
    }

    @Override
    public void onFirstSlotInListReached(DcaBookAppointment appointment) {
        // Searches earlier than the earliest time already searched, and merges the results into
        // the existing window with update instead of replacing it.
        disposables.add(appointmentSlotsManager.fetchAppointmentSlotsBefore(appointment, appointmentSlotsWindow.getEarliestTimeSearched())
                .subscribeWith(new DcaBookStepOneSlotsRetrievalCallback(this,
                        appointment.getDoctorGenderSelection(),
                        appointmentSlotsWindow::update,
                        bookStepOneView::updateAppointmentSlotsEnabledBefore,
                        this::onSlotsLoaded,
                        this::onNoAvailability,
                        bookStepOneView::updateAppointmentSlotsEnabledBefore)));
    }

    @Override
    public void onLastSlotInListReached(DcaBookAppointment appointment) {
        // Searches from the window's following start time, and merges later slots into the same
        // window.
        disposables.add(appointmentSlotsManager.fetchAppointmentSlotsAfter(appointment, appointmentSlotsWindow.getFollowingAppointmentSearchStartTime())
                .subscribeWith(new DcaBookStepOneSlotsRetrievalCallback(this,
                        appointment.getDoctorGenderSelection(),
                        appointmentSlotsWindow::update,
                        bookStepOneView::updateAppointmentSlotsEnabledAfter,
                        this::onSlotsLoaded,
                        this::onNoAvailability,
                        bookStepOneView::updateAppointmentSlotsEnabledAfter)));
    }

    /**
     * Callback that gets trigger when user press the "Phone" button in Book Appt step one view
     */
    @Override
    public void onPhoneButtonTapped() {
        // Continue is enabled only when the appointment was not originally booked as phone; the
        // clear button is updated on every phone tap.
        if (appointment != null && !appointment.wasBookedAsPhone()) {
            bookStepOneView.enableContinueBtn(true);
        }
        bookStepOneView.showClearBtn(userManager.getUser());
    }

    /**
     * Callback that gets trigger when user press the "Video" button in Book Appt step one view
     */
    @Override
    public void onVideoButtonTapped() {
        // Continue is enabled only when the appointment was not originally booked as video.
        if (appointment != null && !appointment.wasBookedAsVideo()) {
            bookStepOneView.enableContinueBtn(true);
        }
    }

    @Override
    public void onFetchSlotsTriggered(DcaBookAppointment appointment) {
        // Every slot fetch requested by the view goes through fetchSlotsData, which sets up
        // resourceList and requestedTime first.
        fetchSlotsData(appointment);
    }
}
