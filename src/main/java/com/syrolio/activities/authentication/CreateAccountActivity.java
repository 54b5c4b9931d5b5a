/*
 * Runs the account-creation step of sign-up: it collects email, password, mobile number, a
 * one-time access code and two agreement toggles, then submits them through CreateAccountViewModel
 * and logs in with the same credentials on success. Extras are checked first, onCreate builds the
 * view model and its observers, and setupActivity then wires the views, loads terms text and
 * notifies the view model. onStart loads the country list into the phone picker each time the
 * screen starts. The complete button stays disabled until the view model reports
 * contact-permission consent and both toggles are checked. The last phone number a code was
 * requested for is kept so the picker listener can decide whether requesting again is allowed.
 */
package com.syrolio.activities.authentication;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.R;
import com.syrolio.amplitude.SignUpServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.dialogs.ExitDialog;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.TextViewHelper;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.BrandManagerContract;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.ModelManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.models.AccountDetailsUiBinding;
import com.syrolio.util.EventObserver;
import com.syrolio.util.UIUtils;
import com.syrolio.util.ValidatorUtils;
import com.syrolio.viewmodels.CreateAccountViewModel;
import com.syrolio.webservice.entities.ActivationCodeType;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaSignUpTermsAndConditions;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.WindowFeature;

/**
 * AndroidAnnotations generates the subclass that reads the extras, calls initActivity, sets the
 * layout and then calls setupActivity, which is why the extra fields below are not private.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_create_account)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class CreateAccountActivity extends BaseActivity {

    /**
     * Used only in setupViewModel, which calls create on it directly to build the
     * CreateAccountViewModel.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject TextViewHelperFacade textViewHelper;
    @Inject AmplitudeManager amplitudeManager;
    @Inject LoginManagerContract loginManager;
    @Inject BrandManagerContract brandManager;
    @Inject SignUpManagerContract signUpManager;
    @Inject CountriesManagerContract countriesManager;
    @Inject SignUpServiceEventBuilder signUpServiceEventBuilder;
    @Inject IterateManager iterateManager;
    @Inject BrazeManager brazeManager;

    private static final String TAG = "CreateAccountActivity";
    /**
     * Rebuilt on every showExitOverlay call; the exit handlers check that it exists and is showing
     * before logging events or dismissing it.
     */
    private ExitDialog exitDialog;

    private DcaGreyEditText emailEditText;
    private DcaGreyEditText passwordEditText;
    private DcaGreyEditText confirmPasswordEditText;
    private DcaGreyEditText otpEditText;

    private DcaGreyPhonePicker phonePicker;

    private ToggleButton acceptTermsFirstButton;
    private ToggleButton acceptTermsSecondButton;

    private CreateAccountViewModel viewModel;

    private DcaBottomButton signUpCompleteButton;
    private DcaBlueBorderedTransparentButton requestOtpButton;

    /**
     * Stays null until the first one-time code request, so before that the phone picker listener
     * never finds a match and leaves the request button enabled.
     */
    private String previousPhoneNumber;
    private String previousCountryCode;

    /**
     * Set to true only by the view model's consent event and never reset here, so once consent
     * arrives only the two toggles gate the complete button.
     */
    private boolean areContactPermissionsEnabled;

    /**
     * Filled from the launching intent; dateOfBirth, activationCode and activationCodeType are
     * passed unchanged into AccountDetailsUiBinding, and email prefills the email field unless the
     * activation type is LEAD.
     */
    @Extra("dateOfBirth") String dateOfBirth;
    @Extra("activationCode") String activationCode;
    @Extra("activationCodeVerification") ActivationCodeType activationCodeType;
    @Extra("email") String email;

    /**
     * A null or empty activation code, or a missing type, shows the general server error and calls
     * finish, because signUp needs both values to build the account details.
     */
    @AfterExtras
    public void initActivity() {

        if (Guard.isNullOrEmpty(activationCode) || activationCodeType == null) {

            showGeneralServerError();
            finish();
        }
    }

    /**
     * Back never leaves the screen directly; it opens the same exit confirmation as the title
     * close button, but without sending the clicked-exit event.
     */
    @Override
    public void onBackPressed() {

        showExitOverlay();
    }

    @Override
    public boolean shouldDisableLogout() {

        return true;
    }

    @Override
    public void subscribeToSignalREvents() {
    }

    /**
     * The view model must exist before the generated code calls setupActivity, which calls
     * viewModel.onCreate, so it is built here right after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupViewModel();
    }

    /**
     * Each observer is wrapped in EventObserver, so success, consent, loading and error events
     * from the view model reach the private handlers in this class.
     */
    private void setupViewModel() {

        viewModel = viewModelFactory.create(CreateAccountViewModel.class);
        viewModel.getSuccessfulSignUp().observe(this, new EventObserver<>(this::onSignUpSucceeded));
        viewModel.getContactPermissionsConsent().observe(this, new EventObserver<>(this::onContactPermissionsConsented));
        viewModel.getLoadingEvent().observe(this, new EventObserver<>(this::onLoadingChanged));
        viewModel.getErrorEvent().observe(this, new EventObserver<>(this::onSignUpError));
    }

    /**
     * All three conditions are required: for example, both toggles checked but no consent event
     * yet still leaves the button disabled.
     */
    private void enableContinueBtn() {
        signUpCompleteButton.setEnabled(areContactPermissionsEnabled && acceptTermsFirstButton.isChecked() && acceptTermsSecondButton.isChecked());
    }

    /**
     * The order matters: the field is enabled and the request button disabled before
     * sendOtpRequest saves the number, so the picker listener later compares new input against
     * this request.
     */
    private void onRequestOtpButtonClicked(View view) {
        sendRequestedOneTimeAccessCodeEvent();
        enableOtpEditText();
        setClickHereClickableFooter();
        sendOtpRequest();
    }

    /**
     * Disabling the request button here prevents repeat requests until the phone picker listener
     * enables it again.
     */
    private void enableOtpEditText() {
        otpEditText.setEnabled(true);
        requestOtpButton.setEnabled(false);
    }

    /**
     * The footer lives inside the OTP field's layout; the clickable tag text becomes a link that
     * opens the resend screen through onClickHereFooterClicked.
     */
    private void setClickHereClickableFooter() {
        CharSequence footerMessage = getText(R.string.one_time_access_code_footer_message);
        String clickHereMessage = getString(R.string.one_time_access_code_clickable_tag);
        TextView footerTextView = otpEditText.findViewById(R.id.footer_text_view);

        textViewHelper.setLinkTextAndSpanOnTextView(
                footerTextView, footerMessage, clickHereMessage, this::onClickHereFooterClicked
        );
    }

    /**
     * Only non-empty text switches the field to its filled state and reapplies the clickable
     * footer; empty or null text leaves the field as it is.
     */
    private void onOtpTextChanged(DcaGreyEditText editText, String text) {

        if (Guard.notNullOrEmpty(text)) {

            editText.initFilledState();
            setClickHereClickableFooter();
        }
    }

    /**
     * The field starts unfilled and is enabled only after a code is requested.
     */
    private void setupOtpEditText() {
        otpEditText = findViewById(R.id.otp_edit_text);
        otpEditText.setDcaEditTextContentDescription(getString(R.string.create_account_screen_otp_edit_text));
        otpEditText.setDcaEditTextFooterContentDescription(getString(R.string.create_account_screen_otp_try_again_link));
        otpEditText.setListener(this::onOtpTextChanged);

        otpEditText.initUnfilledState();
    }

    /**
     * Starts disabled; only the phone picker listener or a later state change turns it on.
     */
    private void setupRequestOtpButton() {
        requestOtpButton = findViewById(R.id.request_otp_button);
        requestOtpButton.setupDescription(getString(R.string.create_account_screen_request_otp_button));
        requestOtpButton.setEnabled(false);
        requestOtpButton.setOnClickListener(this::onRequestOtpButtonClicked);
    }

    /**
     * Called from onStart, so the country list is fetched again each time the screen starts; the
     * result is copied into an ArrayList because setupPhonePickerValues takes that type.
     */
    private void fetchCountriesData() {
        loaderManager.showLoader(this);
        disposables.add(countriesManager.fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                    @Override
                    public void onResult(List<DcaCountry> result) {
                        setupPhonePickerValues(new ArrayList<>(result));
                    }
                }));
    }

    /**
     * The three lists are built from the same country list, so index i in each refers to the same
     * country; the final 0 is passed through unchanged to the picker.
     */
    private void setupPhonePickerValues(ArrayList<DcaCountry> countries) {
        ArrayList<String> phonePrefixesLong = ModelManager.getPhonePrefixesLongFormat(countries);
        ArrayList<String> phonePrefixesShort = ModelManager.getPhonePrefixesShortFormat(countries);
        ArrayList<String> phoneCountryCodes = ModelManager.getPhoneCountryCodes(countries);

        phonePicker.setPickerValues(phonePrefixesLong, phonePrefixesShort, phoneCountryCodes, 0);
    }

    /**
     * Does nothing before the picker is bound; otherwise it passes the currently selected code and
     * number to the resend screen, which may differ from the number saved at the last request.
     */
    private void onClickHereFooterClicked() {

        if (phonePicker == null) {
            return;
        }

        NavigationManager.openResendOtpActivity(
                this, phonePicker.getSelectedCountryCode(), phonePicker.getSelectedPhoneValue());
    }

    private void onSecondAgreementToggled(View view) {

        enableContinueBtn();
    }


    /**
     * Sign-up starts only when every field passes validateFields; on failure the validators and
     * scroll calls have already marked the invalid fields.
     */
    private void onCompleteButtonClicked(View view) {

        if (validateFields()) {

            signUp();
        }
    }

    private void onFirstAgreementToggled(View view) {

        enableContinueBtn();
    }

    private void openPrivacyPolicy() {

        NavigationManager.openUrlLinkExternally(this, "https://health-provider.example/privacy-policy/");
    }

    /**
     * Static entry point that delegates to the activity's private handler, which opens the terms
     * URL only when it is non-empty.
     */
    public static void onTermsLinkClicked(CreateAccountActivity activity, DcaSignUpTermsAndConditions termsAndConditions) {
        activity.onTermsLinkClicked(termsAndConditions);
    }

    private void onTermsLinkClicked(DcaSignUpTermsAndConditions termsAndConditions) {

        openTermsAndConditionsLink(termsAndConditions.getTermsAndConditionsUrl());
    }

    /**
     * Views must be set up before getTermsAndConditions, whose callbacks look up the terms text
     * views, and viewModel.onCreate runs last so its events find the buttons already bound.
     */
    @AfterViews
    public void setupActivity() {

        UIUtils.setTransparentStatusBar(this);
        UIUtils.setStatusBarColour(this, R.color.colorStatusBarPrimary);
        setupViews();
        getTermsAndConditions();
        sendSignUpStartedB2CJourneyEvent();
        viewModel.onCreate(this);
    }

    private void setupViews() {

        setupTitle();
        setupEmailSection();
        setupPhonePicker();
        setupAgreementButtonsAndText();
        setupCompleteButton();
        setupOneTimeAccessCodeSection();
    }

    private void setupOneTimeAccessCodeSection() {
        setupRequestOtpButton();
        setupOtpEditText();
    }

    private void setupEmailSection() {

        emailEditText = findViewById(R.id.email_edit_text);
        emailEditText.setHeaderText(getResources().getString(R.string.create_account_email));
        emailEditText.setEditTextHint(getResources().getString(R.string.create_account_email_hint));
        emailEditText.setFooterTextFromResource(R.string.create_account_email_footer);
        emailEditText.showFooter();
        emailEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditText.setDcaEditTextContentDescription(getString(R.string.create_account_screen_email_edit_text));

        // For every type except LEAD, the email comes from the extra and cannot be edited; for
        // LEAD the user types it.
        if (activationCodeType != ActivationCodeType.LEAD) {
            emailEditText.setPreselectedValue(email);
            emailEditText.setDisabled();
        }

        passwordEditText = findViewById(R.id.password_edit_text);
        passwordEditText.setHeaderText(getResources().getString(R.string.create_account_password));
        passwordEditText.setEditTextHint(getResources().getString(R.string.create_account_password_hint));
        passwordEditText.setFooterTextFromResource(R.string.create_account_password_footer);
        passwordEditText.showFooter();
        passwordEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setIsPassword(true);
        passwordEditText.setDcaEditTextContentDescription(getString(R.string.create_account_screen_password_edit_text));

        confirmPasswordEditText = findViewById(R.id.confirm_password_edit_text);
        confirmPasswordEditText.setHeaderText(getResources().getString(R.string.create_account_confirm_password));
        confirmPasswordEditText.setEditTextHint(getResources().getString(R.string.create_account_confirm_password_hint));
        confirmPasswordEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordEditText.setIsPassword(true);
        confirmPasswordEditText.hideFooter();
        confirmPasswordEditText.setDcaEditTextContentDescription(getString(R.string.create_account_screen_confirm_password_edit_text));
    }

    private void setupPhonePicker() {

        phonePicker = findViewById(R.id.phone_picker);
        // A maximum length of 50 is applied to the number; the header is first cleared and then
        // replaced by the mobile phone header a few lines later.
        phonePicker.setMaxLength(50);
        phonePicker.setHeaderText(null);
        phonePicker.setFooterText(getResources().getString(R.string.activity_complete_profile_mobile_footer_text));
        phonePicker.setHeaderText(getResources().getString(R.string.create_account_mobile_phone_header));
        phonePicker.setPhoneCodeHint(getResources().getString(R.string.create_account_mobile_phone_code_hint));
        phonePicker.setPhoneEditTextHint(getResources().getString(R.string.create_account_mobile_phone_hint));
        phonePicker.setContentDescriptionForPhoneNumber(getString(R.string.create_account_screen_phone_picker_edit_text));
        // The OTP request button stays disabled while the entered number matches the one a code was last requested for
        phonePicker.setListener(new DcaGreyPhonePicker.DcaGreyPhonePickerListener() {
            @Override
            public void onPickerOpened(DcaGreyPhonePicker phonePicker) {

            }

            @Override
            public void onPickerClosed(DcaGreyPhonePicker phonePicker) {

                boolean completePhoneEntered = phonePicker.completePhoneEntered();
                // True only when a number was saved earlier and equals the current value, e.g.
                // saved "12345" and current "12345"; a null or empty saved value gives false.
                boolean phoneNumberChanged = Guard.notNullOrEmpty(previousPhoneNumber) && previousPhoneNumber.contentEquals(phonePicker.getSelectedPhoneValue());
                boolean countryCodeChanged = Guard.notNullOrEmpty(previousCountryCode) &&
                        previousCountryCode.contentEquals(phonePicker.getSelectedCountryCode());

                // The button is disabled only when the phone is complete and both number and
                // country code match the saved ones; e.g. saved "12345" with code "44", then
                // choosing code "1" enables it again.
                requestOtpButton.setEnabled(!completePhoneEntered || !phoneNumberChanged || !countryCodeChanged);
            }

            @Override
            public void onStartEditing(DcaGreyPhonePicker phonePicker) {
                // Unlike onPickerClosed, only the number is compared here, so while editing, an
                // unchanged complete number keeps the button disabled whatever the country code.
                boolean completePhoneEntered = phonePicker.completePhoneEntered();
                boolean phoneNumberChanged = Guard.notNullOrEmpty(previousPhoneNumber) && previousPhoneNumber.contentEquals(phonePicker.getSelectedPhoneValue());

                requestOtpButton.setEnabled(!completePhoneEntered || !phoneNumberChanged);
            }
        });
    }

    private void setupCompleteButton() {

        signUpCompleteButton = findViewById(R.id.signup_complete_button);
        signUpCompleteButton.setupDescription(getString(R.string.create_account_screen_signup_complete_button));
        // Starts disabled; enableContinueBtn is the only shown place that enables it.
        signUpCompleteButton.setEnabled(false);
        signUpCompleteButton.setupButtonText(getResources().getString(R.string.create_account_complete_sign_up));
        signUpCompleteButton.setOnClickListener(this::onCompleteButtonClicked);
    }

    private void setupAgreementButtonsAndText() {

        setupFirstAgreementButton();
        setupSecondAgreementButton();
    }

    private void setupFirstAgreementButton() {

        acceptTermsFirstButton = findViewById(R.id.accept_first_button);
        acceptTermsFirstButton.setOnClickListener(this::onFirstAgreementToggled);
    }

    private void setupSecondAgreementButton() {

        acceptTermsSecondButton = findViewById(R.id.accept_second_button);
        acceptTermsSecondButton.setOnClickListener(this::onSecondAgreementToggled);
    }

    private void setupTitle() {

        TextView text = findViewById(R.id.title_text_view);
        FontManager.setFontStyleByResId(text, R.string.font_thick_title);

        ImageButton titleCloseButton = findViewById(R.id.close_btn);
        titleCloseButton.setOnClickListener(this::onTitleCloseClicked);
    }

    /**
     * All five validators run before the combined result is returned, so every invalid field shows
     * its error at once; each scrollToErrorField call receives its own field's result.
     */
    private boolean validateFields() {

        boolean isEmailValid = ValidatorUtils.validateEmail(emailEditText);
        UIUtils.scrollToErrorField(isEmailValid, emailEditText, this);

        boolean isPhonePickerValid = ValidatorUtils.validateMandatoryPhonePicker(
                phonePicker, getResources().getString(R.string.create_account_mobile_phone_header));
        UIUtils.scrollToErrorField(isPhonePickerValid, phonePicker, this);

        boolean isPasswordValid = ValidatorUtils.validatePassword(getApplicationContext(), passwordEditText);
        UIUtils.scrollToErrorField(isPasswordValid, passwordEditText, this);

        boolean isConfirmPasswordValid = ValidatorUtils.validateConfirmPassword(confirmPasswordEditText, passwordEditText, null);
        UIUtils.scrollToErrorField(isConfirmPasswordValid, confirmPasswordEditText, this);

        boolean isOtpValid = ValidatorUtils.validateMandatoryEditText(otpEditText, getString(R.string.one_time_access_code_field_name));
        UIUtils.scrollToErrorField(isOtpValid, otpEditText, this);

        return isEmailValid && isPasswordValid && isConfirmPasswordValid && isPhonePickerValid && isOtpValid;
    }

    /**
     * Values are read from the views at click time, so the submitted phone number can differ from
     * the one the one-time code was requested for.
     */
    private void signUp() {

        AccountDetailsUiBinding accountDetails = new AccountDetailsUiBinding(activationCodeType, activationCode, dateOfBirth, emailEditText.getSelectedValue(),
                passwordEditText.getSelectedValue(), phonePicker.getSelectedPhoneValue(), phonePicker.getSelectedCountryCode(),
                otpEditText.getSelectedValue(), acceptTermsFirstButton.isChecked(), acceptTermsSecondButton.isChecked(), null);
        viewModel.onLeadOrOver18SignUpButtonClicked(activationCodeType, accountDetails);
    }

    /**
     * The brand and language come from signUpManager; the loader shown here is hidden in both
     * callbacks.
     */
    private void getTermsAndConditions() {

        String brandCode = signUpManager.getBrandId();
        String languageId = signUpManager.getLanguageId();

        loaderManager.showLoader(this);
        brandManager.getSignUpTermsAndConditions(brandCode, languageId, new RequestListener<DcaSignUpTermsAndConditions>() {
            @Override
            public void onError(String error) {

                loaderManager.hideLoader();
                showGeneralServerError();
            }

            @Override
            public void onResponse(DcaSignUpTermsAndConditions result) {

                loaderManager.hideLoader();

                // A null response hides the loader but leaves the terms views and information
                // section unset.
                if (result != null) {

                    handleTermsAndConditions(result);
                    setupYourInformationSection(result);
                }
            }
        });
    }

    private void handleTermsAndConditions(DcaSignUpTermsAndConditions termsAndConditions) {

        TextView termsTextView1 = findViewById(R.id.terms_text_one);
        TextView termsTextView2 = findViewById(R.id.terms_text_two);

        // Server text is used only when both strings are non-empty; otherwise both views fall back
        // to local strings, so server and local text are never mixed.
        if (Guard.notNullOrEmpty(termsAndConditions.getTermsAndConditions()) &&
                Guard.notNullOrEmpty(termsAndConditions.getUkJurisdiction())) {

            TextViewHelper.setTextViewHTML(this, termsTextView1, termsAndConditions.getTermsAndConditions());
            TextViewHelper.setTextViewHTML(this, termsTextView2, termsAndConditions.getUkJurisdiction());
        } else {

            termsTextView1.setText(getResources().getText(R.string.create_account_agreement_text_1));
            termsTextView2.setText(getResources().getText(R.string.create_account_agreement_text_2));
        }
    }

    /**
     * Two clickable spans are added to the same SpannableString, one for the terms phrase, which
     * opens the server URL, and one for the privacy policy phrase, which opens the fixed policy
     * page.
     */
    private void setupYourInformationSection(DcaSignUpTermsAndConditions termsAndConditions) {

        TextView informationProtectionTextView = findViewById(R.id.information_protection_text_view);
        SpannableString informationProtectionSpannableString = new SpannableString
                (getString(R.string.create_account_your_information_privacy_policy));

        TextViewHelper.setTextAndSpan(this, informationProtectionTextView, informationProtectionSpannableString,
                getResources().getColor(R.color.colorBlueText), getString(R.string.create_account_terms_and_conditions),
                () -> onTermsLinkClicked(termsAndConditions));

        TextViewHelper.setTextAndSpan(this, informationProtectionTextView, informationProtectionSpannableString,
                getResources().getColor(R.color.colorBlueText), getString(R.string.create_account_privacy_policy),
                this::openPrivacyPolicy);

        // A transparent highlight stops the text view from tinting the link area when a span is
        // tapped.
        informationProtectionTextView.setHighlightColor(Color.TRANSPARENT);
    }

    private void openTermsAndConditionsLink(String url) {

        if (Guard.notNullOrEmpty(url))
            NavigationManager.openUrlLinkExternally(this, url);
    }

    /**
     * A new dialog is built on each call, and the field is replaced so the exit handlers act on
     * the dialog shown most recently.
     */
    private void showExitOverlay() {

        exitDialog = new ExitDialog(this);
        exitDialog.setupEndButtonListener(this::onExitConfirmClicked);
        exitDialog.setupGoBackButton(this::onExitCancelClicked);
        exitDialog.show();
    }

    private void onTitleCloseClicked(View view) {

        sendClickedExitEvent();
        showExitOverlay();
    }

    /**
     * "False" is sent as the failure value for a successful sign-up, then login reuses the email
     * and password still in the fields.
     */
    private void onSignUpSucceeded(Unit unit) {

        sendCompletedSignUpEvent("False");
        login();
    }

    private void onContactPermissionsConsented(Unit unit) {

        areContactPermissionsEnabled = true;
        enableContinueBtn();
    }

    /**
     * The view model's loading flag drives the base loader directly: true shows it, false
     * dismisses it.
     */
    private void onLoadingChanged(Boolean isLoading) {

        if (isLoading) {

            showLoader();
        } else {

            dismissLoader();
        }
    }

    /**
     * The event's boolean value is ignored; any error logs a completed sign-up with a general
     * server error failure and shows the error.
     */
    private void onSignUpError(Boolean unused) {

        sendCompletedSignUpEvent("General server error");
        showGeneralServerError();
    }

    private void onExitConfirmClicked(View view) {

        handleExitSignUpConfirmation();
    }

    private void onExitCancelClicked(View view) {
        handleExitSignUpCancellation();
    }

    private void saveCurrentFullPhoneNumber(String countryCode, String phoneNumber) {
        previousPhoneNumber = phoneNumber;
        previousCountryCode = countryCode;
    }

    /**
     * Returns without logging in if either field is empty; on success the main screen opens with
     * the "actionGetStarted" action in its bundle.
     */
    private void login() {

        if (!Guard.notNullOrEmpty(emailEditText.getSelectedValue()) ||
                !Guard.notNullOrEmpty(passwordEditText.getSelectedValue()))
            return;

        loaderManager.showLoader(CreateAccountActivity.this);

        disposables.add(loginManager.login(emailEditText.getSelectedValue(), passwordEditText.getSelectedValue())
                .subscribeWith(new ResultWrapper<Object>(this) {
                    @Override
                    public void onResult(Object result) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "actionGetStarted");
                        NavigationManager.openMainActivityAndAnimate(CreateAccountActivity.this, bundle);
                    }
                }));
    }

    private void sendRequestedOneTimeAccessCodeEvent() {

        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - requested one time access code").build());
        iterateManager.sendEventToIterate("patient - sign up - requested one time access code", getSupportFragmentManager());
    }

    private void sendClickedExitEvent() {

        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - clicked 'exit'").build());
        iterateManager.sendEventToIterate("patient - sign up - clicked 'exit'", getSupportFragmentManager());
    }

    private void sendSignUpStartedB2CJourneyEvent() {

        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - started b2c journey").build());
        iterateManager.sendEventToIterate("patient - sign up - started b2c journey", getSupportFragmentManager());
    }

    /**
     * The same failure string and activation-type flag go to two of the analytics managers, and
     * the event name alone goes to the third.
     */
    public void sendCompletedSignUpEvent(String failure) {

        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - completed sign up")
                .completedSignUp(failure, activationCodeType == ActivationCodeType.AXA_HP).build());
        iterateManager.sendEventToIterate("patient - sign up - completed sign up", getSupportFragmentManager());
        brazeManager.sendEvent(signUpServiceEventBuilder.eventName("sign up - completed sign up")
                .completedSignUp(failure, activationCodeType == ActivationCodeType.AXA_HP).build());
    }

    /**
     * Does nothing before the picker is bound; otherwise it requests a code for the current
     * selection and keeps the loader up until either callback hides it.
     */
    public void sendOtpRequest() {

        if (phonePicker == null) {
            return;
        }

        String selectedCountryCode = phonePicker.getSelectedCountryCode();
        String selectedPhoneValue = phonePicker.getSelectedPhoneValue();
        // The number is saved before the request is sent, so it counts as the last requested
        // number even if the request fails.
        saveCurrentFullPhoneNumber(selectedCountryCode, selectedPhoneValue);

        DcaRequestOtp requestBody = new DcaRequestOtp(selectedCountryCode, selectedPhoneValue);
        loaderManager.showLoader(this);
        signUpManager.getOneTimeAccessCode(requestBody, new RequestListener<DcaResponseResult>() {
            @Override
            public void onError(String error) {
                loaderManager.hideLoader();
                showGeneralServerError();
            }

            @Override
            public void onResponse(DcaResponseResult result) {
                loaderManager.hideLoader();

                // A null result or one not marked successful shows the general server error; a
                // successful result changes nothing on screen, because the OTP field was enabled
                // before the request.
                if (result == null || !result.isSuccess()) {
                    showGeneralServerError();
                }
            }
        });
    }

    /**
     * Events are sent and the dialog dismissed only when it is actually showing, so a stale
     * callback does nothing.
     */
    private void handleExitSignUpCancellation() {

        if (exitDialog == null || !exitDialog.isShowing()) {
            return;
        }

        String eventName = "patient - sign up - cancelled exit";

        amplitudeManager.sendEventToAmplitude(this.signUpServiceEventBuilder.eventName(eventName).build());
        iterateManager.sendEventToIterate(eventName, getSupportFragmentManager());

        exitDialog.dismiss();
    }

    /**
     * Unlike cancellation, this always leaves sign-up: the confirmed-exit event is sent only when
     * the dialog is showing, but openLaunchActivity runs in every case.
     */
    private void handleExitSignUpConfirmation() {
        String eventName = "patient - sign up - confirmed exit";

        if (exitDialog != null && exitDialog.isShowing()) {

            amplitudeManager.sendEventToAmplitude(this.signUpServiceEventBuilder.eventName(eventName).build());
            iterateManager.sendEventToIterate(eventName, getSupportFragmentManager());

            exitDialog.dismiss();
        }

        NavigationManager.openLaunchActivity(this, coBrandingManager, true, true);
    }

    public ExitDialog getExitDialog() {
        return exitDialog;
    }

    /**
     * The view model and both managers are told before super.onDestroy, while this activity's
     * fields are still set.
     */
    @Override
    public void onDestroy() {
        viewModel.onDestroy();
        signUpManager.onActivityDestroy();
        brandManager.onActivityDestroy();
        super.onDestroy();
    }

    /**
     * Countries load here rather than in setupActivity, so returning to the screen refills the
     * picker with a fresh list.
     */
    @Override
    public void onStart() {
        super.onStart();
        fetchCountriesData();
    }
}
