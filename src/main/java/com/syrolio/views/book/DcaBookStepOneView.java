package com.syrolio.views.book;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.adapters.SlotsRecyclerViewAdapter;
import com.syrolio.base.BaseView;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.customcontrols.DcaGreyTimePicker;
import com.syrolio.customcontrols.DcaOptionSwitch;
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType;
import com.syrolio.functional.Consumer;
import com.syrolio.helpers.Guard;
import com.syrolio.listeners.book_appointment.AppointmentSlotsScrollStateChangedListener;
import com.syrolio.listeners.book_appointment.DcaBookStepOneViewListener;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.InMemoryCacheManager;
import com.syrolio.managers.ModelManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.OverlayManager;
import com.syrolio.managers.ToastManager;
import com.syrolio.util.DateUtils;
import com.syrolio.util.UIUtils;
import com.syrolio.util.ValidatorUtils;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.DcaSmallDarkLoaderView;
import com.syrolio.webservice.entities.AppointmentPartnerCategory;
import com.syrolio.webservice.entities.DcaAppointmentSlot;
import com.syrolio.webservice.entities.DcaAppointmentType;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookFollowUpAppointment;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaDoctorGender;
import com.syrolio.webservice.entities.DcaPlanBenefit;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DcaValidationError;
import com.syrolio.webservice.retrofit.ResultWrapper;
import com.syrolio.webservice.utils.ServerUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the picker, phone picker, date, time and option-switch listener interfaces so that
 * every control configured in init reports back to this one object; the callbacks tell pickers
 * apart by comparing references against the fields.
 */
@ExcludeFromJacocoGeneratedReport
public class DcaBookStepOneView extends LinearLayout implements DcaGreyPicker.DCaGreyPickerListener,
                                                                DcaGreyPhonePicker.DcaGreyPhonePickerListener,
                                                                DcaGreyDatePicker.DcaGreyDatePickerListener,
                                                                DcaGreyTimePicker.DcaGreyTimePickerListener,
                                                                DcaOptionSwitch.DcaOptionSwitchListener{
    private static final String TAG = DcaBookStepOneView.class.getSimpleName();
    /**
     * Added to today's day of month in setupDatePicker to give the date picker's upper bound.
     */
    private static final int DOCTOR_AVAILABILITY_RANGE = 28; // days
    /**
     * Opacity pair used by the section enablers: a disabled section is drawn at half opacity but
     * stays visible and in place.
     */
    private static final float ALPHA_FULL = 1;
    private static final float ALPHA_HALF = 0.5f;
    /**
     * Section ids accepted by enableSection; any other value falls through its switch and does
     * nothing.
     */
    public static final int SECTION_LOCATION = 1;
    public static final int SECTION_DOCTOR = 2;
    public static final int SECTION_DATE = 3;
    /**
     * Holds the Rx subscriptions for country fetches, slot filtering, preferred-slot lookup and
     * slot taps; cleared in onDetachedFromWindow so pending results stop reaching the view.
     */
    private final CompositeDisposable      disposables                  = new CompositeDisposable();
    private final Context                  context;
    /**
     * Chosen date and time in milliseconds, with -1 meaning not chosen. Both must be set before a
     * requested time is built or slots are fetched, and clearDateSectionData puts both back to -1.
     */
    private       long                     selectedDate                 = -1;
    private       long                     selectedTime                 = -1;
    private       ViewGroup                locationSectionLayout;
    private       ViewGroup                doctorSectionLayout;
    private       ViewGroup                dateSectionLayout;
    private       ViewGroup                slotsParentLayout;
    private       DcaGreyPicker            countryPicker;
    private       DcaGreyPicker            timezonePicker;
    private       ToggleButton             clinicianAnpBtn;
    private       ToggleButton             clinicianGpBtn;
    private       ToggleButton             anyBtn;
    private       ToggleButton             maleBtn;
    private       ToggleButton             femaleBtn;
    private       ToggleButton             doNotShareNotesButton;
    private       TextView                 doNotShareNotesTextView;
    private       Button                   selectDoctorBtn;
    private       ImageView                infoClinicianType;
    private       DcaGreyDatePicker        datePicker;
    private       DcaGreyTimePicker        timePicker;
    private       TextView                 subtitleTextView;
    private       ViewGroup                slotsLoadingLayout;
    private       ViewGroup                noAvailabilityLayout;
    private       DcaSmallDarkLoaderView   loader;
    private       DcaBottomButton          continueBtn;
    private       ViewGroup                phoneContactLayout;
    private       DcaGreyPhonePicker       phonePicker;
    private       TextView                 useSavedPhoneTextView;
    private       DcaOptionSwitch          appointmentTypeSwitch;
    /**
     * The appointment being built; every selection writes into it and the host reads it through
     * getBookAppointment. setDcaBookFollowUpAppointment swaps this default instance for the host's
     * own.
     */
    private       DcaBookFollowUpAppointment bookAppointment              = new DcaBookFollowUpAppointment();
    private       DcaBookStepOneViewListener listener;
    private       AppointmentSlotsSectionView slotsSectionView;
    /**
     * When true, the next showAvailableSlots scrolls to the slot nearest the chosen date and time.
     * Each fresh load sets it, and the first scroll clears it so later pages keep the user's
     * position.
     */
    private       boolean                     scrollToPreferredSlot        = true;
    /**
     * Supplied by setListener and null until then, so the slots list, the selected-slot
     * subscription and the filter calls exist only after that call.
     */
    private       SlotsRecyclerViewAdapter    slotsRecyclerViewAdapter;
    /**
     * Required: onAttachedToWindow throws while it is null, and every country lookup in the view
     * goes through it.
     */
    private CountriesManagerContract countriesManager;

    /**
     * Each constructor inflates the step layout with this view as the root, so the children become
     * part of it, and then runs init to find and configure them.
     */
    public DcaBookStepOneView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_book_appt_step_one, this);
        init();
    }

    public DcaBookStepOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_book_appt_step_one, this);
        init();
    }

    public DcaBookStepOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_book_appt_step_one, this);
        init();
    }

    /**
     * Fails at attach time so a missing countries manager shows up here and not on the first
     * country or timezone choice; setCountriesManager must therefore run before the view is added
     * to a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countriesManager == null) {
            throw new IllegalArgumentException("Countries manager must be initialized in order to use this view: " + TAG);
        }
    }

    public void setCountriesManager(CountriesManagerContract countriesManager) {
        this.countriesManager = countriesManager;
    }

    public DcaBookFollowUpAppointment getBookAppointment() {
        return bookAppointment;
    }

    /**
     * Wires every section except the slots list, which setListener sets up once the adapter is
     * known. After this the continue button is disabled until a slot is picked.
     */
    private void init() {
        setupSubtitleHeader();
        setupSectionLayouts();
        setupApptTypeSection();
        setupLocationSection();
        setupPhoneContactLayout();
        setupApptDoctorSection();
        setupDatetimeSection();
        setupContinueBtn();
    }

    private void setupSectionLayouts() {
        locationSectionLayout = findViewById(R.id.location_section_layout);
        doctorSectionLayout = findViewById(R.id.doctor_section_layout);
        dateSectionLayout = findViewById(R.id.date_section_layout);
        slotsParentLayout = findViewById(R.id.appt_slots_parent_layout);
    }

    private void setupDatetimeSection() {
        setupDatePicker();
        setupTimePicker();
    }

    private void setupApptTypeSection() {
        appointmentTypeSwitch = findViewById(R.id.appointment_type_switch);
        appointmentTypeSwitch.setListener(this);
    }

    private void setupTimePicker() {
        timePicker = findViewById(R.id.time_picker);
        timePicker.setHeaderText(null);
        timePicker.setFooterText(null);
        timePicker.setEditTextHint(getResources().getString(R.string.book_appt_select_time_hint));
        timePicker.setListener(this);
    }

    private void setupDatePicker() {
        datePicker = findViewById(R.id.date_picker);
        datePicker.setHeaderText(null);
        datePicker.setFooterText(null);
        datePicker.setEditTextHint(getResources().getString(R.string.book_appt_select_date_hint));
        // The maximum date is today plus DOCTOR_AVAILABILITY_RANGE days.
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day past the month's end rolls over: on 20 January,
        // day 20 + 28 = 48 becomes 17 February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + DOCTOR_AVAILABILITY_RANGE);
        datePicker.setMaxDate(calendar);
        Calendar currentDate = Calendar.getInstance();
        // The minimum is the current moment, so earlier dates cannot be chosen.
        datePicker.setMinDate(currentDate);
        datePicker.useExtendedFormat();
        datePicker.setListener(this);
    }

    /**
     * The any, male and female toggles form one exclusive choice kept by their handlers; the
     * select-doctor button is a fourth option whose tag stores the chosen doctor's index.
     */
    private void setupApptDoctorSection() {
        clinicianAnpBtn = findViewById(R.id.clinician_anp);
        clinicianGpBtn = findViewById(R.id.clinician_gp);
        anyBtn = findViewById(R.id.gender_any_btn);
        maleBtn = findViewById(R.id.gender_male_btn);
        femaleBtn = findViewById(R.id.gender_female_btn);
        FontManager.setFontStyleByResId(anyBtn, R.string.font_text_highlighted);
        FontManager.setFontStyleByResId(maleBtn, R.string.font_text_highlighted);
        FontManager.setFontStyleByResId(femaleBtn, R.string.font_text_highlighted);
        // Clinician buttons go straight to their handlers, while the any, male and select-doctor
        // buttons pass through static helpers; both routes end in the same instance methods that
        // the static handleClick entry points also reach.
        clinicianAnpBtn.setOnClickListener(v -> onClinicianAnpTapped(v));
        clinicianGpBtn.setOnClickListener(v -> onClinicianGpTapped(v));
        anyBtn.setOnClickListener(v -> {
            runAnyDoctorTapped(DcaBookStepOneView.this, v);
        });
        maleBtn.setOnClickListener(v -> {
            runMaleDoctorTapped(DcaBookStepOneView.this, v);
        });
        femaleBtn.setOnClickListener(v -> onFemaleDoctorTapped(v));


        selectDoctorBtn = findViewById(R.id.select_doctor_btn);
        selectDoctorBtn.setOnClickListener(v -> runSelectDoctorTapped(DcaBookStepOneView.this, v));

        infoClinicianType = findViewById(R.id.info_clinician_type);
        infoClinicianType.setOnClickListener(v -> onAcpInfoTapped(v));
    }

    private void setupApptSlotsLoadingLayout() {
        slotsLoadingLayout = findViewById(R.id.loader_layout);
        loader = findViewById(R.id.loader);
    }

    private void setupAvailableApptsSection() {
        setupAppointmentSlotsRecyclerView();
        setupApptSlotsLoadingLayout();
        setupNoAvailabilityLayout();
    }

    /**
     * Needs slotsRecyclerViewAdapter, which is why this chain runs from setListener and not from
     * init.
     */
    private void setupAppointmentSlotsRecyclerView() {
        slotsSectionView = findViewById(R.id.appointment_slots_section_view);
        slotsSectionView.setAdapter(slotsRecyclerViewAdapter);
        setupAppointmentSlotClickListener();
    }

    /**
     * Slot taps arrive as a stream from the adapter; each emitted slot goes to onSlotSelected
     * until disposables is cleared on detach.
     */
    private void setupAppointmentSlotClickListener() {
        disposables.add(slotsRecyclerViewAdapter
                .getSelectedSlotObservable()
                .subscribe(slot -> onSlotSelected(slot)));
    }

    private void setupNoAvailabilityLayout() {
        noAvailabilityLayout = findViewById(R.id.no_availability_section_layout);
    }

    private void setupContinueBtn() {
        continueBtn = findViewById(R.id.book_appt_continue_btn);
        // Continue starts disabled. Only onSlotSelected enables it; date, time, timezone and
        // doctor changes all disable it again.
        continueBtn.setEnabled(false);
        continueBtn.setupButtonText(getResources().getString(R.string.book_appt_continue_btn));
        continueBtn.setOnClickListener(v -> onContinueTapped(v));
    }

    private void setupPhoneContactLayout() {
        phoneContactLayout = findViewById(R.id.phone_contact_layout);
        useSavedPhoneTextView = findViewById(R.id.use_saved_phone_text_view);
        setupPhonePicker();

    }

    private void setupPhonePicker() {
        phonePicker = findViewById(R.id.phone_picker);
        phonePicker.setMaxLength(50);
        phonePicker.setHeaderText(null);
        phonePicker.setFooterText(null);
        phonePicker.setPhoneCodeHint(getResources().getString(R.string.signup_other_phone_code_hint));
        phonePicker.setPhoneEditTextHint(context.getResources().getString(R.string.book_appt_phone_hint));
        phonePicker.setListener(this);
    }

    private void setupLocationSection() {
        setupCountryPicker();
        setupTimezonePicker();
    }

    /**
     * The timezone picker is enabled by initTimezones and by the UK and international country
     * branches; the USA branch, disableAllSectionsBelowLocationSection and a disabled location
     * section switch it off.
     */
    private void setupTimezonePicker() {
        timezonePicker = findViewById(R.id.timezone_picker);
        timezonePicker.setHeaderText(context.getResources().getString(R.string.book_appt_timezone_header));
        timezonePicker.hideFooter();
        timezonePicker.setEditTextHint(context.getResources().getString(R.string.book_appt_timezone_hint));
        timezonePicker.setListener(this);
    }

    private void setupCountryPicker() {
        countryPicker = findViewById(R.id.country_picker);
        countryPicker.setHeaderText(context.getResources().getString(R.string.book_appt_country_header));
        countryPicker.hideFooter();
        countryPicker.setEditTextHint(context.getResources().getString(R.string.book_appt_country_hint));
        countryPicker.setListener(DcaBookStepOneView.this);
    }

    /**
     * Header section methods
     */
    private void setupSubtitleHeader() {
        subtitleTextView = findViewById(R.id.subtitle_text_view);
        FontManager.setFontStyleByResId(subtitleTextView, R.string.font_tab_title);
        subtitleTextView.setText(context
                                         .getResources()
                                         .getString(R.string
                                                            .book_appt_subtitle));
        ImageButton infoButton = findViewById(R.id.info_button);
        // The info button gets an empty click handler and is made invisible, so it keeps its space
        // in the header but offers no action.
        infoButton.setOnClickListener(v -> {});
        infoButton.setVisibility(INVISIBLE);
        TextView policyTextView = findViewById(R.id.policy_text_view);
        policyTextView.setOnClickListener(v -> runPolicyTapped(DcaBookStepOneView.this, v));
        // Whether the policy link stays visible depends on the cached benefits, checked in
        // showBenefitsLabel.
        showBenefitsLabel();
    }

    /**
     * Closes the soft keyboard for the focused view and clears that focus. The context is cast to
     * Activity; a NullPointerException from any step, for example focus lost between the repeated
     * getCurrentFocus calls, is caught and ignored.
     */
    private void hideKeyboard(){
        try {
            if (((Activity) context).getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
                ((Activity) context).getCurrentFocus().clearFocus();
            }
        }catch (NullPointerException e){
            e.getMessage();
        }
    }

    /**
     * Puts the slots area into its loading state: the parent and loader become visible while the
     * no-availability message and the list are hidden. Needs setListener to have run, since these
     * views are looked up there.
     */
    public void startLoader() {
        slotsParentLayout.setVisibility(VISIBLE);
        slotsLoadingLayout.setVisibility(VISIBLE);
        noAvailabilityLayout.setVisibility(GONE);
        slotsSectionView.hide();
        if (loader != null) {
            loader.startAnimation();
        }

    }

    /**
     * Only hides the loader; the caller then decides whether the list or the no-availability
     * message appears.
     */
    public void stopLoader() {
        if (loader != null) {
            loader.stopAnimation();
        }
        slotsLoadingLayout.setVisibility(GONE);
    }

    public void initCountryPicker(ArrayList<String> values) {
        countryPicker.setPickerValues(values);
    }

    /**
     * Restores a saved country: the picker shows the entry at position, the listener is told, the
     * location section is unlocked and id is stored directly.
     */
    public void preselectCountry(int position, String id) {
        countryPicker.setPreselectedValue(position);
        if (listener != null) {
            listener.onCountryChanged(countryPicker.getSelectedValue());
        }
        enableSection(true, SECTION_LOCATION);
        bookAppointment.setCountryId(id);
    }

    /**
     * A null list leaves the picker untouched; otherwise its old entries are cleared before the
     * new names are loaded, and the picker is enabled.
     */
    public void initTimezones(List<DcaTimezone> timezones) {
        if (timezones != null) {
            timezonePicker.clearPicker();
            timezonePicker.setPickerValues(ModelManager.getTimezoneNames(timezones));
            timezonePicker.setEnabled(true);
        }
    }

    /**
     * The listener hears the change before the picker shows the entry at position; id is stored as
     * given, not read back from the picker text.
     */
    public void preselectTimezone(int position, String id) {
        if (listener != null) {
            listener.onTimezoneChanged();
        }
        timezonePicker.setPreselectedValue(position);
        bookAppointment.setTimezoneId(id);
    }

    public void initPhonePicker(ArrayList<String> countryCodes, ArrayList<String> descriptions, ArrayList<String> dialCodes) {
        phonePicker.setPickerValues(countryCodes, descriptions, dialCodes, 0);
    }

    /**
     * The picker always shows the number, but bookAppointment takes the number and prefix id only
     * for a phone appointment, so a video appointment carries no phone.
     */
    public void preselectPhone(int position, DcaAppointmentType appointmentType, String mobileNumber, String phoneCode) {
        phonePicker.setPreselectedValue(position, mobileNumber);
        if (appointmentType == DcaAppointmentType.APPOINTMENT_TYPE_PHONE) {
            bookAppointment.setMobilePhoneNumber(mobileNumber);
            bookAppointment.setMobilePhonePrefixId(phoneCode);
        }
    }

    /**
     * The picker and the stored millis come from two DateUtils parsers; if the short parse fails,
     * selectedDate becomes -1 and no requested time is built. A requested time is built only if a
     * time was already restored, and preselectTime repeats the check, so whichever of the two runs
     * second builds it.
     */
    public void preselectDate(String dateUtc) {
        if (dateUtc != null) {
            datePicker.setPreselectedValue(DateUtils.getDateFromUtcDateString(dateUtc));
            Date tempDate = DateUtils.getDateFromShortUtcDateString(dateUtc);
            selectedDate = tempDate != null ? tempDate.getTime() : -1;
            if (selectedDate != -1 && selectedTime != -1) {
                String temp = DateUtils.getDateForDateAndTimeFull(selectedDate, selectedTime);
                bookAppointment.setRequestedTime(temp);
            }
        }
    }

    public void preselectTime(String timeUtc) {
        if (timeUtc != null) {
            timePicker.setPreselectedValue(timeUtc);
            Date tempTime = DateUtils.getDateFromShortUtcDateString(timeUtc);
            selectedTime = tempTime != null ? tempTime.getTime() : -1;
            if (selectedDate != -1 && selectedTime != -1) {
                String temp = DateUtils.getDateForDateAndTimeFull(selectedDate, selectedTime);
                bookAppointment.setRequestedTime(temp);
            }
        }
    }

    /**
     * Only a specific doctor keeps id and name; any gender choice clears them. The switch then
     * mirrors the choice on the toggles; gender must not be null, since a switch on a null enum
     * throws NullPointerException.
     */
    public void preselectDoctor(DcaDoctorGender gender, String name, String id) {
        bookAppointment.setDoctorGenderSelection(gender);
        if (gender == DcaDoctorGender.DOCTOR_SPECIFIC) {
            bookAppointment.setDoctorId(id);
            bookAppointment.setDoctorName(name);
        } else {
            bookAppointment.setDoctorId(null);
            bookAppointment.setDoctorName(null);
        }
        switch (gender) {
            case DOCTOR_GENDER_MALE:
                anyBtn.setChecked(false);
                femaleBtn.setChecked(false);
                maleBtn.setChecked(true);
                selectDoctorBtn.setSelected(false);
                break;
            case DOCTOR_GENDER_FEMALE:
                anyBtn.setChecked(false);
                femaleBtn.setChecked(true);
                maleBtn.setChecked(false);
                selectDoctorBtn.setSelected(false);
                break;
            case DOCTOR_GENDER_ANY:
                anyBtn.setChecked(true);
                femaleBtn.setChecked(false);
                maleBtn.setChecked(false);
                selectDoctorBtn.setSelected(false);
                break;
            case DOCTOR_SPECIFIC:
                selectDoctorBtn.setSelected(true);
                anyBtn.setChecked(false);
                femaleBtn.setChecked(false);
                maleBtn.setChecked(false);
                // A null name leaves the button with its current label.
                if (name != null) {
                    selectDoctorBtn.setText(name);
                }
                break;
        }
    }

    /**
     * Shows the clear button and, when the user has a prefix and a number, preselects the country
     * entry found by the prefix id together with the saved number.
     */
    public void showClearBtn(@Nullable DcaUser user) {
        phonePicker.showClearBtn();
        if (user != null && user.getMobilePhonePrefix() != null && user.getMobilePhone() != null) {
            int pos = phonePicker.getSelectedIndexForCountryCode(user.getMobilePhonePrefixId());
            phonePicker.setPreselectedValue(pos, user.getMobilePhone());
        }
    }

    /**
     * Hides loader, message and list but leaves the slots parent and the last divider as they are.
     */
    public void hideSlotsSection() {
        slotsLoadingLayout.setVisibility(GONE);
        noAvailabilityLayout.setVisibility(GONE);
        slotsSectionView.setVisibility(GONE);
    }

    /**
     * Only one partner category hides the location section; no branch shows it again, so other
     * categories leave it in its current state.
     */
    public void hideAppointmentLocation(AppointmentPartnerCategory partnerCategory) {
        if (partnerCategory == AppointmentPartnerCategory.MEDICHECKS) {
            locationSectionLayout.setVisibility(GONE);
        }
    }

    /**
     * Dispatcher for the section ids. Disabling the doctor or date section also clears their data,
     * and enabling the doctor section selects the any-gender option.
     */
    public void enableSection(boolean enable, int section) {
        switch (section) {
            case SECTION_LOCATION:
                setLocationSectionEnabled(enable);
                break;
            case SECTION_DOCTOR:
                setDoctorSectionEnabled(enable);
                break;
            case SECTION_DATE:
                setDateSectionEnabled(enable);
                break;
        }
    }

    /**
     * Locks everything after the country picker while a new country is resolved; the country
     * picker itself stays enabled so the user can choose again.
     */
    private void disableAllSectionsBelowLocationSection() {
        timezonePicker.setEnabled(false);
        enableSection(false, SECTION_DOCTOR);
        enableSection(false, SECTION_DATE);
        enableContinueBtn(false);
    }

    /**
     * Enabling does not switch the timezone picker back on, because it waits for a country's
     * timezones; disabling turns it off together with the country picker.
     */
    private void setLocationSectionEnabled(boolean enable) {
        locationSectionLayout.setAlpha(enable ? ALPHA_FULL : ALPHA_HALF);
        locationSectionLayout.setEnabled(enable);
        countryPicker.setEnabled(enable);
        if (!enable) {
            timezonePicker.setEnabled(false);
        }
    }

    /**
     * Applies alpha and enabled state to the doctor section. On enable the any button is clicked
     * if it is unchecked, which runs onAnyDoctorTapped: it records any gender, unlocks the date
     * section, clears date, time and slots and notifies the listener.
     */
    private void setDoctorSectionEnabled(boolean enable) {
        doctorSectionLayout.setAlpha(enable ? ALPHA_FULL : ALPHA_HALF);
        doctorSectionLayout.setEnabled(enable);
        // CompoundButton.performClick toggles the button and then calls the click listener, which
        // forces it checked, so the result is checked either way. This happens before the buttons
        // below are enabled, as performClick calls the listener regardless of enabled state.
        if (enable && !anyBtn.isChecked()) {
            anyBtn.performClick();
        }
        // doNotShareNotesButton exists only after setDcaBookFollowUpAppointment, hence the null
        // check.
        if (doNotShareNotesButton != null) {
            doNotShareNotesButton.setEnabled(enable);
        }
        anyBtn.setEnabled(enable);
        maleBtn.setEnabled(enable);
        femaleBtn.setEnabled(enable);
        selectDoctorBtn.setEnabled(enable);
        // Disabling returns the select-doctor button to its default selection, tag and label; the
        // doctor fields in bookAppointment are not touched here.
        if (!enable) {
            selectDoctorBtn.setSelected(false);
            selectDoctorBtn.setTag(null);
            selectDoctorBtn.setText(getResources().getString(R.string.book_appt_select_doctor));
        }
    }

    /**
     * Disabling hides the slot list and clears the chosen date and time; slotsSectionView must
     * exist, so this needs setListener to have run.
     */
    private void setDateSectionEnabled(boolean enable) {
        dateSectionLayout.setAlpha(enable ? ALPHA_FULL : ALPHA_HALF);
        dateSectionLayout.setEnabled(enable);
        datePicker.setEnabled(enable);
        timePicker.setEnabled(enable);
        if (!enable) {
            slotsSectionView.setVisibility(GONE);
            clearDateSectionData();
        }
    }

    /**
     * Resets everything that depends on the timezone: continue is disabled, date and time cleared,
     * and the list and last divider hidden, so no slot or date chosen before the change stays on
     * screen.
     */
    private void timezoneChanged() {
        enableContinueBtn(false);
        clearDateSectionData();
        slotsSectionView.setVisibility(GONE);
        ViewGroup lastDivider = findViewById(R.id.last_divider);
        lastDivider.setVisibility(GONE);
    }

    /**
     * Runs after a timezone is chosen. It fetches countries to find the selected country's id: for
     * the fixed id that setCountrySelected routes to its USA branch, the doctor and date sections
     * stay locked; for any other they unlock. Then timezoneChanged clears the date data, the
     * country and timezone ids are resolved through the in-memory timezone cache, and the listener
     * is told last. The context must be a BaseView for the ResultWrapper cast.
     */
    private void timezoneSelected(String newVal) {
        disposables.add(countriesManager
                .fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>((BaseView)context) {
                    @Override
                    public void onResult(final List<DcaCountry> results) {
                        String countryId = ModelManager.getCountryIdByName(countryPicker.getSelectedValue(), new ArrayList<>(results));
                        if (countryId != null && countryId.equalsIgnoreCase("594556d5-ff2e-e611-80e4-5065f38bd4c1")) {
                            enableSection(false, SECTION_DOCTOR);
                            enableSection(false, SECTION_DATE);
                        } else {
                            enableSection(true, SECTION_DOCTOR);
                            enableSection(true, SECTION_DATE);
                        }
                        // Runs in both branches, so date, time and continue are reset even when
                        // the sections stay locked.
                        runTimezoneChanged(DcaBookStepOneView.this);
                        // Ids are resolved only when both the country text and the new timezone
                        // name are non-empty.
                        if (ServerUtils.getInstance().paramNotNullAndNotEmpty(countryPicker.getSelectedValue()) &&
                            ServerUtils.getInstance().paramNotNullAndNotEmpty(newVal)) {
                            DcaCountry country = ModelManager.getCountryByName(countryPicker.getSelectedValue(), new ArrayList<>(results));
                            if (country != null && country.getCountryId() != null) {
                                // The cached timezones are keyed by country id; the timezone id is
                                // stored only when the name matches one of that country's
                                // timezones, otherwise the earlier id remains.
                                InMemoryCacheManager.getInstance().getTimezones(context, timezones -> {
                                    if (timezones != null) {
                                        bookAppointment.setCountryId(country.getCountryId());
                                        String timezoneId = ModelManager.getTimezoneIdByName(newVal, timezones.get(country.getCountryId()));
                                        if (timezoneId != null) {
                                            bookAppointment.setTimezoneId(timezoneId);
                                        }
                                    }
                                });
                            }
                        }
                        if (DcaBookStepOneView.this.listener != null) {
                            DcaBookStepOneView.this.listener.onTimezoneChanged();
                        }
                    }
                }));

    }

    /**
     * Resolves the chosen name to an id through a fresh country fetch and picks one of three
     * branches by exact, case-sensitive comparison with two fixed ids; a name without an id does
     * nothing, leaving the lower sections locked by the caller.
     */
    private void setCountrySelected(String newValue) {
        disposables.add(countriesManager
                .fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>((BaseView)context) {
                    @Override
                    public void onResult(final List<DcaCountry> results) {
                        String id = ModelManager.getCountryIdByName(newValue, new ArrayList<>(results));
                        if (id != null) {
                            if (id.equals("594556d5-ff2e-e611-80e4-5065f38bd4c1")) {
                                runCountrySelectedUSA(DcaBookStepOneView.this);
                            } else if (id.equals("574556d5-ff2e-e611-80e4-5065f38bd4c1")) {
                                runCountrySelectedUK(DcaBookStepOneView.this);
                            } else {
                                runCountrySelectedInternational(DcaBookStepOneView.this);
                            }
                        }
                    }
                }));
    }

    /**
     * Loads the country's timezones, enables the timezone picker and hides the extra panel that
     * the USA branch shows.
     */
    private void setCountrySelectedUK() {
        loadTimezonesForSelectedCountry(countryPicker.getSelectedValue());
        timezonePicker.setEnabled(true);
        LinearLayout usaLayout = findViewById(R.id.usa_country_selected_layout);
        if (usaLayout != null) {
            usaLayout.setVisibility(GONE);
        }
    }

    /**
     * Shows the usa_country_selected_layout panel, hides margin_layout and locks the timezone
     * picker, doctor, date and continue; no timezones are loaded in this branch. Either panel may
     * be missing from the layout, hence the null checks.
     */
    private void setCountrySelectedUSA() {
        LinearLayout usaLayout = findViewById(R.id.usa_country_selected_layout);
        if (usaLayout != null) {
            usaLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout dividerLayout = findViewById(R.id.margin_layout);
        if (dividerLayout != null) {
            dividerLayout.setVisibility(View.GONE);
        }
        disableAllSectionsBelowLocationSection();
    }

    /**
     * Like the UK branch, but margin_layout is hidden as well and the picker is enabled before the
     * timezones load.
     */
    private void setCountrySelectedInternational() {
        LinearLayout usaLayout = findViewById(R.id.usa_country_selected_layout);
        if (usaLayout != null) {
            usaLayout.setVisibility(GONE);
        }
        LinearLayout dividerLayout = findViewById(R.id.margin_layout);
        if (dividerLayout != null) {
            dividerLayout.setVisibility(GONE);
        }
        timezonePicker.setEnabled(true);
        loadTimezonesForSelectedCountry(countryPicker.getSelectedValue());
    }

    /**
     * Fetches countries to find the id for value, then loads that country's cached timezones into
     * the picker. With exactly one timezone it is preselected and timezoneSelected runs at once,
     * so the user never has to open the picker; with several, the user's pick arrives through
     * onValueChanged. An empty value does nothing.
     */
    private void loadTimezonesForSelectedCountry(final String value) {
        if (ServerUtils.getInstance().paramNotNullAndNotEmpty(value)){
            disposables.add(countriesManager
                    .fetchCountries()
                    .subscribeWith(new ResultWrapper<List<DcaCountry>>((BaseView)context) {
                        @Override
                        public void onResult(final List<DcaCountry> results) {
                            DcaCountry country = ModelManager.getCountryByName(value, new ArrayList<>(results));
                            if (country != null && country.getCountryId() != null) {
                                InMemoryCacheManager.getInstance().getTimezones(context, timezones -> {
                                    if (timezones != null) {
                                        List<DcaTimezone> countryTimezones = timezones.get(country.getCountryId());
                                        initTimezones(countryTimezones);
                                        if (countryTimezones != null && countryTimezones.size() == 1) {
                                            final int timezoneIndex = ModelManager.getTimezoneIndexById(countryTimezones.get(0).getTimezoneId(), countryTimezones);
                                            preselectTimezone(timezoneIndex, countryTimezones.get(0).getTimezoneId());
                                            // timezoneSelected runs only if the picker now shows a
                                            // non-empty value after the preselection.
                                            if (ServerUtils.getInstance().paramNotNullAndNotEmpty(timezonePicker.getSelectedValue())) {
                                                runTimezoneSelected(DcaBookStepOneView.this, timezonePicker.getSelectedValue());
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }));
        }

    }

    /**
     * Shared by the gender and clinician handlers: the specific-doctor button returns to its
     * default, the date section unlocks and resetSections clears date, time, slots and continue,
     * so no slot survives a change of doctor criteria.
     */
    private void doctorGenderSelected() {
        selectDoctorBtn.setSelected(false);
        selectDoctorBtn.setTag(null);
        selectDoctorBtn.setText(getResources().getString(R.string.book_appt_select_doctor));
        enableSection(true, SECTION_DATE);
        resetSections();
    }

    /**
     * Unlike hideSlotsSection, this also clears the date and time pickers and disables continue.
     */
    public void resetSections() {
        clearDateSectionData();
        continueBtn.setEnabled(false);
        slotsSectionView.setVisibility(GONE);
        slotsLoadingLayout.setVisibility(GONE);
        noAvailabilityLayout.setVisibility(GONE);
    }

    public void enableTimePicker(boolean enable) {
        timePicker.setEnabled(enable);
    }

    public void enableDatePicker(boolean enable) {
        datePicker.setEnabled(enable);
    }

    public void enableContinueBtn(boolean enable) {
        continueBtn.setEnabled(enable);
    }

    /**
     * Clearing the pickers and the -1 values together keeps
     * isBookAppointmentReadyForFirstSlotsFetch false until both are chosen again.
     */
    public void clearDateSectionData() {
        datePicker.clearPicker();
        timePicker.clearPicker();
        selectedDate = -1;
        selectedTime = -1;
    }

    /**
     * Unlike enableSection(false, SECTION_DOCTOR), this keeps the section's alpha, the chosen
     * doctor and the do-not-share toggle.
     */
    public void disableDoctorSectionButtons() {
        anyBtn.setEnabled(false);
        maleBtn.setEnabled(false);
        femaleBtn.setEnabled(false);
        selectDoctorBtn.setEnabled(false);
    }

    /**
     * The date step needs slotsSectionView, so setListener must have run first.
     */
    public void disableAllSections() {
        enableSection(false, SECTION_LOCATION);
        enableSection(false, SECTION_DOCTOR);
        enableSection(false, SECTION_DATE);
    }

    /**
     * Marks the slot being rescheduled by its start date without timezone; selectedSlot must not
     * be null.
     */
    public void selectReschedulingSlot(DcaAppointmentSlot selectedSlot) {
        slotsSectionView.selectSlotWithDate(selectedSlot.getStartDateWithoutTimezone());
    }

    /**
     * Selects the clinician type through a click, so the usual reset of the doctor button and date
     * section runs, then gives the chosen button a grey background and disables both buttons to
     * lock the choice. Any other type changes no selection but still disables both.
     */
    public void selectAndDisableView(ClinicianType clinicianType) {
        switch (clinicianType) {
            case ACP:
                clinicianAnpBtn.performClick();
                Drawable anpButtonBackground = ContextCompat.getDrawable(context, R.drawable.selector_grey_left_toggle_button);
                clinicianAnpBtn.setBackgroundDrawable(anpButtonBackground);
                break;
            case DOCTOR:
                clinicianGpBtn.performClick();
                Drawable gpButtonBackground = ContextCompat.getDrawable(context, R.drawable.selector_grey_right_toggle_button);
                clinicianGpBtn.setBackgroundDrawable(gpButtonBackground);
                break;
            default:
                break;

        }
        clinicianAnpBtn.setEnabled(false);
        clinicianGpBtn.setEnabled(false);
    }

    public void hideBenefitsLabel() {
        findViewById(R.id.policy_layout).setVisibility(GONE);
        findViewById(R.id.top_divider).setVisibility(VISIBLE);
    }

    /**
     * No slots at all: the message is shown without an alternative date, because -1 hides that
     * link, and the listener is told.
     */
    private void showNoSlotsAvailable(final DcaDoctorGender doctorGenderSelection) {
        showNoAvailability(-1, doctorGenderSelection);
        if (listener != null) {
            listener.onNoAvailability();
        }
    }

    /**
     * Slots arrived but the first is not on the chosen date; the alternative date offered is the
     * adapter's first slot date, and when the adapter has none no message or listener call
     * follows.
     */
    private void showNoValidSlotsAvailable(final DcaDoctorGender doctorGenderSelection) {
        Date firstDate = slotsRecyclerViewAdapter.getDateOfFirstSlot();
        if (firstDate != null) {
            showNoAvailability(firstDate.getTime(), doctorGenderSelection);
            if (listener != null) {
                listener.onNoAvailability();
            }
        }
    }

    /**
     * Builds the no-availability message from the doctor text and the chosen date, then offers a
     * link to availableDate unless it is -1. Tapping the link moves the choice to that date and
     * fetches its slots.
     */
    private void showNoAvailability(long availableDate, DcaDoctorGender doctorSelection) {
        slotsLoadingLayout.setVisibility(GONE);
        slotsSectionView.setVisibility(GONE);
        noAvailabilityLayout.setVisibility(VISIBLE);
        ViewGroup lastDivider = findViewById(R.id.last_divider);
        lastDivider.setVisibility(VISIBLE);
        TextView noAvailabilityMessageTextView = findViewById(R.id.no_availability_message_text_view);
        TextView seeAvailabilityTextView = findViewById(R.id.see_availability_text_view);
        TextView availableDateTextView = findViewById(R.id.available_date_text_view);
        String doctorName;
        String date;
        // Formats selectedDate, so the message names the day the user asked for, not
        // availableDate.
        date = DateUtils.getShortMonthFormattedDateString(new Date(selectedDate));
        switch (doctorSelection) {
            case DOCTOR_GENDER_FEMALE:
                doctorName = getResources().getString(R.string.book_appt_doctor_female_text);
                break;
            case DOCTOR_GENDER_MALE:
                doctorName = getResources().getString(R.string.book_appt_doctor_male_text);
                break;
            case DOCTOR_GENDER_ANY:
                doctorName = getResources().getString(R.string.book_appt_doctor_any_text);
                break;
            case DOCTOR_SPECIFIC:
                // For a specific doctor the name is read from the button label set by
                // setDoctorSelected or preselectDoctor.
                doctorName = selectDoctorBtn.getText().toString();
                break;
            default:
                doctorName = "";
                break;
        }
        noAvailabilityMessageTextView.setText(String.format(getResources().getString(R.string.book_appt_no_availability_text), doctorName, date));
        // a date on which there is at least a slot available
        if (availableDate != -1) {
            seeAvailabilityTextView.setVisibility(VISIBLE);
            availableDateTextView.setVisibility(VISIBLE);
            availableDateTextView.setText(DateUtils.getShortMonthFormattedDateString(new Date(availableDate)));
            String dateUtcFormatted = DateUtils.getUtcFormattedDateString(availableDate);
            // The tap keeps selectedTime, so the new fetch aims at the same time of day on the new
            // date; the listener gets onTimeChanged with only the date in UTC format.
            availableDateTextView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSlotsAvailableDateTapped();
                }
                // Set before the picker update and the fetch, so the request and the later
                // hasValidSlots check use the new date.
                selectedDate = availableDate;
                datePicker.setPreselectedValue(DateUtils.getDateFromUtcDateString(dateUtcFormatted));
                if (listener != null) {
                    listener.onTimeChanged(DateUtils.getUtcFormattedDateString(selectedDate));
                }
                loadAvailableSlots();
            });
        } else {
            seeAvailabilityTextView.setVisibility(GONE);
            availableDateTextView.setVisibility(GONE);
        }

    }

    /**
     * Starts a fresh fetch: re-arms the preferred-slot scroll, shows the loader and hands the
     * request to the listener; results return through handleSlotsResult or
     * updateAppointmentSlotsEnabled.
     */
    private void loadAvailableSlots() {
        scrollToPreferredSlot = true;
        startLoader();
        if (listener != null) {
            listener.onFetchSlotsTriggered(bookAppointment);
        }
    }

    /**
     * Selects the left option, the one onLeftButtonClicked maps to video, and locks the switch;
     * bookAppointment's type is not set here.
     */
    public void setPatientUnder18() {
        appointmentTypeSwitch.selectLeftButton();
        appointmentTypeSwitch.setButtonsEnabled(false);
    }

    /**
     * Restores a whole saved booking in order: type, country, timezone, doctor, clinician type,
     * date, time, then a slot fetch. An index of -1 or a null id skips the country or timezone
     * step.
     */
    public void preselectValues(DcaAppointmentType appointmentType, int countryIndex, String countryId, int timezoneIndex, String timezoneId, ClinicianType clinicianType,
                                DcaDoctorGender doctorGenderSelection, String doctorName, String doctorId, String dateString, String time) {
        preselectApptType(appointmentType);
        if (countryIndex != -1 && countryId != null) {
            preselectCountry(countryIndex, countryId);
        }
        if (timezoneIndex != -1 && timezoneId != null) {
            preselectTimezone(timezoneIndex, timezoneId);
        }
        preselectDoctor(doctorGenderSelection, doctorName, doctorId);
        preselectClinicianType(clinicianType);
        preselectDate(dateString);
        preselectTime(time);
        loadSlotsForAppointment();
    }

    public void loadSlotsForAppointment() {
        loadAvailableSlots();
    }

    /**
     * Common sorter for slot responses: it stops the loader, then a non-empty list whose first
     * slot is on the chosen date goes to onSlotsList, a non-empty list starting on another day
     * shows the no-availability message with an alternative date, and a null or empty list goes to
     * onSlotsEmpty with the gender.
     */
    private void processReceivedSlots(List<DcaAppointmentSlot> slots,
                                      DcaDoctorGender selectedGender,
                                      Consumer<List<DcaAppointmentSlot>> onSlotsList,
                                      Consumer<DcaDoctorGender> onSlotsEmpty) {
        stopLoader();
        if (Guard.notNullOrEmpty(slots)) {
            if (hasValidSlots(slots)) {
                onSlotsList.accept(slots);
            } else {
                showNoValidSlotsAvailable(selectedGender);
            }

        } else {
            onSlotsEmpty.accept(selectedGender);
        }
    }

    /**
     * A fresh page replaces the list; an empty page shows the no-availability message and notifies
     * the listener.
     */
    public void handleSlotsResult(List<DcaAppointmentSlot> slots,
                                  DcaDoctorGender selectedGender) {
        processReceivedSlots(slots, selectedGender,
            this::filterAndShowSlotsNew,
            this::showNoSlotsAvailable
        );
    }

    private boolean hasValidSlots(List<DcaAppointmentSlot> slots) {
        // the slots are valid only when the first one starts on the selected date
        DcaAppointmentSlot slot = slots.get(0);
        // Only slots.get(0) is inspected; processReceivedSlots has already checked with
        // Guard.notNullOrEmpty that the list is not empty.
        return slot != null
                && slot.getStart() != null
                && slot.isStartEqualTo(selectedDate);
    }

    /**
     * Appended slots keep the list on screen even when filtering fails, because the error path
     * also calls showAvailableSlots.
     */
    private void filterAndShowSlotsAddedToEnd(List<DcaAppointmentSlot> slots) {
        disposables.add(slotsRecyclerViewAdapter
                .filterAndAddSlotsToEnd(slots, selectedDate)
                .subscribe(this::showAvailableSlots,
                        throwable -> onAddedToEndError(throwable)));
    }

    /**
     * Prepended slots follow the same rule as appended ones.
     */
    private void filterAndShowSlotsAddedToStart(List<DcaAppointmentSlot> slots) {
        disposables.add(slotsRecyclerViewAdapter
                .filterAndAddSlotsToStart(slots, selectedDate)
                .subscribe(this::showAvailableSlots,
                        throwable -> onAddedToStartError(throwable)));
    }

    /**
     * Asks the adapter for the slot nearest the chosen date and time; an error is ignored, so the
     * list stays where it is.
     */
    private void scrollToPreferredSlot() {
        disposables.add(slotsRecyclerViewAdapter
                .findPreferredSlot(selectedDate, selectedTime)
                .subscribe(result -> onScrollToPreferredSlot(result),
                        throwable -> {}
                )
        );
    }

    /**
     * If filtering a fresh page fails, the no-availability message is shown for the stored gender
     * choice.
     */
    private void filterAndShowSlotsNew(List<DcaAppointmentSlot> slots) {
        disposables.add(slotsRecyclerViewAdapter
                .filterAndReplaceSlots(slots, selectedDate)
                .subscribe(this::showAvailableSlots,
                    throwable -> onNewSlotsError(throwable))
        );
    }

    /**
     * Scrolling must wait until the list is laid out, so a one-shot global layout listener does it
     * and then clears the flag. Example: a fresh load scrolls to the preferred slot, while a page
     * appended later calls this again but finds the flag false and keeps the position.
     */
    private void showAvailableSlots() {
        slotsSectionView.show();
        ViewGroup lastDivider = findViewById(R.id.last_divider);
        lastDivider.setVisibility(GONE);
        slotsSectionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback cannot fire again on later layout passes.
                getSlotsSectionViewOf(DcaBookStepOneView.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isScrollToPreferredSlot(DcaBookStepOneView.this)) {
                    runScrollToPreferredSlot(DcaBookStepOneView.this);
                    disableScrollToPreferredSlot(DcaBookStepOneView.this);
                }
            }
        });
    }

    /**
     * Both name and id are needed or nothing changes; an index of -1 keeps the previous tag, which
     * onSelectDoctorTapped sends back to the listener. The gender toggles are unchecked and date
     * and slots cleared, so no slot from the previous choice remains.
     */
    public void setDoctorSelected(String doctorName, String doctorId, int doctorIndex) {
        if (doctorName != null && doctorId != null) {
            selectDoctorBtn.setSelected(true);
            selectDoctorBtn.setText(doctorName);
            if (doctorIndex != -1) {
                selectDoctorBtn.setTag(doctorIndex);
            }
            resetSections();
            anyBtn.setChecked(false);
            femaleBtn.setChecked(false);
            maleBtn.setChecked(false);
            bookAppointment.setDoctorId(doctorId);
            bookAppointment.setDoctorName(doctorName);
            bookAppointment.setDoctorGenderSelection(DcaDoctorGender.DOCTOR_SPECIFIC);
        }
    }

    /**
     * A null subtitle keeps the default text set in setupSubtitleHeader.
     */
    public void setSubtitle(String subtitle) {
        if (subtitle != null) {
            subtitleTextView.setText(subtitle);
        }
    }

    /**
     * Runs for each new appointment object: its do-not-share flag starts false and the toggle
     * writes later changes back. The label gets the regular font over the whole text, then the
     * highlighted font on the do-not part.
     */
    private void setupDoNotShareNotesSection() {
        doNotShareNotesButton = findViewById(R.id.do_not_share_notes_button);
        bookAppointment.setDoNotShareNotesWithGp(false);
        doNotShareNotesButton.setOnCheckedChangeListener((compoundButton, isChecked) -> onDoNotShareNotesChanged(compoundButton, isChecked));

        doNotShareNotesTextView = findViewById(R.id.do_not_share_notes_text_view);
        final String doNotShareNotesText = getResources().getString(R.string.book_appt_do_not_share_notes);
        final String doNotText = getResources().getString(R.string.book_appt_do_not);
        SpannableString spannable = new SpannableString(doNotShareNotesText);
        FontManager.setFontTypeForSubTextByResId(spannable, doNotShareNotesText, R.string.font_text_regular);
        FontManager.setFontTypeForSubTextByResId(spannable, doNotText , R.string.font_text_highlighted);
        doNotShareNotesTextView.setText(spannable);
    }

    public void setDuration(long duration) {
        bookAppointment.setDuration(duration);
    }

    /**
     * Goes through performClick so the clinician handlers reset the doctor button and date section
     * as a tap would; a type other than ACP or DOCTOR changes nothing, and null throws from the
     * switch.
     */
    public void preselectClinicianType(ClinicianType clinicianType) {
        switch (clinicianType) {
            case ACP:
                clinicianAnpBtn.performClick();
                break;
            case DOCTOR:
                clinicianGpBtn.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Types other than video and phone leave the switch, the phone layout and the stored type
     * unchanged.
     */
    public void preselectApptType(DcaAppointmentType appointmentType) {
        if (appointmentType == DcaAppointmentType.APPOINTMENT_TYPE_VIDEO) {
            bookAppointment.setType(DcaAppointmentType.APPOINTMENT_TYPE_VIDEO);
            appointmentTypeSwitch.selectLeftButton();
            phoneContactLayout.setVisibility(GONE);
        } else if (appointmentType == DcaAppointmentType.APPOINTMENT_TYPE_PHONE) {
            bookAppointment.setType(DcaAppointmentType.APPOINTMENT_TYPE_PHONE);
            appointmentTypeSwitch.selectRightButton();
            phoneContactLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Handed to the scroll listener created in setListener as its way of writing a requested time
     * into bookAppointment.
     */
    public void sendRequestedTime(String requestedTime) {
        bookAppointment.setRequestedTime(requestedTime);
    }

    /**
     * Replaces the appointment object and ties the do-not-share toggle to it, resetting that flag
     * on the new object to false.
     */
    public void setDcaBookFollowUpAppointment(DcaBookFollowUpAppointment bookAppointment) {
        this.bookAppointment = bookAppointment;
        setupDoNotShareNotesSection();
    }

    /**
     * Must run before any slot, loader or date-section method: it stores the listener and adapter,
     * looks up the slots views and subscribes to slot taps. The scroll listener gets the
     * bookAppointment held at this moment, so the order relative to setDcaBookFollowUpAppointment
     * decides which object it receives. Each call adds one more slot-tap subscription.
     */
    public void setListener(DcaBookStepOneViewListener listener, SlotsRecyclerViewAdapter slotsRecyclerViewAdapter) {
        this.listener = listener;
        this.slotsRecyclerViewAdapter = slotsRecyclerViewAdapter;
        setupAvailableApptsSection();
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        slotsSectionView.addOnScrollListener(new AppointmentSlotsScrollStateChangedListener(this::sendRequestedTime,
                listener,
                bookAppointment,
                new Handler()));
    }

    /**
     * Continue is enabled only for a slot other than the one being rescheduled. The slot's start
     * and doctor id go into bookAppointment even when only a gender was chosen, and the listener
     * gets the 24-hour start time when the start string parses.
     */
    private void onSlotSelected(DcaAppointmentSlot slot) throws Exception {
        enableContinueBtn(!slot.isBeingRescheduled());
        bookAppointment.setDate(slot.getStartDateWithoutTimezone());
        bookAppointment.setDoctorId(slot.getDoctorId());
        if (listener != null) {
            listener.onSlotSelected();

            Date d1 = DateUtils.getDateFromUtcDateString(slot.getStart());

            if (d1 != null) {
                listener.sendSelectedSlotEvent(DateUtils.get24hFormattedTimeString(d1));
            }

        }
    }

    /**
     * The policy link is hidden, and the top divider shown in its place, when no benefits are
     * cached or none has the type text Passive; otherwise the layout's own visibility is kept.
     * Example: benefits typed Active and Passive give a count of 1, so the link stays.
     */
    private void showBenefitsLabel() {
        if (InMemoryCacheManager.getInstance().getBenefits() != null && InMemoryCacheManager.getInstance().getBenefits().size() != 0){
            int count = 0;
            for (DcaPlanBenefit plan : InMemoryCacheManager.getInstance().getBenefits()){
                if (plan.getTypeText().equals("Passive")){
                    count++;
                }
            }
            if (count == 0) {
                findViewById(R.id.policy_layout).setVisibility(GONE);
                findViewById(R.id.top_divider).setVisibility(VISIBLE);
            }
        }else{
            findViewById(R.id.policy_layout).setVisibility(GONE);
            findViewById(R.id.top_divider).setVisibility(VISIBLE);
        }

    }

    public void showDoNotShareNotesWithGpSection() {
        findViewById(R.id.do_not_share_notes_layout).setVisibility(VISIBLE);
    }

    // Listeners
    @Override
    public void onPickerClosed(DcaGreyPicker picker) {
    }

    /**
     * Country changes run only when the picker has a non-empty selection: the timezone list is
     * emptied and lower sections locked at once, setCountrySelected picks the branch, and a
     * separate fetch stores the country id and notifies the listener. Timezone changes with a
     * non-empty selection go to timezoneSelected.
     */
    @Override
    public void onValueChanged(final DcaGreyPicker picker, final String newValue) {
        if (picker == countryPicker) {
            if (ServerUtils.getInstance().paramNotNullAndNotEmpty(countryPicker.getSelectedValue())) {
                timezonePicker.clearPicker();
                disableAllSectionsBelowLocationSection();
                setCountrySelected(newValue);
                disposables.add(countriesManager
                        .fetchCountries()
                        .subscribeWith(new ResultWrapper<List<DcaCountry>>((BaseView)context) {
                            @Override
                            public void onResult(final List<DcaCountry> results) {
                                final String id = ModelManager.getCountryIdByName(newValue, new ArrayList<>(results));
                                bookAppointment.setCountryId(id);
                                // Every resolved id except the fixed one also checked in
                                // timezoneSelected marks the UK jurisdiction as accepted; that id
                                // leaves the flag as it was.
                                if (id != null && !id.equals("594556d5-ff2e-e611-80e4-5065f38bd4c1")) {
                                    bookAppointment.setAcceptedUKJurisdiction(true);
                                }
                                if (listener != null) {
                                    listener.onCountryChanged(newValue);
                                }
                            }
                        }));
            }
        } else if (picker == timezonePicker) {
            if (ServerUtils.getInstance().paramNotNullAndNotEmpty(timezonePicker.getSelectedValue())) {
                timezoneSelected(newValue);
            }
        }
    }

    public void setAppointmentId(String appointmentId) {
        bookAppointment.setAppointmentId(appointmentId);
    }

    /**
     * With a saved number the text reads the label, a space, a plus sign, the prefix, a space and
     * the number, as in label +1 5550100, with the phone icon at its end; otherwise the view is
     * hidden. The click listener is attached either way and checks the user fields again.
     */
    public void setPhoneData(DcaUser user) {
        if (user != null && user.getMobilePhone() != null && user.getMobilePhonePrefix() != null && user.getMobilePhonePrefix() != null) {
            useSavedPhoneTextView.setText(getResources().getString(R.string.book_appt_phone_use_saved_number)
                                                  + " +" + user.getMobilePhonePrefix() + " " +
                                                  user.getMobilePhone());
            useSavedPhoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_load_phone, 0);
            useSavedPhoneTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.text_drawable_padding));
        } else {
            useSavedPhoneTextView.setVisibility(GONE);
        }
        useSavedPhoneTextView.setOnClickListener(v -> onPhoneDataClick(user, v));
    }

    /**
     * The left option means video: the phone entry is hidden and the location section unlocked.
     */
    @Override
    public void onLeftButtonClicked() {
        appointmentTypeSwitch.selectLeftButton();
        phoneContactLayout.setVisibility(GONE);
        enableSection(true, SECTION_LOCATION);
        bookAppointment.setType(DcaAppointmentType.APPOINTMENT_TYPE_VIDEO);
        if (listener != null) {
            listener.onVideoButtonTapped();
        }
    }

    /**
     * The right option means phone: the phone entry is shown and the location section unlocked.
     */
    @Override
    public void onRightButtonClicked() {
        appointmentTypeSwitch.selectRightButton();
        phoneContactLayout.setVisibility(VISIBLE);
        enableSection(true, SECTION_LOCATION);
        bookAppointment.setType(DcaAppointmentType.APPOINTMENT_TYPE_PHONE);
        if (listener != null) {
            listener.onPhoneButtonTapped();
        }
    }


    /**
     * Closing the other picker keeps at most one of the country and timezone lists open.
     */
    @Override
    public void onPickerOpened(DcaGreyPicker picker) {
        if (picker == countryPicker) {
            timezonePicker.closePicker();
        } else if (picker == timezonePicker) {
            countryPicker.closePicker();
        }
    }

    /**
     * The keyboard is hidden when the phone code list opens, so the list is not shown under it.
     */
    @Override
    public void onPickerOpened(DcaGreyPhonePicker picker) {
        if (picker == phonePicker) {
            hideKeyboard();
        }
    }

    @Override
    public void onStartEditing(DcaGreyPhonePicker picker) {
    }

    /**
     * A new date starts a fetch only if a time is already chosen, and the listener gets the
     * combined requested time. Continue is disabled in every case, so an earlier slot choice
     * cannot be carried over to the new date.
     */
    @Override
    public void onValueChanged(DcaGreyDatePicker picker, long newValue) {
        if (picker == datePicker) {
            selectedDate = newValue;
            if (selectedDate != -1 && selectedTime != -1) {
                String requestedTime = DateUtils.getDateForDateAndTimeFull(selectedDate, selectedTime);
                bookAppointment.setRequestedTime(requestedTime);
                if (listener != null) {
                    listener.onDateChanged(requestedTime);
                }
                loadAvailableSlots();
            }
            enableContinueBtn(false);
        }
    }

    /**
     * Same rule for a new time; the preferred-slot flag is set so the list jumps to the new time
     * once shown.
     */
    @Override
    public void onValueChanged(final DcaGreyTimePicker picker, long newValue) {
        if (picker == timePicker) {
            selectedTime = newValue;
            if (selectedDate != -1 && selectedTime != -1) {
                String temp = DateUtils.getDateForDateAndTimeFull(selectedDate, selectedTime);
                bookAppointment.setRequestedTime(temp);
                if (listener != null) {
                    listener.onTimeChanged(temp);
                }
                scrollToPreferredSlot = true;
                loadAvailableSlots();
            }
            enableContinueBtn(false);
        }
    }

    // Bindings
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes every subscription but keeps the container usable, unlike dispose, so
        // subscriptions added after a reattach still run.
        disposables.clear();
    }

    // Callbacks
    private static void runAnyDoctorTapped(DcaBookStepOneView view, View targetView) {
        // Static forwarder so the click lambda and the handleClick2 entry point share one handler.
        view.onAnyDoctorTapped(targetView);
   }

    /**
     * The three gender handlers share one pattern: check their own toggle, uncheck the other two,
     * reset through doctorGenderSelected, clear any specific doctor and record the gender before
     * telling the listener.
     */
    private void onAnyDoctorTapped(View targetView) {
        anyBtn.setChecked(true);
        maleBtn.setChecked(false);
        femaleBtn.setChecked(false);
        doctorGenderSelected();
        bookAppointment.setDoctorId(null);
        bookAppointment.setDoctorName(null);
        bookAppointment.setDoctorGenderSelection(DcaDoctorGender.DOCTOR_GENDER_ANY);
        if (listener != null) {
            listener.onAnyButtonTapped();
        }
    }

    private static void runMaleDoctorTapped(DcaBookStepOneView view, View targetView) {
        view.onMaleDoctorTapped(targetView);
    }

    private void onMaleDoctorTapped(View view) {
        maleBtn.setChecked(true);
        anyBtn.setChecked(false);
        femaleBtn.setChecked(false);
        doctorGenderSelected();
        bookAppointment.setDoctorId(null);
        bookAppointment.setDoctorName(null);
        bookAppointment.setDoctorGenderSelection(DcaDoctorGender.DOCTOR_GENDER_MALE);
        if (listener != null) {
            listener.onMaleButtonTapped();
        }
    }

    private void onFemaleDoctorTapped(View targetView) {
        femaleBtn.setChecked(true);
        maleBtn.setChecked(false);
        anyBtn.setChecked(false);
        doctorGenderSelected();
        bookAppointment.setDoctorId(null);
        bookAppointment.setDoctorName(null);
        bookAppointment.setDoctorGenderSelection(DcaDoctorGender.DOCTOR_GENDER_FEMALE);
        if (listener != null) {
            listener.onFemaleButtonTapped();
        }
    }

    private static void runSelectDoctorTapped(DcaBookStepOneView view, View targetView) {
        view.onSelectDoctorTapped(targetView);
    }

    /**
     * The tag holds an Integer set by setDoctorSelected and is unboxed here; -1 tells the listener
     * that no doctor is chosen yet.
     */
    private void onSelectDoctorTapped(View targetView) {
        int doctorIndex = selectDoctorBtn.getTag() != null ? (int) selectDoctorBtn.getTag() : -1;
        if (listener != null) {
            listener.onSelectDoctorButtonTapped(doctorIndex);
        }
    }

    /**
     * A clinician choice clears the specific doctor and resets the lower sections but keeps the
     * gender choice stored in bookAppointment.
     */
    private void onClinicianAnpTapped(View targetView) {
        clinicianAnpBtn.setChecked(true);
        clinicianGpBtn.setChecked(false);
        doctorGenderSelected();
        bookAppointment.setDoctorId(null);
        bookAppointment.setDoctorName(null);
    }

    private void onClinicianGpTapped(View targetView) {
        clinicianAnpBtn.setChecked(false);
        clinicianGpBtn.setChecked(true);
        doctorGenderSelected();
        bookAppointment.setDoctorId(null);
        bookAppointment.setDoctorName(null);
    }

    /**
     * Only shows an explanatory alert from two string resources; no state changes.
     */
    private void onAcpInfoTapped(View view) {
        OverlayManager.showWhiteDialogAlert(context, context.getString(R.string.appointment_slot_clinician_acp),
                context.getString(R.string.appointment_details_acp_info));
    }

    /**
     * The listener hears every tap, valid or not; onCompleteStepOne follows only when validation
     * passes, otherwise the view asks to scroll to the failing field.
     */
    private void onContinueTapped(View view) {
        if (listener != null) {
            listener.onContinueButtonTapped();
        }
        if (validateFields()) {
            if (listener != null) {
                listener.onCompleteStepOne();
            }

        } else {
            scrollToFieldWithErrorState();
        }
    }

    /**
     * getTop is relative to the parent, so adding the tops of the nested layouts gives the phone
     * picker's offset in the outer container. Example: tops of 0, 120, 40, 200 and 30 add up to
     * 390, the y the listener is asked to scroll to. Only the phone picker is checked, so another
     * invalid field causes no scroll.
     */
    private void scrollToFieldWithErrorState() {
        ViewGroup contentLayout = findViewById(R.id.content_layout);
        ViewGroup subtitleLayout = findViewById(R.id.sections_content_layout);
        ViewGroup bannerLayout = findViewById(R.id.sections_layout);
        ViewGroup typeSectionLayout = findViewById(R.id.type_section_layout);

        int contentLayoutTop = contentLayout.getTop();
        int subtitleLayoutTop = subtitleLayout.getTop();
        int bannerLayoutTop = bannerLayout.getTop();
        int distance = contentLayoutTop + subtitleLayoutTop + bannerLayoutTop;

        if (phonePicker.isFieldInErrorState()) {
            int phoneTypeLayoutTop = typeSectionLayout.getTop();
            int phoneLayoutTop = phonePicker.getTop();
            int phoneTopDistance = distance + phoneTypeLayoutTop + phoneLayoutTop;
            if (listener != null) {
                listener.onShouldScrollTo(0,
                        phoneTopDistance);
            }
        }
    }

    private void onDoNotShareNotesChanged(CompoundButton compoundButton, boolean isChecked) {
        bookAppointment.setDoNotShareNotesWithGp(isChecked);
    }

    private static void runPolicyTapped(DcaBookStepOneView view, View targetView) {
        view.onPolicyTapped(targetView);
    }

    private void onPolicyTapped(View view) {
        NavigationManager.openPolicyBenefitsActivity(context);
    }

    /**
     * Fills the phone picker from the saved user data when both prefix and number exist;
     * setPhoneData attaches this even when the saved-number text is hidden.
     */
    private void onPhoneDataClick(DcaUser user, View view) {
        if (user != null && user.getMobilePhonePrefix() != null && user.getMobilePhone() != null) {
            int pos = phonePicker.getSelectedIndexForCountryCode(user.getMobilePhonePrefix());
            phonePicker.setPreselectedValue(pos, user.getMobilePhone());
        }
    }

    /**
     * An empty appended or prepended page redraws the list already shown instead of showing no
     * availability; the gender argument is not read.
     */
    private void onAddSlotsToEndEmpty(DcaDoctorGender selectedGender) {
        showAvailableSlots();
    }

    private void onAddSlotsToStartEmpty(DcaDoctorGender selectedGender) {
        showAvailableSlots();
    }

    /**
     * Filter errors on appended or prepended pages also just show the current list.
     */
    private void onAddedToEndError(Throwable throwable) throws Exception {
        showAvailableSlots();
    }

    private void onAddedToStartError(Throwable throwable) throws Exception {
        showAvailableSlots();
    }

    /**
     * Used as the toast action in handleValidationErrors.
     */
    private static void runScrollViewToBottom(DcaScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * A failed filter of a fresh page counts as no availability for the stored gender.
     */
    private void onNewSlotsError(Throwable throwable) throws Exception {
        showNoSlotsAvailable(bookAppointment.getDoctorGenderSelection());
    }

    /**
     * Slots can be asked for only once both a date and a time are chosen. A response that arrives
     * after the choice was cleared is dropped.
     */
    public boolean isBookAppointmentReadyForFirstSlotsFetch() {
        return selectedDate != -1 && selectedTime != -1;
    }

    /**
     * A later page also needs the slots list to be on screen already.
     */
    public boolean isBookAppointmentReadyForLastSlotFetch() {
        return isBookAppointmentReadyForFirstSlotsFetch() && slotsSectionView.getVisibility() == VISIBLE;
    }

    /**
     * First slot of a fetched page: the list is shown and scrolled to it.
     */
    public void setFirstRetrievedSlot(DcaAppointmentSlot slot) {
        // Stops the loader and shows the list before scrolling to the slot's start date; the
        // layout listener may also scroll to the preferred slot if the flag is still set.
        stopLoader();
        showAvailableSlots();
        slotsSectionView.scrollToSlotWithDate(slot.getStartDateWithoutTimezone());
    }

    /**
     * Does not call showAvailableSlots, so the list keeps its current visibility.
     */
    public void setLastRetrievedSlot(DcaAppointmentSlot slot) {
        stopLoader();
        slotsSectionView.scrollToSlotWithDate(slot.getStartDateWithoutTimezone());
    }

    /**
     * Result of a fresh slots fetch: shows the list, or the no-availability message when the page
     * was empty or failed. The host reports no availability to the listener itself.
     */
    public void updateAppointmentSlotsEnabled(Boolean enabled) {
        stopLoader();
        // Boolean.TRUE.equals treats null as false, so a null result shows the no-availability
        // message.
        if (Boolean.TRUE.equals(enabled)) {
            showAvailableSlots();
        } else {
            showNoAvailability(-1, bookAppointment.getDoctorGenderSelection());
        }
    }

    /**
     * Result of fetching an earlier or later page: an empty or failed page keeps the slots already
     * shown.
     */
    public void updateAppointmentSlotsEnabledBefore(Boolean enabled) {
        stopLoader();
        // A null or false result leaves the current list as it is.
        if (Boolean.TRUE.equals(enabled)) {
            showAvailableSlots();
        }
    }

    public void updateAppointmentSlotsEnabledAfter(Boolean enabled) {
        updateAppointmentSlotsEnabledBefore(enabled);
    }

    /**
     * Scrolls the list to a slot that has just been loaded.
     */
    public void updateSlotsData(DcaAppointmentSlot slot) {
        slotsSectionView.scrollToSlotWithDate(slot.getStartDateWithoutTimezone());
    }

    /**
     * Appended pages: an empty page keeps the current list instead of showing no availability.
     */
    public void handleAddSlotsToEnd(List<DcaAppointmentSlot> slots,
                                    DcaDoctorGender selectedGender) {
        processReceivedSlots(slots, selectedGender,
            this::filterAndShowSlotsAddedToEnd,
            this::onAddSlotsToEndEmpty
        );
    }

    public void handleAddSlotsToStart(List<DcaAppointmentSlot> slots,
                                      DcaDoctorGender selectedGender) {
        processReceivedSlots(slots, selectedGender,
            this::filterAndShowSlotsAddedToStart,
            this::onAddSlotsToStartEmpty);
    }

    /**
     * Static accessors let the anonymous layout listener in showAvailableSlots read and clear the
     * flag on the view it was created for.
     */
    private static boolean isScrollToPreferredSlot(DcaBookStepOneView view) {
        return view.scrollToPreferredSlot;
    }

    private static AppointmentSlotsSectionView getSlotsSectionViewOf(DcaBookStepOneView view) {
        return view.slotsSectionView;
    }

    private static void runTimezoneSelected(DcaBookStepOneView view, final String newValue) {
        view.timezoneSelected(newValue);
    }

    private static void runTimezoneChanged(DcaBookStepOneView view) {
        view.timezoneChanged();
    }

    private static void disableScrollToPreferredSlot(DcaBookStepOneView view) {
        view.scrollToPreferredSlot = false;
    }

    private static void runScrollToPreferredSlot(DcaBookStepOneView view) {
        view.scrollToPreferredSlot();
    }

    private static void runCountrySelectedUSA(DcaBookStepOneView view) {
        view.setCountrySelectedUSA();
    }

    private static void runCountrySelectedUK(DcaBookStepOneView view) {
        view.setCountrySelectedUK();
    }

    private static void runCountrySelectedInternational(DcaBookStepOneView view) {
        view.setCountrySelectedInternational();
    }

    /**
     * After scrolling, reports the rescheduling slot that the adapter finds, so the listener
     * learns the list is ready.
     */
    private void onScrollToPreferredSlot(DcaAppointmentSlot result)
            throws Exception {
        slotsSectionView.scrollToSlotWithDate(result.getStartDateWithoutTimezone());
        if (listener != null) {
            listener.onSlotsLoaded(slotsRecyclerViewAdapter.findReschedulingSlot());
        }
    }

    /**
     * Only phone appointments are checked, so video always passes. The picker's code and number
     * are copied into bookAppointment only when both are non-empty, and validity comes from
     * validateMandatoryPhonePicker with the phone header as field name.
     */
    private boolean validateFields() {
        boolean isValid = true;
        DcaBookAppointment bookAppointment = DcaBookStepOneView.this.bookAppointment;
        if (bookAppointment != null && bookAppointment.isPhone()) {
            String phoneValue = phonePicker.getSelectedPhoneValue();
            String code = phonePicker.getSelectedCountryCode();
            if (ServerUtils
                    .getInstance()
                    .paramNotNullAndNotEmpty(code)
                    && ServerUtils
                    .getInstance()
                    .paramNotNullAndNotEmpty(phoneValue)) {
                this.bookAppointment.setMobilePhonePrefixId(code);
                this.bookAppointment.setMobilePhoneNumber(phoneValue);
            }
            isValid = ValidatorUtils
                    .validateMandatoryPhonePicker(phonePicker,
                            context.getResources()
                                    .getString(R.string.book_appt_phone_header));
        }
        return isValid;
    }

    /**
     * The GP toggle wins if both are checked; null means neither is.
     */
    public ClinicianType getSelectedClinicianType() {
        if (clinicianGpBtn.isChecked()) {
            return ClinicianType.DOCTOR;
        } else if (clinicianAnpBtn.isChecked()) {
            return ClinicianType.ACP;
        }
        return null;
    }

    /**
     * Each error is judged by its first code: the two codes compared here show a toast whose
     * action scrolls scrollView to the bottom, and continue is disabled. Other errors are matched
     * by field name: the phone header marks the phone picker and scrolls to it, the name error
     * shows a short toast, and other names are ignored. The context must be an Activity.
     */
    public void handleValidationErrors(DcaResponseResult error,
                                       DcaScrollView scrollView) {
        ArrayList<DcaValidationError> errors = error.getErrors();
        if (errors != null) {
            for (DcaValidationError validationError : errors) {
                if (validationError.getErrorsCodes().get(0) == 2007
                        || validationError.getErrorsCodes().get(0) == 2004) {
                    ToastManager.showErrorDcaToast(context, UIUtils.getTopViewGroup((Activity) context),
                            validationError.getErrorMessage(), true, () -> runScrollViewToBottom(scrollView));
                    continueBtn.setEnabled(false);
                } else {
                    if (validationError.getFieldName()
                            .equalsIgnoreCase(context.getResources()
                                    .getString(R.string.book_appt_phone_header))) {
                        phonePicker.setError(validationError.getErrorMessage());
                        scrollToFieldWithErrorState();
                    } else if (validationError.getFieldName()
                            .equalsIgnoreCase("error")) {
                        Toast.makeText(context, validationError.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    // Static entry points for the listener and consumer classes of this package and of
    // activities (StepOneClickListener, StepOneRunAction, BookDispatchClickListener,
    // CheckedChangeDispatcher, ResultConsumer, BookStepOneCallback); each forwards to the handler
    // above. Click ids follow the order the buttons are set up in.

    public static void handleClick0(DcaBookStepOneView view, View targetView) {
        view.onClinicianAnpTapped(targetView);
    }

    public static void handleClick1(DcaBookStepOneView view, View targetView) {
        view.onClinicianGpTapped(targetView);
    }

    public static void handleClick2(DcaBookStepOneView view, View targetView) {
        runAnyDoctorTapped(view, targetView);
    }

    public static void handleClick3(DcaBookStepOneView view, View targetView) {
        runMaleDoctorTapped(view, targetView);
    }

    public static void handleClick4(DcaBookStepOneView view, View targetView) {
        view.onFemaleDoctorTapped(targetView);
    }

    public static void handleClick5(DcaBookStepOneView view, View targetView) {
        runSelectDoctorTapped(view, targetView);
    }

    public static void handleClick6(DcaBookStepOneView view, View targetView) {
        view.onAcpInfoTapped(targetView);
    }

    public static void handleClick7(DcaBookStepOneView view, View targetView) {
        view.onContinueTapped(targetView);
    }

    public static void handleClick8(DcaBookStepOneView view, View targetView) {
        runPolicyTapped(view, targetView);
    }

    /**
     * Completion of a slots filter: shows the list.
     */
    public static void runAction(DcaBookStepOneView view) {
        view.showAvailableSlots();
    }

    public static void onUserClick(DcaBookStepOneView view, DcaUser user, View targetView) {
        view.onPhoneDataClick(user, targetView);
    }

    public static void onStepOneToggled(DcaBookStepOneView view, CompoundButton compoundButton, boolean isChecked) {
        view.onDoNotShareNotesChanged(compoundButton, isChecked);
    }

    /**
     * A failed preferred-slot lookup only means there is nothing to scroll to.
     */
    public static void onLoadError(Throwable throwable) {
    }

    /**
     * The following six entry points mirror the callbacks that handleSlotsResult,
     * handleAddSlotsToStart and handleAddSlotsToEnd pass to processReceivedSlots, as pairs of a
     * list handler and an empty handler.
     */
    public static void onSlotsLoaded(DcaBookStepOneView view, List<DcaAppointmentSlot> slots) {
        view.filterAndShowSlotsNew(slots);
    }

    public static void onSlotsGenderLoaded(DcaBookStepOneView view, DcaDoctorGender gender) {
        view.showNoSlotsAvailable(gender);
    }

    public static void onSlotsPrepended(DcaBookStepOneView view, List<DcaAppointmentSlot> slots) {
        view.filterAndShowSlotsAddedToStart(slots);
    }

    public static void onPrependGenderLoaded(DcaBookStepOneView view, DcaDoctorGender gender) {
        view.onAddSlotsToStartEmpty(gender);
    }

    public static void onSlotsAppended(DcaBookStepOneView view, List<DcaAppointmentSlot> slots) {
        view.filterAndShowSlotsAddedToEnd(slots);
    }

    public static void onAppendGenderLoaded(DcaBookStepOneView view, DcaDoctorGender gender) {
        view.onAddSlotsToEndEmpty(gender);
    }
}
