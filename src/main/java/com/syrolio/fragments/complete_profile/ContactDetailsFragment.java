/*
 * Collects a user's contact details (title, gender, birth date, mobile phone, one-time access
 * code, address, postcode, city and country) during profile completion and submits them.
 * onCreateView configures every field view, then loads the current user and fills the pickers from
 * the titles, genders and countries data. Each field change runs validateFields to enable or
 * disable the continue button and to tell the host activity through ContactDetailsListener. On
 * submit, an unverified phone is first saved with the entered access code via updatePhone, and
 * only then are the contact details sent. Already known phone numbers and birth dates are
 * preselected and their fields hidden.
 */
package com.syrolio.fragments.complete_profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.base.BaseFragment;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.listeners.ContinueButtonContract;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.GendersManagerContract;
import com.syrolio.managers.ModelManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.ProfileCompletionManagerContract;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.managers.TitlesManagerContract;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.usecase.CompleteContactDetailsUseCase;
import com.syrolio.util.DateUtils;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.views.DcaScrollView;
import com.syrolio.webservice.entities.DcaContactDetails;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaGender;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaTitle;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.retrofit.CompletableWrapper;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ContactDetailsFragment extends BaseFragment implements DcaGreyPicker.DCaGreyPickerListener,
        DcaGreyPhonePicker.DcaGreyPhonePickerListener, DcaGreyEditText.DcaEditTextListener,
        DcaGreyDatePicker.DcaGreyDatePickerListener, ContinueButtonContract {

    /**
     * Kept for logging; nothing shown here reads it.
     */
    private static final String TAG = ContactDetailsFragment.class.getSimpleName();

    /**
     * Root view inflated in onCreateView; every setup method looks up its child views through it,
     * so they must run after inflation.
     */
    private View view;

    /**
     * The host activity, cast in onAttach; used to report field validity, screen opening and
     * successful completion.
     */
    private ContactDetailsListener contactDetailsListener;

    private DcaGreyPicker titlePicker;
    private DcaGreyPicker genderPicker;
    private DcaGreyPhonePicker phonePicker;
    private TextView phoneFooter;
    private DcaGreyEditText cityEditText;
    private DcaGreyPicker countryPicker;
    private DcaGreyEditText address1EditText;
    private DcaGreyDatePicker birthdayPicker;
    private DcaGreyEditText postcodeEditText;

    private DcaScrollView scrollView;
    private DcaBlueButton continueButton;

    private DcaGreyEditText otpEditText;
    private DcaBlueBorderedTransparentButton requestOtpButton;

    /**
     * Set only in setUserData when the loaded user already has a phone prefix and number; it lets
     * validateFields skip the access code check and completeContactDetails skip updatePhone.
     */
    private boolean isPhoneNumberVerified;
    /**
     * Last phone number and prefix an access code was requested for, or came back from the resend
     * screen; the phone listener compares the current entry against them to decide whether
     * requesting a new code makes sense.
     */
    private String previousPhoneNumber;
    private String previousCountryCode;

    @Inject UserManagerContract userManager;
    @Inject ProfileCompletionManagerContract profileCompletionManager;
    @Inject CompleteContactDetailsUseCase completeContactDetailsUseCase;
    @Inject SignUpManagerContract signUpManager;
    @Inject TitlesManagerContract titlesManager;
    @Inject GendersManagerContract gendersManager;
    @Inject CountriesManagerContract countriesManager;
    @Inject BrazeManager brazeManager;
    @Inject TextViewHelperFacade textViewHelper;



    @Override
    public void setupViewModel() {
        // no-op
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resizes the window when the keyboard opens, without forcing the keyboard visible as
        // onCreateView does.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Acts only on a successful result with request code 144 that carries data; any other
        // result leaves the phone fields untouched.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK && resultIntent != null) {
            String phoneCountryCode = resultIntent.getStringExtra("mobilePhoneCountryCode");
            String phoneNumber = resultIntent.getStringExtra("mobilePhoneNumber");

            // Records the returned number as the one a code was requested for, so the phone
            // listener keeps the request button off while the same number stays entered.
            saveCurrentFullPhoneNumber(phoneCountryCode, phoneNumber);

            // Maps the returned prefix to its position in the phone picker's list before
            // preselecting it together with the number.
            int selectedIndexforCountryCode = phonePicker.getSelectedIndexForCountryCode(phoneCountryCode);
            phonePicker.setPreselectedValue(selectedIndexforCountryCode, phoneNumber);
            enableOtpEditText();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The host activity must implement ContactDetailsListener; otherwise attaching fails at
        // once with a ClassCastException naming the missing interface, rather than later on first
        // use.
        try {
            this.contactDetailsListener = (ContactDetailsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + ContactDetailsListener.class.getSimpleName());
        }
    }

    @Override
    public void onContinueTapped() {
        // Same action as tapping the fragment's own continue button.
        completeContactDetails();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Resize the fragment when the keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Inflated with no parent, so it isn't attached here; the fragment framework adds the
        // returned view to the container.
        view = inflater.inflate(R.layout.fragment_contact_details, null);
        // The root view consumes every touch event that reaches it, returning true without acting
        // on it.
        view.setOnTouchListener((View view, MotionEvent event) -> true);
        // Views must be set up before fetchData, because the fetch callbacks write into the
        // pickers and edit texts.
        setupViews();
        fetchData();

        return view;
    }

    @Override
    public void onEditTextValueChanged(final DcaGreyEditText dcaGreyEditText, final String value) {
        // Only the address, postcode and city fields use this callback; the access code field has
        // its own listener set in setupOtpEditText.
        if(dcaGreyEditText == cityEditText || dcaGreyEditText == postcodeEditText
                || dcaGreyEditText == address1EditText) {
            setContinueButton();
        }
    }

    @Override
    public void onPickerClosed(DcaGreyPicker DcaGreyPicker) {
    }

    @Override
    public void onPickerOpened(final DcaGreyPicker picker) {
        // Keyboard is hidden for list pickers so it doesn't cover the list that just opened.
        if (picker == genderPicker || picker == titlePicker || picker == countryPicker) {
            hideKeyboard();
        }

        // Opening one list picker closes the other two, so at most one of title, gender and
        // country lists is open at a time.
        if(picker == genderPicker) {
            titlePicker.closePicker();
            countryPicker.closePicker();
        }

        if(picker == titlePicker) {
            genderPicker.closePicker();
            countryPicker.closePicker();
        }

        if(picker == countryPicker) {
            titlePicker.closePicker();
            genderPicker.closePicker();
        }

        // The scroll runs after the pickers have been closed above, so the opened picker's top
        // position is read afterwards.
        scrollToPicker(picker);
    }

    @Override
    public void onValueChanged(final DcaGreyPicker picker, final String value) {
        if (picker == genderPicker || picker == titlePicker || picker == countryPicker) {
            setContinueButton();
        }
    }

    @Override
    public void onValueChanged(final DcaGreyDatePicker picker, final long value) {
        // Only the birthday picker reports dates here, but the check keeps other date pickers from
        // triggering validation.
        if(picker == birthdayPicker) {
            setContinueButton();
        }
    }

    @Override
    public void onPickerOpened(final DcaGreyPhonePicker picker) {
        hideKeyboard();
    }

    @Override
    public void onStartEditing(final DcaGreyPhonePicker picker) {
        if(picker == phonePicker) {
            setContinueButton();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Notifies the titles, countries and user managers on every stop, not only when the
        // fragment is destroyed.
        titlesManager.onActivityDestroy();
        countriesManager.onActivityDestroy();
        userManager.onActivityDestroy();
    }

    /**
     * Lets the user type the received code and turns the request button off; the phone listener
     * turns it back on once a different, complete number is entered.
     */
    private void enableOtpEditText() {
        otpEditText.setEnabled(true);
        requestOtpButton.setEnabled(false);
    }

    /**
     * Builds the payload from the current field values; title, gender and country aren't part of
     * it and are passed separately to the use case in updateContactDetails.
     */
    private DcaContactDetails getContactDetails() {
        DcaContactDetails dcaContactDetails = new DcaContactDetails();

        dcaContactDetails.setMobilePhone(phonePicker.getSelectedPhoneValue());
        dcaContactDetails.setMobilePhonePrefixId(phonePicker.getSelectedCountryCode());
        // The picker's date is converted to the string format expected by the web service via
        // DateUtils.
        dcaContactDetails.setDateOfBirth(DateUtils.getFormattedDateString(birthdayPicker.getSelectedDate()));
        dcaContactDetails.setCity(cityEditText.getSelectedValue());
        dcaContactDetails.setAddressLine1(address1EditText.getSelectedValue());
        dcaContactDetails.setPostCode(postcodeEditText.getSelectedValue());

        return dcaContactDetails;
    }

    /**
     * Loads the user first, because the titles, genders and countries fetches need the user to
     * preselect the saved values once each list arrives.
     */
    private void fetchData() {
        loaderManager.showLoader(getActivity());

        userManager.getUser(new RequestListener<DcaUser>() {
            @Override
            public void onResponse(final DcaUser user) {
                loaderManager.hideLoader();

                // A null user hides the loader but starts none of the list fetches and shows no
                // error, leaving the pickers empty.
                if(user != null) {
                    setUserData(user);
                    fetchTitlesData(user);
                    fetchGenderData(user);
                    fetchCountriesData(user);
                }
            }

            @Override
            public void onError(final String errorMessage) {
                loaderManager.hideLoader();
                showGeneralServerError();
            }
        });
    }

    /**
     * Entry point for both the continue button and onContinueTapped; it shows the loader, then
     * chooses the path by whether the phone was already verified when the user loaded.
     */
    public void completeContactDetails() {
        showLoader();

        if (isPhoneNumberVerified) {
            updateContactDetails();
        } else {
            verifyPhoneNumberAndUpdateContactDetails();
        }
    }

    /**
     * Fetches the gender list as an Rx stream; the subscription is added to disposables so it can
     * be disposed with the fragment.
     */
    private void fetchGenderData(final DcaUser user) {
        loaderManager.showLoader(getActivity());

        disposables.add(gendersManager.getGenderList()
                .subscribeWith(new ResultWrapper<ArrayList<DcaGender>>(this) {
                    @Override
                    public void onResult(final ArrayList<DcaGender> genders) {
                        if (genders != null) {
                            genderPicker.setPickerValues(ModelManager.getGenderNames(genders));

                            // The saved gender is applied only after the picker has its values,
                            // since setValue selects among them.
                            if (Guard.notNullOrEmpty(user.getGenderName())) {
                                genderPicker.setValue(user.getGenderName());
                            }
                        }
                    }
                }));
    }

    /**
     * Countries feed two views: the country picker gets the names and the phone picker gets the
     * prefixes, all built from the same fetched list.
     */
    private void fetchCountriesData(final DcaUser user) {
        loaderManager.showLoader(context);

        disposables.add(countriesManager.fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                    @Override
                    public void onResult(final List<DcaCountry> countries) {
                        if (countries != null) {
                            // The list is copied into an ArrayList because the ModelManager
                            // helpers and setupPhonePickerValues take an ArrayList.
                            ArrayList<DcaCountry> countriesArrayList = new ArrayList<>(countries);
                            countryPicker.setPickerValues(ModelManager
                                    .getCountryNames(countriesArrayList));

                            if (Guard.notNullOrEmpty(user.getCountryName())) {
                                countryPicker.setValue(user.getCountryName());
                            }

                            setupPhonePickerValues(countriesArrayList);
                        }
                    }
                }));
    }

    /**
     * Uses a callback listener instead of an Rx stream; the picker values are read back from
     * titlesManager.getTitlesNames rather than from the titles passed to the callback.
     */
    private void fetchTitlesData(final DcaUser user) {
        loaderManager.showLoader(getActivity());

        titlesManager.getTitles(new RequestListener<ArrayList<DcaTitle>>() {
            @Override
            public void onResponse(final ArrayList<DcaTitle> titles) {
                loaderManager.hideLoader();

                if (titles != null) {
                    titlePicker.setPickerValues(titlesManager.getTitlesNames());

                    if (Guard.notNullOrEmpty(user.getTitleName())) {
                        titlePicker.setValue(user.getTitleName());
                    }
                }
            }

            @Override
            public void onError(final String errorMessage) {
                loaderManager.hideLoader();
                showGeneralServerError();
            }
        });
    }

    /**
     * Parameters are in prefix-then-number order; both callers pass the country code first.
     */
    private void saveCurrentFullPhoneNumber(final String previousCountryCode, final String previousPhoneNumber) {
        this.previousPhoneNumber = previousPhoneNumber;
        this.previousCountryCode = previousCountryCode;
    }

    private void scrollToPicker(final DcaGreyPicker picker) {
        // Posted to a Handler so the scroll runs after the current work finishes, once the
        // picker's open state has been applied.
        new Handler().post(() -> scrollView.scrollTo(0, picker.getTop()));
    }

    private void setClickHereClickableFooter() {
        // The tag string marks which part of the footer text becomes the clickable link; clicking
        // it calls onClickHereFooterClicked.
        CharSequence text = getText(R.string.one_time_access_code_footer_message);
        final String tag = getString(R.string.one_time_access_code_clickable_tag);

        final TextView textView = otpEditText.findViewById(R.id.footer_text_view);
        textViewHelper.setLinkTextAndSpanOnTextView(textView, text, tag, () -> onClickHereFooterClicked());
    }

    /**
     * Opens the resend screen with the currently entered prefix and number; its result comes back
     * through onActivityResult.
     */
    public void onClickHereFooterClicked() {
        NavigationManager.openResendOtpActivity(ContactDetailsFragment.this, phonePicker.getSelectedCountryCode(),
                phonePicker.getSelectedPhoneValue());
    }

    /**
     * Called after every relevant field change; it both reports validity to the host activity,
     * when attached, and updates the fragment's own continue button, so the two stay in step.
     */
    private void setContinueButton() {
        if (validateFields()) {
            if (contactDetailsListener != null) {
                contactDetailsListener.onContactDetailsFieldsValid();
            }

            continueButton.enable();
        } else {
            if (contactDetailsListener != null) {
                contactDetailsListener.onContactDetailsFieldsNotValid();
            }

            continueButton.disable();
        }
    }

    /**
     * Only non-empty saved values are preselected, so empty server values leave the field hints
     * showing.
     */
    private void setUserData(final DcaUser user) {
        if (Guard.notNullOrEmpty(user.getCity())) {
            cityEditText.setPreselectedValue(user.getCity());
        }

        if (Guard.notNullOrEmpty(user.getAddressLine1())) {
            address1EditText.setPreselectedValue(user.getAddressLine1());
        }

        if (Guard.notNullOrEmpty(user.getPostcode())) {
            postcodeEditText.setPreselectedValue(user.getPostcode());
        }

        // A birth date that can't be parsed leaves the picker visible and empty; a parsed one is
        // preselected and the picker hidden, so validateFields still sees a date.
        if (user.getBirthDate() != null) {
            Date date = DateUtils.getUtcDateFromUtcDateStringWithoutTime(user.getBirthDate());

            if (date != null) {
                birthdayPicker.setPreselectedValue(date);
                birthdayPicker.setVisibility(View.GONE);
            }
        }

        // A user with both prefix and number counts as verified: the number is preselected and the
        // phone, its footer and the whole access code section are hidden, so
        // completeContactDetails goes straight to updateContactDetails.
        if (user.getMobilePhonePrefixId() != null && user.getMobilePhone() != null) {
            int selectedIndexForCountryCode = phonePicker.getSelectedIndexForCountryCode(user.getMobilePhonePrefixId());

            isPhoneNumberVerified = true;
            phonePicker.setPreselectedValue(selectedIndexForCountryCode, user.getMobilePhone());
            phonePicker.setVisibility(View.GONE);
            phoneFooter.setVisibility(View.GONE);
            requestOtpButton.setVisibility(View.GONE);
            otpEditText.setVisibility(View.GONE);
        }
    }

    private void setupAddress1EditText() {
        address1EditText = view.findViewById(R.id.address_1_edit_text);
        // Limits address line one to 100 characters; city allows 80 and postcode 20.
        address1EditText.setMaxLength(100);
        address1EditText.setHeaderText(getResources().getString(R.string
                .activity_complete_profile_address_line_1_header));
        address1EditText.setFooterText(null);
        int inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        address1EditText.setInputType(inputType);
        address1EditText.setEditTextHint(getResources().getString(R.string
                .activity_complete_profile_address_line_1_hint));
        address1EditText.setListener(this);
    }

    private void setupBirthDatePicker() {
        birthdayPicker = view.findViewById(R.id.birthday_picker);
        birthdayPicker.setHeaderText(getResources().getString(R.string.activity_complete_birthdate_header));
        birthdayPicker.setFooterText(null);
        birthdayPicker.setEditTextHint(getResources().getString(R.string.activity_complete_birthdate_hint));
        // The latest selectable date keeps the user at least eighteen; the picker opens on 1
        // January 1990 when nothing is selected.
        birthdayPicker.setOverEighteenMaxDate();
        birthdayPicker.setDefaultDate(1, 1, 1990);
        birthdayPicker.setListener(this);
    }

    private void setupCityEditText() {
        cityEditText = view.findViewById(R.id.city_edit_text);
        cityEditText.setMaxLength(80);
        cityEditText.setHeaderText(getResources().getString(R.string.activity_complete_profile_city_header));
        cityEditText.setFooterText(null);
        int inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        cityEditText.setInputType(inputType);
        cityEditText.setEditTextHint(getResources().getString(R.string
                .activity_complete_profile_city_hint));
        cityEditText.setListener(this);
    }

    private void setupContinueButton() {
        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener((View v) -> completeContactDetails());
        // Runs validation immediately, so the button starts disabled on an empty form; this must
        // come after the other field setups because validateFields reads all of those views.
        setContinueButton();
    }

    private void setupCountryPicker() {
        countryPicker = view.findViewById(R.id.country_picker);
        countryPicker.setHeaderText(getResources().getString(R.string.activity_complete_profile_country_header));
        // The country picker hides its footer, while the other pickers only clear its text.
        countryPicker.hideFooter();
        countryPicker.setEditTextHint(getResources().getString(R.string
                .activity_complete_profile_country_hint));
        countryPicker.setListener(this);
    }

    private void setupGenderPicker() {
        genderPicker = view.findViewById(R.id.gender_picker);
        genderPicker.setFooterText(null);
        genderPicker.setHeaderText(getResources().getString(R.string.activity_complete_profile_gender_header));
        genderPicker.setEditTextHint(getResources().getString(R.string.activity_complete_profile_gender_hint));
        genderPicker.setListener(this);
    }

    private void setupOneTimeAccessCodeSection() {
        setupRequestOtpButton();
        setupOtpEditText();
    }

    private void setupOtpEditText() {
        otpEditText = view.findViewById(R.id.otp_edit_text);
        otpEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_otp_edit_text));
        otpEditText.setDcaEditTextFooterContentDescription(getString(R.string.create_voucher_screen_otp_try_again_link));
        // Marks the field filled as soon as any text is typed, then revalidates, since the code is
        // one of the required fields unless the phone is already verified.
        otpEditText.setListener((final DcaGreyEditText editText, final String text) -> {
            if (Guard.notNullOrEmpty(text)) {
                editText.initFilledState();
            }
            setContinueButton();
        });
        // The field starts in its unfilled state; it is enabled only by enableOtpEditText after a
        // code is requested.
        otpEditText.initUnfilledState();
    }

    private void setupPhonePickerValues(final ArrayList<DcaCountry> countries) {
        ArrayList<String> longNames = ModelManager.getPhonePrefixesLongFormat(countries);
        ArrayList<String> shortNames = ModelManager.getPhonePrefixesShortFormat(countries);
        ArrayList<String> codes = ModelManager.getPhoneCountryCodes(countries);

        // The long names, short names and codes come from the same country list, so index N in
        // each describes the same country.
        phonePicker.setPickerValues(longNames, shortNames, codes, 0);
    }

    private void setupPhoneSection() {
        phonePicker = view.findViewById(R.id.phone_picker);
        phoneFooter = view.findViewById(R.id.phone_footer_text_view);

        phonePicker.setMaxLength(50);

        phonePicker.setHeaderText(null);
        phonePicker.setFooterText(null);

        phonePicker.setHeaderText(getResources().getString(R.string
                .activity_complete_profile_mobile_phone_header));
        phonePicker.setPhoneCodeHint(getResources().getString(R.string
                .activity_complete_profile_mobile_phone_code_hint));
        phonePicker.setPhoneEditTextHint(getResources().getString(R.string
                .activity_complete_profile_mobile_phone_hint));
        phonePicker.setListener(this);
        // This listener is set after the fragment itself; it decides when the request-code button
        // is active from the entered phone and the last requested number.
        phonePicker.setListener(new DcaGreyPhonePicker.DcaGreyPhonePickerListener() {
            @Override
            public void onPickerClosed(DcaGreyPhonePicker dcaGreyPhonePicker) {
                // The button is enabled only for a complete number that differs from the last
                // requested one in number or prefix. Example: last request was prefix 44, number
                // 7000; reselecting 44 with 7000 leaves it off, choosing prefix 1 with 7000 turns
                // it on.
                final boolean isPhoneNumberCompleteEntered = dcaGreyPhonePicker.completePhoneEntered();
                final boolean isSameNumberEntered =
                        Guard.notNullOrEmpty(previousPhoneNumber)
                                && previousPhoneNumber.contentEquals(dcaGreyPhonePicker.getSelectedPhoneValue());
                final boolean isSameCountryCodeEntered =
                        Guard.notNullOrEmpty(previousCountryCode)
                                && previousCountryCode.contentEquals(dcaGreyPhonePicker.getSelectedCountryCode());

                requestOtpButton.setEnabled(isPhoneNumberCompleteEntered && (!isSameNumberEntered || !isSameCountryCodeEntered));
            }

            @Override
            public void onPickerOpened(DcaGreyPhonePicker dcaGreyPhonePicker) {
                hideKeyboard();
            }

            @Override
            public void onStartEditing(DcaGreyPhonePicker dcaGreyPhonePicker) {
                // While typing only the number is compared, not the prefix, and the continue
                // button is revalidated as well.
                final boolean isPhoneNumberCompleteEntered = dcaGreyPhonePicker.completePhoneEntered();
                final boolean isSameNumberEntered =
                        Guard.notNullOrEmpty(previousPhoneNumber)
                                && previousPhoneNumber.contentEquals(dcaGreyPhonePicker.getSelectedPhoneValue());

                requestOtpButton.setEnabled(isPhoneNumberCompleteEntered && !isSameNumberEntered);
                setContinueButton();
            }
        });
    }

    private void setupPostcodeEditText() {
        postcodeEditText = view.findViewById(R.id.postcode_edit_text);
        postcodeEditText.setMaxLength(20);
        postcodeEditText.setHeaderText(getResources().getString(R.string
                .profile_info_edit_postcode_header));
        postcodeEditText.setFooterText(null);
        int inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        postcodeEditText.setInputType(inputType);
        postcodeEditText.setEditTextHint(getResources().getString(R.string
                .profile_info_edit_postcode_hint));
        postcodeEditText.setListener(this);
    }

    private void setupRequestOtpButton() {
        // Starts disabled; the phone listener enables it once a complete, new number is entered.
        requestOtpButton = view.findViewById(R.id.request_otp_button);
        requestOtpButton.setupDescription(getString(R.string.create_account_voucher_screen_request_otp_button));

        requestOtpButton.setEnabled(false);
        // Opens the code field and its resend link before sending, so the user can type the code
        // while the request runs.
        requestOtpButton.setOnClickListener((final View v) -> {
            enableOtpEditText();
            setClickHereClickableFooter();
            sendOtpRequest();
        });
    }

    private void setupScrollView() {
        scrollView = view.findViewById(R.id.scroll_view);
        // Keeps the keyboard hidden when the screen first opens, despite the visible-keyboard mode
        // set in onCreateView.
        scrollView.setKeyboardHiddenOnScreenOpen();
    }

    private void setupTitlePicker() {
        titlePicker = view.findViewById(R.id.title_picker);
        titlePicker.setFooterText(null);
        titlePicker.setHeaderText(getResources().getString(R.string.activity_complete_profile_title_header));
        titlePicker.setEditTextHint(getResources().getString(R.string.activity_complete_profile_title_hint));
        titlePicker.setListener(this);
    }

    /**
     * Tells the host activity the screen opened before any field is configured; continue button
     * setup stays after all fields, since it validates them.
     */
    private void setupViews() {

        if (contactDetailsListener != null) {
            contactDetailsListener.onContactDetailsOpened();
        }

        setupTitlePicker();
        setupGenderPicker();
        setupBirthDatePicker();
        setupPhoneSection();
        setupOneTimeAccessCodeSection();
        setupCountryPicker();
        setupAddress1EditText();
        setupPostcodeEditText();
        setupCityEditText();
        setupContinueButton();
        setupScrollView();
    }

    private void updateContactDetails() {
        // Values are read before the loader is shown, at the moment the request starts.
        DcaContactDetails dcaContactDetails = getContactDetails();

        showLoader();

        // Title, gender and country go to the use case as their selected display values together
        // with the contact details payload.
        disposables.add(completeContactDetailsUseCase
                .execute(new CompleteContactDetailsUseCase.Parameters(genderPicker.getSelectedValue(),
                        titlePicker.getSelectedValue(), countryPicker.getSelectedValue(), dcaContactDetails))
                .subscribeWith(new CompletableWrapper(this) {
                    @Override
                    public void onCompleteDo() {
                        ContactDetailsFragment.this.dismissLoader();
                        // The completion callback and the Braze country, phone and city attributes
                        // run only while a host listener is set; the loader is dismissed either
                        // way.
                        if (contactDetailsListener != null) {

                            contactDetailsListener.onContactDetailsCompleted();

                            brazeManager.setCountry(countryPicker.getSelectedValue());
                            brazeManager.setPhoneNumber(phonePicker.getFullPhoneNumber());
                            brazeManager.setHomeCity(cityEditText.getSelectedValue());
                        }
                    }
                }));
    }

    /**
     * Every field must be filled; the access code counts as set when the phone was already
     * verified. Example: all fields filled but no code and an unverified phone gives false, so
     * continue stays disabled.
     */
    private boolean validateFields() {
        boolean isTitleSelected = Guard.notNullOrEmpty(titlePicker.getSelectedValue());
        boolean isGenderSelected = Guard.notNullOrEmpty(genderPicker.getSelectedValue());
        boolean isBirthdayDateSet = Guard.notNullOrEmpty(birthdayPicker.getSelectedDate());

        boolean isPhoneNumberSet = phonePicker.completePhoneEntered();

        boolean isOneTimeAccessCodeSet = isPhoneNumberVerified
                || Guard.notNullOrEmpty(otpEditText.getSelectedValue());

        boolean isAddressLine1Set = Guard.notNullOrEmpty(address1EditText.getSelectedValue());
        boolean isCitySet = Guard.notNullOrEmpty(cityEditText.getSelectedValue());
        boolean isPostcodeSet = Guard.notNullOrEmpty(postcodeEditText.getSelectedValue());
        boolean isCountrySet = Guard.notNullOrEmpty(countryPicker.getSelectedValue());

        return isTitleSelected && isGenderSelected && isBirthdayDateSet && isPhoneNumberSet
                && isOneTimeAccessCodeSet && isAddressLine1Set && isCitySet && isPostcodeSet && isCountrySet;
    }

    /**
     * The phone, prefix and typed code are saved first; updateContactDetails runs only when that
     * call completes, so details aren't sent for an unsaved phone.
     */
    private void verifyPhoneNumberAndUpdateContactDetails() {
        disposables.add(userManager.updatePhone(phonePicker.getSelectedPhoneValue(), phonePicker.getSelectedCountryCode(),
                otpEditText.getSelectedValue())
                .subscribeWith(new CompletableWrapper(this) {
                    @Override
                    public void onCompleteDo() {
                        updateContactDetails();
                    }
                }));
    }

    /**
     * Stores the number being requested before the call, so the phone listener then treats it as
     * already requested and keeps the button off until it changes.
     */
    public void sendOtpRequest() {
        String prefixId = phonePicker.getSelectedCountryCode();
        String phone = phonePicker.getSelectedPhoneValue();

        saveCurrentFullPhoneNumber(prefixId, phone);

        DcaRequestOtp dcaRequestOtp = new DcaRequestOtp(prefixId, phone);

        showLoader();
        signUpManager.getOneTimeAccessCode(dcaRequestOtp, new RequestListener<DcaResponseResult>() {
            @Override
            public void onResponse(final DcaResponseResult responseResult) {
                dismissLoader();

                // A null or unsuccessful result is shown as the same general server error as a
                // failed request.
                if (responseResult == null || !responseResult.isSuccess()) {
                    showGeneralServerError();
                }
            }

            @Override
            public void onError(final String errorMessage) {
                dismissLoader();
                showGeneralServerError();
            }
        });
    }

    /**
     * Must be implemented by the hosting activity, as enforced in onAttach; it receives screen
     * opening, validity changes after every field edit, and successful submission.
     */
    public interface ContactDetailsListener {
        void onContactDetailsCompleted();

        void onContactDetailsOpened();

        void onContactDetailsFieldsValid();

        void onContactDetailsFieldsNotValid();
    }
}
