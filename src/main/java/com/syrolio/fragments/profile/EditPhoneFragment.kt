/*
 * Shows a screen for changing the profile phone number: a picker for country prefix and number, a
 * cancel button that closes the activity, and a submit button that hands the selection to
 * EditPhoneViewModel. After the layout is inflated, onViewCreated binds the views and then tells
 * the view model the view is ready. The view model answers through observed streams, which fill
 * the picker, open the one-time access code screen, or show errors on the picker. These callbacks
 * share the phonePicker field, so setUpViews must bind it before any of them can run.
 */
package com.syrolio.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.customcontrols.DcaGreyPhonePicker
import com.syrolio.customcontrols.TitleTextView
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.models.PhoneInformationUiBinding
import com.syrolio.models.RequestOtpUiBinding
import com.syrolio.util.EventObserver
import com.syrolio.viewmodels.EditPhoneViewModel
import com.syrolio.webservice.utils.ServerConstants
import javax.inject.Inject

class EditPhoneFragment : BaseFragment(), DcaGreyPhonePicker.DcaGreyPhonePickerListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var textViewHelperFacade: TextViewHelperFacade

    /**
     * Assigned in setupViewModel and also stored as baseViewModel; onViewCreated and
     * onSubmitClicked use it, so setupViewModel must have run first.
     */
    private lateinit var viewModel: EditPhoneViewModel

    private lateinit var cancelButton: Button
    private lateinit var submitButton: Button
    private lateinit var phonePicker: DcaGreyPhonePicker

    private fun setUpCancelButton() {
        cancelButton = requireView().findViewById(R.id.cancel_btn)
        cancelButton.setOnClickListener { onCancelClicked() }
    }

    private fun setUpSubmitButton() {
        submitButton = requireView().findViewById(R.id.save_btn)
        submitButton.text = getString(R.string.profile_info_dialog_enter_pass_btn)
        submitButton.setOnClickListener { onSubmitClicked() }
        submitButton.visibility = View.VISIBLE
    }

    private fun setUpHeaders() {
        setUpCancelButton()
        setUpSubmitButton()
    }

    private fun setUpTitle() {
        val titleTextView = requireView().findViewById<TitleTextView>(R.id.edit_title_text_view)
        titleTextView.text = getString(R.string.profile_info_edit_phone_subtitle)
    }

    private fun setUpMessage() {
        val messageTextView = requireView().findViewById<ContentTextView>(R.id.edit_phone_message)
        val message = getString(R.string.profile_info_edit_phone_message)
        val textToSpan = getString(R.string.span_submit)
        // Passes the whole message and the substring to emphasise; the facade returns the text
        // with that part in bold.
        messageTextView.text = textViewHelperFacade.setBoldTextSpan(message, textToSpan)
    }

    private fun setUpPhonePicker() {
        phonePicker = requireView().findViewById(R.id.phone_picker)
        phonePicker.maxLength = 50
        phonePicker.headerText = getString(R.string.signup_mob_phone_header)
        phonePicker.footerText = getString(R.string.profile_edit_phone_footer)
        phonePicker.phoneCodeHint = getString(R.string.signup_mob_phone_code_hint)
        phonePicker.phoneEditTextHint = getString(R.string.signup_mob_phone_hint)
    }

    /**
     * Only the first error is shown, as an error on the picker; with two errors only errors[0]
     * appears. The message is a string resource id. An empty list has no field detail to show, so
     * the generic server error is shown instead.
     */
    fun handleValidationErrors(errors: List<ServerConstants.Error>) {
        if (errors.isNotEmpty()) {
            phonePicker.setError(resources.getString(errors[0].message))
        } else {
            showGeneralServerError()
        }
    }

    /**
     * The three prefix lists are cast to ArrayList, so they must be ArrayList instances at runtime
     * or a ClassCastException is thrown.
     */
    fun setUpPhoneInformation(phoneInformation: PhoneInformationUiBinding) {
        val longNames = phoneInformation.countryPhonePrefixes.longFormatPrefixes as ArrayList<String>
        val shortNames = phoneInformation.countryPhonePrefixes.shortFormatPrefixes as ArrayList<String>
        val countryCodes = phoneInformation.countryPhonePrefixes.countryCodes as ArrayList<String>
        // The picker starts on its first entry; the profile's own selection is applied after the
        // values are loaded.
        val startWithIndex = 0
        phonePicker.setPickerValues(longNames, shortNames, countryCodes, startWithIndex)
        phonePicker.listener = this
        // Maps the stored phonePrefixId to a position in the picker, so it must run after
        // setPickerValues has loaded the country codes.
        val preselectedIndexFromProfile = phonePicker.getSelectedIndexForCountryCode(phoneInformation.phonePrefixId)
        phonePicker.setPreselectedValue(preselectedIndexFromProfile, phoneInformation.phone)
    }

    private fun setUpViews() {
        setUpHeaders()
        setUpTitle()
        setUpMessage()
        setUpPhonePicker()
    }



    override fun setupViewModel() {
        viewModel = viewModelFactory.create(EditPhoneViewModel::class.java).also {
            baseViewModel = it
        }
        viewModel.phoneInformation.observe(this, EventObserver(::setUpPhoneInformation))
        // Any emission, whatever its value, navigates to the one-time access code screen.
        viewModel.oneTimeAccessCode.observe(this) {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_editPhoneFragment_to_oneTimeAccessCodeFragment)
        }
        viewModel.serverErrors.observe(this, EventObserver(::handleValidationErrors))
        // The emitted value is ignored; every emission shows the same fixed message on the picker.
        viewModel.phonePickerError.observe(this) {
            phonePicker.setError(getString(R.string.profile_info_edit_phone_error))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before the view model is told to start, so phonePicker is set before any
        // observer that uses it can run.
        setUpViews()
        viewModel.onViewCreated()
    }

    override fun onPickerOpened(phonePicker: DcaGreyPhonePicker) {
        hideKeyboard()
    }

    override fun onStartEditing(phonePicker: DcaGreyPhonePicker) {
    }

    fun onCancelClicked() {
        // Cancel closes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    fun onSubmitClicked() {
        val requestOtpUiBinding = RequestOtpUiBinding(
            phonePicker.selectedPrefixValue,
            phonePicker.selectedCountryCode, phonePicker.selectedPhoneValue
        )
        viewModel.onSubmitClicked(requestOtpUiBinding)
        // The picker is reset only after its values have been copied into the binding above; doing
        // it first would submit the first prefix and an empty number.
        phonePicker.setPreselectedValue(0, "")
    }
}
