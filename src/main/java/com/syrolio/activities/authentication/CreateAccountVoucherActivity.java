/*
 * Runs a sign-up form for a user who arrives with an activation code. It builds the name, email,
 * password, birth-date, phone, one-time-code and consent fields, loads the terms text and the
 * country dialing data, and submits the collected details to CreateAccountViewModel. The launch
 * extras must carry the code and its ActivationCodeInformation, and the code type decides three
 * things: whether the code field is editable, which view-model call is made, and whether
 * completion analytics are sent. The view model reports back through observed events: success
 * leads to login and then the lock screen, and validation errors are shown on fields or in
 * dialogs. The phone picker, the request button and the saved previous phone and country code
 * together decide when a new one-time code may be requested.
 */
package com.syrolio.activities.authentication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModelProvider;

import com.syrolio.R;
import com.syrolio.amplitude.SignUpServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.dialogs.ExitDialog;
import com.syrolio.dialogs.InfoDialog;
import com.syrolio.helpers.Guard;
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
import com.syrolio.webservice.entities.ActivationCodeInformation;
import com.syrolio.webservice.entities.ActivationCodeType;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaSignUpTermsAndConditions;
import com.syrolio.webservice.entities.DcaValidationError;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.LoaderManager;
import com.syrolio.webservice.retrofit.ResultWrapper;
import com.syrolio.webservice.utils.ServerUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.WindowFeature;

@SuppressLint("Registered")
@EActivity(R.layout.activity_create_account_voucher)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class CreateAccountVoucherActivity extends BaseActivity {

    private static final String TAG = "CreateAccountVoucherAct";

    /**
     * Helper that renders HTML into terms text views and attaches clickable spans for links and
     * the resend footer.
     */
    @Bean
    TextViewHelperFacade textViewHelper;

    /**
     * Supplies the code type that drives editability, the view-model branch in signUp and the
     * analytics filter in sendSignUpEvent; initActivity finishes the screen when it is null.
     */
    @Extra("activationInformationVerification")
    ActivationCodeInformation activationCodeInformation;

    /**
     * The code is shown in activationCodeEditText, and this extra value, not the edited text, is
     * what signUp sends.
     */
    @Extra("activationCode")
    String activationCode;

    /**
     * Passed through unchanged as the last argument of AccountDetailsUiBinding in signUp.
     */
    @Extra("com.syrolio.key.EXTERNAL_REFERENCE")
    String externalReference;

    @Inject
    SignUpServiceEventBuilder signUpServiceEventBuilder;

    @Inject
    SignUpManagerContract signUpManager;

    @Inject
    BrandManagerContract brandManager;

    @Inject
    CountriesManagerContract countriesManager;

    /**
     * Replaced with a new dialog on each showExitOverlay call, and read by the exit handlers to
     * check whether it is still showing.
     */
    @VisibleForTesting
    ExitDialog exitDialog;

    @Inject
    LoginManagerContract loginManager;

    @Inject
    BrazeManager brazeManager;

    @Inject
    AmplitudeManager amplitudeManager;

    @Inject
    IterateManager iterateManager;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Created in onCreate by setupViewModel; setupActivity and onDestroy both dereference it, so
     * it must exist before either runs.
     */
    private CreateAccountViewModel viewModel;

    private DcaGreyEditText activationCodeEditText;
    private DcaGreyEditText nameEditText;
    private DcaGreyEditText surnameEditText;
    private DcaGreyDatePicker birthDatePicker;
    private DcaGreyEditText emailEditText;
    private DcaGreyEditText confirmEmailEditText;
    private DcaGreyEditText passwordEditText;
    private DcaGreyEditText confirmPasswordEditText;
    private DcaGreyPhonePicker phonePicker;
    private DcaGreyEditText otpEditText;
    private ToggleButton acceptTermsFirstButton;
    private ToggleButton acceptTermsSecondButton;
    private DcaBlueBorderedTransparentButton requestOtpButton;
    private DcaBottomButton signUpCompleteButton;

    /**
     * Set to true only by onContactPermissionsConsented and never set back to false here, so once
     * consent arrives only the two toggles gate the complete button.
     */
    private boolean areContactPermissionsEnabled;
    /**
     * Phone number from the last one-time-code request or resend result; the picker listener
     * compares against it to decide whether requesting again is allowed.
     */
    private String previousPhoneNumber;
    /**
     * Country code saved alongside previousPhoneNumber, compared only when the picker closes.
     */
    private String previousCountryCode;

    @Override
    public boolean shouldDisableLogout() {
        // Returning true tells BaseActivity that this screen must not trigger logout, since the
        // user has no account session yet.
        return true;
    }

    @Override
    public void subscribeToSignalREvents() {
        // do nothing
    }

    /**
     * AndroidAnnotations runs this after the extras are injected; without both a non-empty code
     * and its information object the form cannot be built, so the user sees the general error and
     * the activity finishes.
     */
    @AfterExtras
    public void initActivity() {
        if (Guard.isNullOrEmpty(activationCode) || activationCodeInformation == null) {
            showGeneralServerError();
            finish();
        }
    }

    @AfterViews
    public void setupActivity() {
        // Styles the status bar, builds every view, fetches terms, logs the journey start and then
        // hands the activity to the view model; setupViews must come first because later steps
        // read the fields it assigns.
        UIUtils.setTransparentStatusBar(this);
        UIUtils.setStatusBarColour(this, R.color.colorStatusBarPrimary);
        setupViews();
        getTermsAndConditions();
        sendSignUpStartedB2CJourneyEvent();
        viewModel.onCreate(this);
    }

    /**
     * Receives the result of the resend screen opened by onResendOtpLinkClicked under request code
     * 144; on RESULT_OK the returned country code and number become the new baseline, refill the
     * picker and unlock the code field.
     */
    @OnActivityResult(144)
    public void onResendOtpResult(Intent intent, int resultCode) {
        if (resultCode == RESULT_OK) {
            String countryCode = intent.getStringExtra("mobilePhoneCountryCode");
            String phone = intent.getStringExtra("mobilePhoneNumber");
            saveCurrentFullPhoneNumber(countryCode, phone);
            // The picker is preselected by index, so the returned country code is first turned
            // into its position in the picker's list.
            int phonePrefixIndex = phonePicker.getSelectedIndexForCountryCode(countryCode);
            phonePicker.setPreselectedValue(phonePrefixIndex, phone);
            enableOtpEditText();
        }
    }

    /**
     * Request code 145 signals a finished payment screen; only RESULT_OK continues to the lock
     * screen, and any other result leaves the user on this form.
     */
    @OnActivityResult(145)
    public void onPaymentCompleted(int resultCode) {
        if (resultCode == RESULT_OK) {
            openLockActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation never leaves directly; it always goes through the exit confirmation
        // dialog.
        showExitOverlay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and its observers are set up here, before setupActivity calls
        // viewModel.onCreate.
        setupViewModel();
    }

    @Override
    public void onDestroy() {
        viewModel.onDestroy();
        // Lets the sign-up manager release its per-activity resources before the base class tears
        // the activity down.
        signUpManager.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the country list is fetched again and the
        // picker values are reset each time the screen returns to the foreground.
        fetchCountriesData();
    }

    /**
     * Requests a one-time code for the number now in the picker and saves that number as the
     * baseline before the network call. A null or unsuccessful response and a transport error both
     * end in the general error. Returns quietly if the picker has not been built yet.
     */
    public void sendOtpRequest() {
        if (phonePicker == null) {
            return;
        }

        String countryCode = phonePicker.getSelectedCountryCode();
        String phone = phonePicker.getSelectedPhoneValue();

        // Saving before the request means the picker listener treats this number as already used
        // even if the request then fails.
        saveCurrentFullPhoneNumber(countryCode, phone);

        DcaRequestOtp requestOtp = new DcaRequestOtp(countryCode, phone);

        loaderManager.showLoader(this);
        signUpManager.getOneTimeAccessCode(requestOtp, new RequestListener<DcaResponseResult>() {
            @Override
            public void onResponse(DcaResponseResult object) {
                loaderManager.hideLoader();

                if (object == null || !object.isSuccess()) {
                    showGeneralServerError();
                }
            }

            @Override
            public void onError(String message) {
                loaderManager.hideLoader();
                showGeneralServerError();
            }
        });
    }

    /**
     * Filters completion analytics by code type: the two listed types send nothing and every other
     * type forwards the message. The message is "False" on success and error text otherwise.
     */
    public void sendSignUpEvent(String errorMessage) {
        ActivationCodeType activationCodeType = activationCodeInformation.getCodeType();

        switch (activationCodeType) {
            case AXA_LC:
            case AXA_BARCLAYS:
                // No event is sent for these code types
                break;
            default:
                // Send event for all other cases including success and failure
                sendCompletedSignUpEvent(errorMessage);
        }
    }

    /**
     * Does no payment check of its own; it goes straight to login, which opens the lock screen on
     * success.
     */
    private void checkIfPaymentIsRequired() {
        login();
    }

    /**
     * The complete button needs all three conditions: contact consent from the view model and both
     * agreement toggles checked. Unchecking either toggle disables it again.
     */
    private void enableContinueBtn() {
        signUpCompleteButton.setEnabled(areContactPermissionsEnabled && acceptTermsFirstButton.isChecked()
                && acceptTermsSecondButton.isChecked());
    }

    /**
     * Opens the code field for input and locks the request button, so a second request waits until
     * a picker change re-enables it.
     */
    private void enableOtpEditText() {
        otpEditText.setEnabled(true);
        requestOtpButton.setEnabled(false);
    }

    private void fetchCountriesData() {
        disposables.add(countriesManager.fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                    @Override
                    public void onResult(List<DcaCountry> response) {
                        // Copies the response into an ArrayList because setupPhonePickerValues and
                        // the ModelManager helpers take that type.
                        ArrayList<DcaCountry> countryArrayList = new ArrayList<>(response);
                        setupPhonePickerValues(countryArrayList);
                    }
                }));
    }

    /**
     * Uses the brand and language held by the sign-up manager, shows the loader while waiting, and
     * on a non-null response fills both the agreement texts and the information footer. A null
     * response only hides the loader, and an error also shows the general error.
     */
    private void getTermsAndConditions() {
        String brandId = signUpManager.getBrandId();
        String languageId = signUpManager.getLanguageId();

        loaderManager.showLoader(this);
        brandManager.getSignUpTermsAndConditions(brandId, languageId, new RequestListener<DcaSignUpTermsAndConditions>() {
            @Override
            public void onResponse(DcaSignUpTermsAndConditions object) {
                loaderManager.hideLoader();
                if (object != null) {
                    handleTermsAndConditions(object);
                    setupYourInformationSection(object);
                }
            }

            @Override
            public void onError(String message) {
                loaderManager.hideLoader();
                showGeneralServerError();
            }
        });
    }

    /**
     * Confirmed exit: the exit event is logged only while the dialog is still showing, but
     * navigation to the launch screen happens either way.
     */
    private void handleExitBooking() {
        if (exitDialog != null && exitDialog.isShowing()) {
            amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - confirmed exit").build());
            iterateManager.sendEventToIterate("patient - sign up - confirmed exit", getSupportFragmentManager());
            exitDialog.dismiss();
        }

        NavigationManager.openLaunchActivity(this, coBrandingManager, true, true);
    }

    /**
     * Cancelled exit: logs and dismisses the dialog only while it is showing, and the user stays
     * on the form.
     */
    private void handleExitSignUpCancellation() {
        if (exitDialog != null && exitDialog.isShowing()) {
            amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - cancelled exit").build());
            iterateManager.sendEventToIterate("patient - sign up - cancelled exit", getSupportFragmentManager());
            exitDialog.dismiss();
        }
    }

    /**
     * Walks the server's validation errors in order. An email or one-time-code field error, or
     * codes 2041, 2043 or 2044, shows its own message and stops. Any other code shows the general
     * error and moves on to the next entry. For example, [unknown code 2099, then an email error]
     * first shows the general error and then marks the email field.
     */
    private void handleRemoteValidationErrors(@NonNull List<DcaValidationError> validationErrorList) {
        dismissLoader();

        // Stop at the first error that has a dedicated message; unknown errors show the general error
        for (DcaValidationError error : validationErrorList) {
            String errorMessage = error.getErrorMessage();
            if (error.getFieldName().equalsIgnoreCase("email")) {
                emailEditText.setError(getResources().getString(R.string.signup_invalid_email_server_error_message));
                sendSignUpEvent(getResources().getString(R.string.signup_invalid_email_server_error_message));
                UIUtils.scrollToErrorField(false, emailEditText, this);
                return;
            } else if (error.getFieldName().equalsIgnoreCase("oneTimeAccessCode")) {
                otpEditText.setError(getString(R.string.one_time_access_code_error_message));
                sendSignUpEvent(getString(R.string.one_time_access_code_error_message));
                UIUtils.scrollToErrorField(false, otpEditText, this);
                return;
            } else {
                // Only the first code of each error is used to choose the dialog; the server's own
                // message becomes the dialog body.
                int errorCode = error.getErrorsCodes().get(0);
                switch (errorCode) {
                    case 2041:
                        new InfoDialog(this, getString(R.string.large_corporate_dialog_header), errorMessage).show();
                        return;
                    case 2044:
                        new InfoDialog(this, getString(R.string.large_corporate_dialog_primary_not_found_title), errorMessage).show();
                        return;
                    case 2043:
                        new InfoDialog(this, getString(R.string.large_corporate_dialog_membership_lapsed_title), errorMessage).show();
                        return;
                    default:
                        showGeneralServerError();
                        break;
                }
            }
        }
    }

    /**
     * Server HTML is used only when both texts are non-empty; if either is missing, both views
     * fall back to the local strings, so the two agreements always come from the same source.
     */
    private void handleTermsAndConditions(DcaSignUpTermsAndConditions object) {
        TextView firstTermsText = findViewById(R.id.terms_text_one);
        TextView secondTermsText = findViewById(R.id.terms_text_two);

        if (Guard.notNullOrEmpty(object.getTermsAndConditions()) && Guard.notNullOrEmpty(object.getUkJurisdiction())) {
            textViewHelper.setTextViewHTML(firstTermsText, object.getTermsAndConditions());
            textViewHelper.setTextViewHTML(secondTermsText, object.getUkJurisdiction());
        } else {
            firstTermsText.setText(getResources().getText(R.string.create_account_agreement_text_1));
            secondTermsText.setText(getResources().getText(R.string.create_account_agreement_text_2));
        }
    }

    /**
     * Opens the resend screen with the current picker values; its answer returns through
     * onResendOtpResult.
     */
    private void onResendOtpLinkClicked() {
        if (phonePicker != null) {
            NavigationManager.openResendOtpActivity(CreateAccountVoucherActivity.this, phonePicker.getSelectedCountryCode(),
                    phonePicker.getSelectedPhoneValue());
        }
    }

    /**
     * Runs the full validation pass first, and only a form with every field valid reaches signUp.
     */
    private void onCompleteButtonClicked(View view) {
        if (validateFields()) {
            signUp();
        }
    }

    private void onFirstAgreementToggled(View view) {
        enableContinueBtn();
    }

    /**
     * Empty text is ignored, so clearing the field keeps the previous visual state. Any entered
     * text switches the field to its filled state and re-attaches the resend link in its footer.
     */
    private void onOtpTextChanged(DcaGreyEditText dcaGreyEditText, String otp) {
        if (Guard.notNullOrEmpty(otp)) {
            dcaGreyEditText.initFilledState();
            setClickHereClickableFooter();
        }
    }

    /**
     * Order matters here: the request event is logged, the code field is unlocked and the request
     * button is disabled before the network call. The footer link is set up so the user can resend
     * if no code arrives.
     */
    private void onRequestOtpClicked(View view) {
        sendRequestedOneTimeAccessCodeEvent();
        enableOtpEditText();
        setClickHereClickableFooter();
        sendOtpRequest();
    }

    private void onSecondAgreementToggled(View view) {
        enableContinueBtn();
    }

    private void onCloseButtonClicked(View view) {
        showExitOverlay();
    }

    /**
     * Success is logged with the message "False" for the code types that send events, and then the
     * flow moves to login.
     */
    private void onSignUpSucceeded(Unit unit) {
        sendSignUpEvent("False");
        checkIfPaymentIsRequired();
    }

    private void onContactPermissionsConsented(Unit unit) {
        areContactPermissionsEnabled = true;
        enableContinueBtn();
    }

    /**
     * Maps the view model's loading flag onto the shared loader of the base activity.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            showLoader();
        } else {
            dismissLoader();
        }
    }

    /**
     * The flag value is not read; every error event both logs the completion event with a fixed
     * message and shows the general server error.
     */
    private void onGeneralServerErrorEvent(Boolean isVisible) {
        sendSignUpEvent("General server error");
        showGeneralServerError();
    }

    /**
     * Static entry point that forwards to the private instance handler of the given activity.
     */
    public static void onTermsLinkClicked(CreateAccountVoucherActivity activity, DcaSignUpTermsAndConditions termsAndConditions) {
        activity.onTermsLinkClicked(termsAndConditions);
    }

    private void onTermsLinkClicked(DcaSignUpTermsAndConditions termsAndConditions) {
        // Opens the URL carried by the terms response; openTermsAndConditionsLink ignores a null
        // or empty URL.
        openTermsAndConditionsLink(termsAndConditions.getTermsAndConditionsUrl());
    }

    private void openPrivacyPolicy() {
        NavigationManager.openUrlLinkExternally(this, "https://healthcare.example/privacy-policy/");
    }

    private void onExitBookingClicked(View view) {
        handleExitBooking();
    }

    private void onExitSignUpCancelClicked(View view) {
        handleExitSignUpCancellation();
    }

    /**
     * Logs in with the email and password the user just registered. Nothing happens if either is
     * null or empty, and only a successful result opens the lock screen. The subscription is added
     * to disposables so it can be released with the activity.
     */
    private void login() {
        if (ServerUtils.getInstance().paramNotNullAndNotEmpty(emailEditText.getSelectedValue()) &&
                ServerUtils.getInstance().paramNotNullAndNotEmpty(passwordEditText.getSelectedValue())) {
            disposables.add(loginManager.login(emailEditText.getSelectedValue(), passwordEditText.getSelectedValue())
                    .subscribeWith(new ResultWrapper<Object>(this) {
                        @Override
                        public void onResult(Object response) {
                            openLockActivity();
                        }
                    }));
        }
    }

    private void openLockActivity() {
        // The flag tells the lock screen that it was reached from sign-up.
        Bundle bundle = new Bundle();
        bundle.putBoolean("keyNavigateFromSignUp", true);
        NavigationManager.openLockActivityAndAnimate(this, bundle);
    }

    private void openTermsAndConditionsLink(String url) {
        if (Guard.notNullOrEmpty(url)) {
            NavigationManager.openUrlLinkExternally(this, url);
        }
    }

    /**
     * Records the baseline that the phone picker listener compares against.
     */
    private void saveCurrentFullPhoneNumber(String countryCode, String localPhone) {
        previousPhoneNumber = localPhone;
        previousCountryCode = countryCode;
    }

    /**
     * Replaces the loader manager inherited from BaseActivity, which every loader call in this
     * screen uses.
     */
    @SuppressWarnings("unused")
    public void setLoaderManager(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    /**
     * The same completion payload, the error text plus whether the code type is HP, goes to two
     * analytics managers under slightly different event names. The third manager receives only the
     * event name.
     */
    private void sendCompletedSignUpEvent(String errorString) {
        boolean axaHP = activationCodeInformation.getCodeType().isAxaHP();
        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder
                .eventName("patient - sign up - completed sign up")
                .completedSignUp(errorString, axaHP)
                .build());

        iterateManager.sendEventToIterate("patient - sign up - completed sign up", getSupportFragmentManager());

        brazeManager.sendEvent(signUpServiceEventBuilder
                .eventName("sign up - completed sign up")
                .completedSignUp(errorString, axaHP)
                .build());
    }

    private void sendRequestedOneTimeAccessCodeEvent() {
        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - requested one time access code").build());
        iterateManager.sendEventToIterate("patient - sign up - requested one time access code", getSupportFragmentManager());
    }

    private void sendSignUpStartedB2CJourneyEvent() {
        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - started b2c journey").build());
        iterateManager.sendEventToIterate("patient - sign up - started b2c journey", getSupportFragmentManager());
    }

    /**
     * Rebuilds the code field's footer so that the tag text inside the footer message becomes a
     * link to onResendOtpLinkClicked. It is called again on each non-empty code edit and on each
     * request.
     */
    private void setClickHereClickableFooter() {
        CharSequence clickHereClickableText = getText(R.string.one_time_access_code_footer_message);
        String clickHereClickableTag = getString(R.string.one_time_access_code_clickable_tag);
        TextView footerTextView = otpEditText.findViewById(R.id.footer_text_view);

        textViewHelper.setLinkTextAndSpanOnTextView(footerTextView, clickHereClickableText, clickHereClickableTag,
                this::onResendOtpLinkClicked);
    }

    private void setupAgreementButtonsAndText() {
        setupFirstAgreementButton();
        setupSecondAgreementButton();
    }

    private void setupCompleteButton() {
        signUpCompleteButton = findViewById(R.id.signup_complete_button);
        // The button starts disabled and is only enabled by enableContinueBtn once consent and
        // both toggles are in place.
        signUpCompleteButton.setupDescription(getString(R.string.create_account_voucher_screen_signup_complete_button));
        signUpCompleteButton.setEnabled(false);
        signUpCompleteButton.setupButtonText(getString(R.string.create_account_complete_sign_up));
        signUpCompleteButton.setOnClickListener(this::onCompleteButtonClicked);
    }

    private void setupDatePicker() {
        birthDatePicker = findViewById(R.id.date_picker);
        birthDatePicker.setDatePickerContentDescription(getString(R.string.create_account_voucher_date_of_birth_picker));
        birthDatePicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_date_of_birth_header));
        birthDatePicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_date_of_birth_hint));
        // The latest allowed date comes from the picker's over-eighteen setting, so younger birth
        // dates cannot be chosen.
        birthDatePicker.setOverEighteenMaxDate();
        birthDatePicker.setDefaultDate(1, 1, 1990);
    }

    private void setupEmailSection() {
        activationCodeEditText = findViewById(R.id.activation_code_edit_text);
        activationCodeEditText.setHeaderText(getResources().getString(R.string.create_account_voucher_activation_code_header));
        activationCodeEditText.setEditTextHint(getResources().getString(R.string.create_account_voucher_activation_code_hint));
        // Activation code, first name and surname are each capped at 70 characters; the password
        // fields further down are capped at 100.
        activationCodeEditText.setMaxLength(70);
        // The input type combines the no-suggestions and capitalise-words flags with a bitwise OR.
        activationCodeEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        activationCodeEditText.hideFooter();
        activationCodeEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_name_edit_text));
        activationCodeEditText.setPreselectedValue(activationCode);
        // Only editable for AXA HP activation codes
        activationCodeEditText.setEnabled(activationCodeInformation.getCodeType().isAxaHP());
        activationCodeEditText.setHeaderTextViewVisible();

        nameEditText = findViewById(R.id.name_edit_text);
        nameEditText.setHeaderText(getResources().getString(R.string.create_account_voucher_first_name_header));
        nameEditText.setEditTextHint(getResources().getString(R.string.create_account_voucher_first_name_hint));
        nameEditText.setMaxLength(70);
        nameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        nameEditText.hideFooter();
        nameEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_name_edit_text));

        surnameEditText = findViewById(R.id.surname_edit_text);
        surnameEditText.setHeaderText(getResources().getString(R.string.create_account_voucher_surname_header));
        surnameEditText.setEditTextHint(getResources().getString(R.string.create_account_voucher_surname_hint));
        surnameEditText.setMaxLength(70);
        surnameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        surnameEditText.hideFooter();
        surnameEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_surname_edit_text));

        emailEditText = findViewById(R.id.email_edit_text);
        emailEditText.setHeaderText(getResources().getString(R.string.create_account_email));
        emailEditText.setEditTextHint(getResources().getString(R.string.create_account_voucher_email_hint));
        emailEditText.setFooterText(getResources().getString(R.string.create_account_email_footer));
        emailEditText.showFooter();
        emailEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_email_edit_text));

        confirmEmailEditText = findViewById(R.id.confirm_email_edit_text);
        confirmEmailEditText.setHeaderText(getResources().getString(R.string.create_account_voucher_confirm_email_header));
        confirmEmailEditText.setEditTextHint(getResources().getString(R.string.create_account_voucher_confirm_email_hint));
        confirmEmailEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        confirmEmailEditText.hideFooter();
        confirmEmailEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_confirm_email_edit_text));

        passwordEditText = findViewById(R.id.password_edit_text);
        passwordEditText.setMaxLength(100);
        passwordEditText.setHeaderText(getResources().getString(R.string.create_account_password));
        passwordEditText.setEditTextHint(getResources().getString(R.string.create_account_password_hint));
        passwordEditText.setFooterText(getResources().getString(R.string.create_account_password_footer));
        passwordEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Marks the field as a password in the custom control, on top of the password input type.
        passwordEditText.setIsPassword(true);
        passwordEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_password_edit_text));

        confirmPasswordEditText = findViewById(R.id.confirm_password_edit_text);
        confirmPasswordEditText.setMaxLength(100);
        confirmPasswordEditText.setHeaderText(getResources().getString(R.string.create_account_confirm_password));
        confirmPasswordEditText.setEditTextHint(getResources().getString(R.string.create_account_confirm_password_hint));
        confirmPasswordEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordEditText.setIsPassword(true);
        confirmPasswordEditText.hideFooter();
        confirmPasswordEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_confirm_password_edit_text));
    }

    private void setupFirstAgreementButton() {
        acceptTermsFirstButton = findViewById(R.id.accept_first_button);
        acceptTermsFirstButton.setOnClickListener(this::onFirstAgreementToggled);
    }

    private void setupOneTimeAccessCodeSection() {
        setupRequestOtpButton();
        setupOtpEditText();
    }

    private void setupOtpEditText() {
        otpEditText = findViewById(R.id.otp_edit_text);
        otpEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_otp_edit_text));
        otpEditText.setDcaEditTextFooterContentDescription(getString(R.string.create_voucher_screen_otp_try_again_link));
        // Each text change reaches onOtpTextChanged with the field and its text.
        otpEditText.setListener(this::onOtpTextChanged);
        // The field starts unfilled; onOtpTextChanged switches it to the filled state once text is
        // entered.
        otpEditText.initUnfilledState();
    }

    private void setupPhonePicker() {
        phonePicker = findViewById(R.id.phone_picker);
        phonePicker.setMaxLength(50);
        phonePicker.setHeaderText(null);
        phonePicker.setFooterText(getResources().getString(R.string.activity_complete_profile_mobile_footer_text));
        phonePicker.setHeaderText(getResources().getString(R.string.create_account_mobile_phone_header));
        phonePicker.setPhoneCodeHint(getResources().getString(R.string.create_account_mobile_phone_hint));
        phonePicker.setPhoneEditTextHint(getResources().getString(R.string.create_account_mobile_phone_hint));
        phonePicker.setContentDescriptionForPhoneNumber(getString(R.string.create_account_voucher_phone_picker_edit_text));

        // Both callbacks decide whether the request button is enabled. The button is enabled when
        // the number is incomplete or differs from the saved baseline. On close, a different
        // country code also enables it. For example, with baseline "555" and the picker closed on
        // a complete "555" in the same country, the button is disabled; editing to "556" enables
        // it again. With no baseline yet, the button is always enabled.
        phonePicker.setListener(new DcaGreyPhonePicker.DcaGreyPhonePickerListener() {
            @Override
            public void onPickerOpened(DcaGreyPhonePicker dcaGreyPhonePicker) {
                // do nothing
            }

            @Override
            public void onPickerClosed(DcaGreyPhonePicker dcaGreyPhonePicker) {
                boolean isPhoneComplete = dcaGreyPhonePicker.completePhoneEntered();

                boolean isPreviousPhoneAvailable = Guard.notNullOrEmpty(previousPhoneNumber);
                boolean isPhoneNumberDifferent = !isPreviousPhoneAvailable || !previousPhoneNumber
                        .contentEquals(dcaGreyPhonePicker.getSelectedPhoneValue());

                boolean isPreviousCountryCodeAvailable = Guard.notNullOrEmpty(previousCountryCode);
                boolean isCountryCodeDifferent = !isPreviousCountryCodeAvailable
                        || !previousCountryCode.contentEquals(dcaGreyPhonePicker.getSelectedCountryCode());

                // If there is a valid input, enable the button only when it is changed
                requestOtpButton.setEnabled(!isPhoneComplete || isPhoneNumberDifferent || isCountryCodeDifferent);
            }

            @Override
            public void onStartEditing(DcaGreyPhonePicker dcaGreyPhonePicker) {
                boolean isPhoneComplete = dcaGreyPhonePicker.completePhoneEntered();

                boolean isPreviousPhoneAvailable = Guard.notNullOrEmpty(previousPhoneNumber);
                boolean isPhoneNumberDifferent = !isPreviousPhoneAvailable || !previousPhoneNumber
                        .contentEquals(dcaGreyPhonePicker.getSelectedPhoneValue());

                // Only the phone number is compared here, not the country code
                requestOtpButton.setEnabled(!isPhoneComplete || isPhoneNumberDifferent);
            }
        });
    }

    private void setupPhonePickerValues(ArrayList<DcaCountry> countries) {
        ArrayList<String> prefixesLong = ModelManager.getPhonePrefixesLongFormat(countries);
        ArrayList<String> prefixesShort = ModelManager.getPhonePrefixesShortFormat(countries);
        ArrayList<String> countryCodes = ModelManager.getPhoneCountryCodes(countries);
        // The three lists are built from the same country order, so one index selects matching
        // long prefix, short prefix and country code; 0 starts on the first entry.
        phonePicker.setPickerValues(prefixesLong, prefixesShort, countryCodes, 0);
    }

    private void setupRequestOtpButton() {
        requestOtpButton = findViewById(R.id.request_otp_button);
        requestOtpButton.setupDescription(getString(R.string.create_account_voucher_screen_request_otp_button));
        // Starts disabled; only the phone picker listener enables it.
        requestOtpButton.setEnabled(false);
        requestOtpButton.setOnClickListener(this::onRequestOtpClicked);
    }

    private void setupSecondAgreementButton() {
        acceptTermsSecondButton = findViewById(R.id.accept_second_button);
        acceptTermsSecondButton.setOnClickListener(this::onSecondAgreementToggled);
    }

    private void setupTitle() {
        TextView tabTitle = findViewById(R.id.title_text_view);
        // The title font is chosen by a string resource holding the font style name.
        FontManager.setFontStyleByResId(tabTitle, R.string.font_tab_title);

        ((ImageButton) findViewById(R.id.close_btn)).setOnClickListener(this::onCloseButtonClicked);
    }

    /**
     * Each view-model stream is wrapped in EventObserver and bound to this activity as lifecycle
     * owner. The five handlers cover success, server validation errors, contact consent, loading
     * and general errors.
     */
    private void setupViewModel() {
        viewModel = viewModelFactory.create(CreateAccountViewModel.class);
        viewModel.getSuccessfulSignUp().observe(this, new EventObserver<>(this::onSignUpSucceeded));
        viewModel.getRemoteErrors().observe(this, new EventObserver<>(this::handleRemoteValidationErrors));
        viewModel.getContactPermissionsConsent().observe(this, new EventObserver<>(this::onContactPermissionsConsented));
        viewModel.getLoadingEvent().observe(this, new EventObserver<>(this::onLoadingChanged));
        viewModel.getErrorEvent().observe(this, new EventObserver<>(this::onGeneralServerErrorEvent));
    }

    /**
     * Builds the field sections in screen order; each setup method stores the view it finds in a
     * field that later handlers read.
     */
    private void setupViews() {
        setupTitle();
        setupEmailSection();
        setupDatePicker();
        setupPhonePicker();
        setupOneTimeAccessCodeSection();
        setupAgreementButtonsAndText();
        setupCompleteButton();
    }

    /**
     * Adds two clickable spans to the same SpannableString, one for the terms link and one for the
     * privacy policy. The terms span captures the response object so its URL is read when tapped.
     * The transparent highlight color means a tapped link does not flash a background.
     */
    private void setupYourInformationSection(DcaSignUpTermsAndConditions object) {
        TextView bottomTextView = findViewById(R.id.information_protection_text_view);
        SpannableString spannableString = new SpannableString(getString(R.string.create_account_your_information_privacy_policy));

        textViewHelper.setTextAndSpanOnTextViewWhenMultipleClickables(bottomTextView, spannableString,
                getResources().getColor(R.color.colorPrimary), getString(R.string.create_account_terms_and_conditions),
                () -> onTermsLinkClicked(object));
        textViewHelper.setTextAndSpanOnTextViewWhenMultipleClickables(bottomTextView, spannableString, getResources().getColor(R.color.colorPrimary),
                getString(R.string.create_account_privacy_policy), this::openPrivacyPolicy);
        bottomTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Logs the exit click, then shows a fresh dialog. Its end button leads to handleExitBooking
     * and its back button to handleExitSignUpCancellation.
     */
    private void showExitOverlay() {
        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - clicked 'exit'").build());
        iterateManager.sendEventToIterate("patient - sign up - clicked 'exit'", getSupportFragmentManager());

        exitDialog = new ExitDialog(this);
        exitDialog.setupEndButtonListener(this::onExitBookingClicked);

        exitDialog.setupGoBackButton(this::onExitSignUpCancelClicked);

        exitDialog.show();
    }

    /**
     * Packs every field value into one AccountDetailsUiBinding. The type is always VOUCHER and the
     * code always comes from the launch extra. The code type's isAxa() result then chooses which
     * view-model method handles the submission; the other call passes false as its second
     * argument.
     */
    private void signUp() {
        AccountDetailsUiBinding accountDetailsUiBinding = new AccountDetailsUiBinding(
                ActivationCodeType.VOUCHER,
                activationCode,
                nameEditText.getSelectedValue(),
                surnameEditText.getSelectedValue(),
                birthDatePicker.getSelectedDate(),
                emailEditText.getSelectedValue(),
                passwordEditText.getSelectedValue(),
                phonePicker.getSelectedPhoneValue(),
                phonePicker.getSelectedCountryCode(),
                otpEditText.getSelectedValue(),
                acceptTermsFirstButton.isChecked(),
                acceptTermsSecondButton.isChecked(),
                externalReference
        );

        if (activationCodeInformation.getCodeType().isAxa()) {
            viewModel.onAxaHpSignUpButtonClicked(accountDetailsUiBinding);
        } else {
            viewModel.onSignUpButtonClicked(accountDetailsUiBinding, false);
        }
    }

    /**
     * Every validator runs before the results are combined, so later fields are still checked and
     * marked after an earlier one fails. The scroll helper is called after each check with that
     * check's result and the field to show.
     */
    private boolean validateFields() {
        boolean isMobileValid = ValidatorUtils.validateMandatoryPhonePicker(phonePicker,
                getResources().getString(R.string.create_account_mobile_phone_header));
        UIUtils.scrollToErrorField(isMobileValid, phonePicker, this);

        boolean isPasswordValid = ValidatorUtils.validatePassword(getApplicationContext(), passwordEditText);
        UIUtils.scrollToErrorField(isPasswordValid, passwordEditText, this);

        boolean isConfirmPasswordValid = ValidatorUtils.validateConfirmPassword(confirmPasswordEditText, passwordEditText, null);
        UIUtils.scrollToErrorField(isConfirmPasswordValid, passwordEditText, this);

        boolean isEmailValid = ValidatorUtils.validateEmail(emailEditText);
        UIUtils.scrollToErrorField(isEmailValid, emailEditText, this);

        boolean isConfirmEmailValid = ValidatorUtils.validateConfirmEmail(confirmEmailEditText, emailEditText, null);
        UIUtils.scrollToErrorField(isConfirmEmailValid, confirmEmailEditText, this);

        boolean isNameValid = ValidatorUtils.validateMandatoryEditText(nameEditText, getResources().getString(R.string.create_account_voucher_first_name_header));
        UIUtils.scrollToErrorField(isNameValid, nameEditText, this);

        boolean isSurnameValid = ValidatorUtils.validateMandatoryEditText(surnameEditText, getResources().getString(R.string.create_account_voucher_surname_header));
        UIUtils.scrollToErrorField(isSurnameValid, surnameEditText, this);

        boolean isDateOfBirthValid = ValidatorUtils.validateBirthDate(birthDatePicker);
        UIUtils.scrollToErrorField(isDateOfBirthValid, surnameEditText, this);

        boolean isOtpValid = ValidatorUtils.validateMandatoryEditText(otpEditText, getString(R.string.one_time_access_code_field_name));
        UIUtils.scrollToErrorField(isOtpValid, otpEditText, this);

        boolean isActivationCodeValid = ValidatorUtils.validateMandatoryEditText(activationCodeEditText, getString(R.string.create_account_voucher_activation_code_header));
        UIUtils.scrollToErrorField(isActivationCodeValid, activationCodeEditText, this);

        // The form is valid only when all ten checks pass; the order here does not affect the
        // result.
        return isPasswordValid && isConfirmPasswordValid && isEmailValid && isConfirmEmailValid
                && isNameValid && isSurnameValid && isMobileValid && isDateOfBirthValid && isOtpValid
                && isActivationCodeValid;
    }
}
