/*
 * Runs a full-screen, untitled screen for editing a secondary phone number with a country-code
 * picker. onCreate builds the views first, then binds the view model's event streams, then calls
 * viewModel.onCreate(). The phoneInformation event fills the picker with prefixes and the stored
 * number, and the view model is then told that setup is done. Save checks the picker locally
 * before passing the number and country code on, and a phoneUpdated event closes the screen with
 * RESULT_OK.
 */
package com.syrolio.activities.profile

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.customcontrols.DcaGreyPhonePicker
import com.syrolio.customcontrols.TitleTextView
import com.syrolio.models.PhoneInformationUiBinding
import com.syrolio.util.EventObserver
import com.syrolio.util.ValidatorUtils
import com.syrolio.viewmodels.EditOtherPhoneViewModel
import com.syrolio.webservice.utils.ServerConstants
import javax.inject.Inject

class EditOtherPhoneActivity : BaseActivity(), DcaGreyPhonePicker.DcaGreyPhonePickerListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: EditOtherPhoneViewModel

    private lateinit var otherPhonePicker: DcaGreyPhonePicker

    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this call has to come
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_edit_other_phone)
        // Views come first because the observers registered next write to the lateinit picker and
        // save button. The view model is started only after its events have observers.
        setupViews()
        setupViewModel()
        viewModel.onCreate()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditOtherPhoneViewModel::class.java).apply {
            phoneInformation.observe(
                this@EditOtherPhoneActivity,
                EventObserver { setUpPhoneInformation(it) })
            phoneUpdated.observe(this@EditOtherPhoneActivity, EventObserver {
                // No data intent is returned, so the caller learns only that the update succeeded.
                setResult(RESULT_OK, null)
                finish()
            })
            enableSaveButton.observe(
                this@EditOtherPhoneActivity,
                EventObserver { enableOrDisableSaveButton(it) })
            loadingEvent.observe(this@EditOtherPhoneActivity, EventObserver { loading ->
                if (loading) {
                    showLoader()
                } else {
                    dismissLoader()
                }
            })
            errorEvent.observe(this@EditOtherPhoneActivity, EventObserver { hasError ->
                if (hasError) {
                    showGeneralServerError()
                }
            })
            // Field-level server errors go through handleValidationErrors, which may still fall
            // back to the general error.
            serverErrors.observe(this@EditOtherPhoneActivity, EventObserver { errors ->
                handleValidationErrors(errors)
            })
        }
    }

    private fun setupViews() {
        setUpTitle()
        setUpHeaders()
        setupOtherPhonePicker()
    }

    private fun setUpTitle() {
        (findViewById<TitleTextView>(R.id.edit_title_text_view)).run {
            text = getString(R.string.profile_info_edit_other_phone_subtitle)
        }
    }

    private fun setUpHeaders() {
        cancelButton = findViewById(R.id.cancel_btn)
        cancelButton.setOnClickListener { finish() }

        saveButton = findViewById(R.id.save_btn)
        saveButton.setOnClickListener {
            // Nothing reaches the view model unless the picker passes mandatory validation.
            if (isPhoneValid()) {
                viewModel.onSaveButtonClicked(
                    otherPhonePicker.selectedPhoneValue,
                    otherPhonePicker.selectedCountryCode
                )
            }
        }
    }

    private fun setupOtherPhonePicker() {
        otherPhonePicker = findViewById(R.id.other_phone_picker)
        // Caps the typed phone value at 50 characters.
        otherPhonePicker.setMaxLength(50)
        otherPhonePicker.setHeaderText(getString(R.string.signup_other_phone_header))
        otherPhonePicker.setFooterText(getString(R.string.profile_edit_phone_footer))
        otherPhonePicker.setPhoneCodeHint(getString(R.string.signup_other_phone_code_hint))
        otherPhonePicker.setPhoneEditTextHint(getString(R.string.signup_other_phone_hint))
    }

    private fun setUpPhoneInformation(phoneInformationUiBinding: PhoneInformationUiBinding) {
        otherPhonePicker = findViewById(R.id.other_phone_picker)
        // The three prefix lists must be ArrayList instances at runtime, or these casts throw
        // ClassCastException.
        otherPhonePicker.setPickerValues(
            phoneInformationUiBinding.countryPhonePrefixes.longFormatPrefixes as ArrayList<String>,
            phoneInformationUiBinding.countryPhonePrefixes.shortFormatPrefixes as ArrayList<String>,
            phoneInformationUiBinding.countryPhonePrefixes.countryCodes as ArrayList<String>,
            0
        )
        otherPhonePicker.setListener(this)
        // The country index is looked up from the stored phonePrefixId, so the saved country and
        // number appear already selected.
        otherPhonePicker.setPreselectedValue(
            otherPhonePicker.getSelectedIndexForCountryCode(phoneInformationUiBinding.phonePrefixId),
            (phoneInformationUiBinding.phone)
        )
        // Reports that the picker now holds the loaded values, so the view model can continue its
        // flow.
        viewModel.onPhoneInformationSetup()
    }

    private fun handleValidationErrors(errors: List<ServerConstants.Error>) {
        // Only the first server error is shown, under the picker; its message is a string resource
        // id. An empty list shows the general server error instead.
        if (errors.isNotEmpty()) {
            otherPhonePicker.setError(resources.getString(errors.first().message))
        } else {
            showGeneralServerError()
        }
    }

    private fun isPhoneValid(): Boolean {
        return ValidatorUtils.validateMandatoryPhonePicker(
            otherPhonePicker,
            resources.getString(R.string.signup_other_phone_header)
        )
    }

    override fun onPickerOpened(phonePicker: DcaGreyPhonePicker) {
        // Hide the keyboard so it does not cover the opened picker
        if (phonePicker === otherPhonePicker) {
            hideKeyboard()
        }
    }

    override fun onStartEditing(phonePicker: DcaGreyPhonePicker) {
        // Always reads the value from otherPhonePicker, the only picker on this screen, rather
        // than from the argument.
        viewModel.onStartEditing(otherPhonePicker.selectedPhoneValue)
    }

    private fun enableOrDisableSaveButton(validForm: Boolean) {
        if (validForm) {
            enableSaveButton()
        } else {
            disableSaveButton()
        }
    }

    private fun enableSaveButton() {
        // The button is shown or hidden rather than enabled or disabled, so an invalid form offers
        // no save action.
        saveButton.visibility = View.VISIBLE
    }

    private fun disableSaveButton() {
        // INVISIBLE keeps the button's layout space, so the header does not shift when the button
        // toggles.
        saveButton.visibility = View.INVISIBLE
    }
}
