/*
 * Screen where the user enters an activation code to begin sign-up. Typing enables the submit
 * button, and submitting sends the code through the sign-up manager. Depending on the returned
 * status, the screen then either opens a verification or voucher screen chosen by code type, or
 * shows an error dialog that clears the field. The view model can post a deep-link token, which is
 * put into the field and submitted automatically, and it also controls whether the info and
 * sign-up buttons appear. Taps on reminder, submit and sign-up send analytics events to Amplitude,
 * Iterate and Braze.
 */
package com.syrolio.activities.signup;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModelProvider;

import com.syrolio.R;
import com.syrolio.amplitude.SignUpServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.analytics.braze.events.NoPropertyBrazeEventBuilder;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.dialogs.ActivationCodeErrorDialog;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.util.EventObserver;
import com.syrolio.util.JsonUtils;
import com.syrolio.util.UIUtils;
import com.syrolio.viewmodels.ActivationViewModel;
import com.syrolio.webservice.entities.ActivationCode;
import com.syrolio.webservice.entities.ActivationCodeInformation;
import com.syrolio.webservice.entities.ActivationCodeVerification;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.LoginLoaderManager;
import com.syrolio.webservice.retrofit.ResultWrapper;
import com.syrolio.webservice.utils.ServerConstants;

import javax.inject.Inject;

import kotlin.Pair;

public class ActivationActivity extends BaseActivity implements DcaGreyEditText.DcaEditTextListener  {

	public static final int INITIAL_STATE = 0;

	private static final String TAG = "ActivationActivity";

	private Button submitCodeButton;
	private ActivationViewModel viewModel;
	private DcaGreyEditText activationCodeEditText;
	/**
	 * Set when this screen navigates onward, so that onStop clears the code and dismisses the
	 * loader once. It is cleared again after that reset.
	 */
	private boolean resetScreenRequired = false;

	@Inject
	BrazeManager brazeManager;

	@Inject
	NoPropertyBrazeEventBuilder signUpBrazeEventBuilder;

	@Inject
	SignUpServiceEventBuilder signUpServiceEventBuilder;

	@Inject
	AmplitudeManager amplitudeManager;

	@Inject
	IterateManager iterateManager;

	@Inject
	ViewModelProvider.Factory viewModelFactory;

	@Inject
	LoginLoaderManager loginLoaderManager;

	@Inject
	JsonUtils jsonUtils;

	@Inject
	SignUpManagerContract signUpManager;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activation);

		UIUtils.setTransparentStatusBar(this);

		setupViews();
		// setupViews must run before this, because the observers registered here call
		// processToken, which uses the edit text and submit button that setupViews binds.
		setupViewModel();

		// Passes the deep-link token to the view model, or null if the intent carries none. A
		// token posted back through getToken reaches processToken.
		viewModel.onCreate(getIntent().getStringExtra("com.syrolio.DEEP_LINK_SIGN_UP_TOKEN"));

		// configureSignUpButton never sets this button back to visible, so on builds other than
		// axa it stays gone.
		if(!"axa".equals(getString(R.string.dca_build_flavor))){
			findViewById(R.id.signup_button).setVisibility(View.GONE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.welcome_fade_in, R.anim.slide_down);
	}

	@Override
	public void subscribeToSignalREvents() {

	}

	private void setupViews() {
		setupCloseButton();
		setupActivationCodeEditText();
		setupSubmitButton();
		setupCodeReminder();
	}

	@Override
	public boolean shouldDisableLogout() {
		return true;
	}

	private void setupViewModel() {
		viewModel = viewModelFactory.create(ActivationViewModel.class);

		viewModel.getToken().observe(this, new EventObserver<>(this::processToken));

		viewModel.getInformation().observe(this, new EventObserver<>(this::configureInfoButton));

		viewModel.getActivationCodeRequired().observe(this, new EventObserver<>(this::configureSignUpButton));
	}

	private void processToken(final String token) {
		// No tap takes place on this path, so the loader is shown here before the field is filled
		// and submit is clicked from code, which runs verifyCode through the click listener.
		loginLoaderManager.showLoader(this);
		activationCodeEditText.setPreselectedValue(token);
		submitCodeButton.performClick();
	}

	private void setupCloseButton() {
		final ImageButton closeButton = findViewById(R.id.close_btn);
		closeButton.setOnClickListener(view -> finish());
	}

	private void setupActivationCodeEditText() {
		activationCodeEditText = findViewById(R.id.activation_code_edit_text);
		activationCodeEditText.setDcaEditTextContentDescription(getString(R.string.activation_screen_code_edit_text));
		activationCodeEditText.setHeaderText(getResources().getString(R.string.activation_enter_activation_code));
		activationCodeEditText.setEditTextHint(getResources().getString(R.string.activation_enter_activation_code_hint));
		// Combining no-suggestions with the visible-password variation stops the keyboard from
		// suggesting or autocorrecting words in the code, while the text stays readable.
		activationCodeEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
				InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		activationCodeEditText.setListener(this);
	}

	private void setupSubmitButton() {
		submitCodeButton = findViewById(R.id.submit_button);
		FontManager.setFontStyleByResId(submitCodeButton, R.string.font_text_highlighted);

		// Starts disabled. onEditTextValueChanged enables it once the field holds at least one
		// character.
		submitCodeButton.setEnabled(false);
		submitCodeButton.setOnClickListener(view -> verifyCode());
	}

	private void setupCodeReminder() {
		TextView codeReminderTextView = findViewById(R.id.code_reminder_text_view);
		codeReminderTextView.setOnClickListener(view -> {
			amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder
					.eventName("patient - sign up - clicked 'request a reminder'")
					.build());
			iterateManager.sendEventToIterate("patient - sign up - clicked 'request a reminder'", getSupportFragmentManager());
			NavigationManager.openCodeReminderActivity(this);
		});
	}

	private void sendSubmittedActivationCodeEventToAmplitude(@Nullable ActivationCodeVerification activationCodeVerification) {
		// accountType stays empty when the information or its brand name is missing. When the
		// verification itself is null, no event is sent at all.
		String accountType = "";
		if (activationCodeVerification != null) {
			if (activationCodeVerification.getActivationCodeInformation() != null && activationCodeVerification.getActivationCodeInformation().getBrandAccountSimpleName() != null) {
				accountType = activationCodeVerification.getActivationCodeInformation().getBrandAccountSimpleName();
			}
			amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - submitted activation code")
					.submittedActivationCode(accountType, activationCodeVerification.getValidationResultStatus()).build());
			iterateManager.sendEventToIterate("patient - sign up - submitted activation code", getSupportFragmentManager());
		}
	}

	private void sendSubmittedCodeEventToBraze() {
		brazeManager.sendEvent(signUpBrazeEventBuilder
				.eventName("sign up - submitted activation code")
				.build());
	}

	@Override
	public void onEditTextValueChanged(DcaGreyEditText dcaEditText, String newValue) {
		submitCodeButton.setEnabled(shouldEnableSubmitButton(newValue));
	}

	private boolean shouldEnableSubmitButton(String value) {
		// Any non-empty value enables submit: "A" has length 1 and gives true, while "" gives
		// false.
		return value.length() >= 1;
	}

	@Override
	public void onServerError(String errorMessage) {
		try {
			// Only the first parsed server error is shown. A parse failure (DcaException) or a
			// null anywhere in the chain falls back to the general error.
			handleServerError(jsonUtils.mapToListOfServerErrors(errorMessage).get(0));
		} catch (DcaException | NullPointerException exception) {
			showGeneralServerError();
		}
	}

	private void handleServerError(Pair<ServerConstants.Error, String> serverError) {
		// Only the DOB lockout gets its own title and a locally defined message. Every other error
		// shows the server's text under the not-recognised title.
		switch (serverError.getFirst()) {
			case LEAD_LOCKED_DOB_TOO_MANY_TIMES:
				showErrorDialog(R.string.activation_code_max_incorrect_dob_title, getString(ServerConstants.Error.LEAD_LOCKED_DOB_TOO_MANY_TIMES.getMessage()));
				break;
			default:
				showErrorDialog(R.string.activation_code_not_recognised_title, serverError.getSecond());
		}
	}

	private void verifyCode() {
		showLoader();
		final ActivationCode activationCode = new ActivationCode(activationCodeEditText.getSelectedValue());
		disposables.add(signUpManager.verifyActivationCode(activationCode)
				.subscribeWith(new ResultWrapper<ActivationCodeVerification>(this) {
					@Override
					public void onResult(@NonNull ActivationCodeVerification result) {
						// Navigation or the error dialog comes first, and the Amplitude event
						// follows only when a status is present.
						handleVerificationResult(result);

						if (null != result.getValidationResultStatus()) {
							sendSubmittedActivationCodeEventToAmplitude(result);
						}
					}
				}));
	}

	@VisibleForTesting()
	public void openActivationVerificationActivity(ActivationCodeInformation informationModel, boolean isDobRequired) {

		// Set before navigating, so that when this screen stops, onStop clears the entered code
		// and dismisses the loader.
		resetScreenRequired = true;

		// The OVER_18, LEAD and VOUCHER paths send the Braze submit event, but the three AXA types
		// open voucher creation without it. A code type not listed here opens nothing, yet still
		// marks the screen for reset.
		switch (informationModel.getCodeType()) {

			case OVER_18:
			case LEAD:
				NavigationManager.openActivationVerificationActivity(this, activationCodeEditText.getSelectedValue(), informationModel.getCodeType(), isDobRequired, false, true);
				sendSubmittedCodeEventToBraze();
				break;
			case AXA_HP:
			case AXA_LC:
			case AXA_BARCLAYS:
				NavigationManager.openCreateVoucherActivityV3(informationModel, activationCodeEditText.getSelectedValue(), null, this, false, true);
				break;
			case VOUCHER:
				NavigationManager.openActivationVerificationVoucherActivity(this, activationCodeEditText.getSelectedValue(), informationModel, true);
				sendSubmittedCodeEventToBraze();
				break;
		}
	}

	private void handleVerificationResult(ActivationCodeVerification activationCodeVerification) {
		if (activationCodeVerification != null) {
			// Valid and RequiresDateOfBirth differ only in the isDobRequired flag passed on.
			// Invalid and Locked show the same not-recognised message.
			switch (activationCodeVerification.getValidationResultStatus()) {
				case Valid:
					openActivationVerificationActivity(activationCodeVerification.getActivationCodeInformation(), false);
					break;
				case RequiresDateOfBirth:
					openActivationVerificationActivity(activationCodeVerification.getActivationCodeInformation(), true);
					break;
				case Invalid:
				case Locked:
					showErrorDialog(R.string.activation_code_not_recognised_title, getString(ServerConstants.Error.ACTIVATION_CODE_NOT_RECOGNISED.getMessage()));
					break;
			}
		}
	}

	private void showErrorDialog(@StringRes int titleText, final String messageText) {
		// The field is cleared and the loader dismissed before the dialog appears, so after
		// closing it the user retypes the code from empty.
		resetScreen();
		new ActivationCodeErrorDialog(this, titleText, messageText).show();
	}

	private void resetScreen(){
		activationCodeEditText.clearEditText();
		loginLoaderManager.dismissLoader();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Runs once per navigation, so returning to this screen shows an empty field and no
		// loader.
		if(resetScreenRequired){
			resetScreen();
			resetScreenRequired = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		signUpManager.onActivityDestroy();
	}

	private void configureInfoButton(boolean isVisible) {
		final ImageButton infoButton = findViewById(R.id.info_button);

		if (isVisible) {
			infoButton.setVisibility(View.VISIBLE);
		} else {
			infoButton.setVisibility(View.GONE);
		}

		// The click listener is attached even when the button is hidden, so it is ready if a later
		// emission makes the button visible.
		infoButton.setOnClickListener(view -> NavigationManager.openActivationHelpActivity(this));
	}

	private void configureSignUpButton(boolean isHidden) {
		final Button signUpButton = findViewById(R.id.signup_button);

		// When the button is not hidden, this only styles it and wires the click. Its visibility
		// is left as it was, so the hide applied in onCreate still holds.
		if (isHidden) {
			signUpButton.setVisibility(View.GONE);
		} else {
			FontManager.setFontStyleByResId(signUpButton, R.string.font_text_highlighted);
			signUpButton.setOnClickListener(view -> {
				brazeManager.sendEvent(signUpBrazeEventBuilder
						.eventName("sign up - started b2c journey")
						.build());
				NavigationManager.openUrlLinkExternally(this, "https://www.healthprovider.example/plans-pricing/");
			});
		}
	}

}
