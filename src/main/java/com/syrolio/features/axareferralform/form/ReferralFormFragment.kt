/*
 * Shows a referral sign-up form, fills its pickers with phone prefix data from the view model, and
 * submits the entered values as one form schema. onViewCreated calls onInit, which prepares
 * headers, hints and pickers and then subscribes to the view model. A submit tap goes to the view
 * model, which sends an event back; the fragment validates the fields and only then passes the
 * built schema to submitReferralForm. Navigation comes from the view model as lambdas that run
 * against this fragment's navigation. The submit button stays disabled until the acceptance
 * checkbox is ticked.
 */
package com.syrolio.features.axareferralform.form

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentAxaReferralFormBinding
import com.syrolio.extension.empty
import com.syrolio.extension.viewBinding
import com.syrolio.features.axareferralform.data.schema.AxaReferralFormSchema
import com.syrolio.models.PhoneInformationUiBinding
import com.syrolio.util.EventObserver
import com.syrolio.util.ValidatorUtils
import java.util.ArrayList
import javax.inject.Inject

class ReferralFormFragment : BaseFragment(R.layout.fragment_axa_referral_form) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Built through the injected factory on first access, so injection must happen before
     * setupViewModel or onInit reads this property.
     */
    private val viewModel by lazy {
        factory.create(ReferralFormViewModel::class.java)
    }

    private val binding by viewBinding(FragmentAxaReferralFormBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

    /**
     * Hands the view model to the base class, which creates it lazily here, so the factory must
     * already be injected.
     */
    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Pickers get their limits and hints before the observers below can deliver prefix data into
     * them.
     */
    fun onInit() {
        viewModel.init()
        setUpFieldHeaders()
        setUpPhonePicker()
        setUpAltPhonePicker()
        setUpDatePicker()

        // Prefix lists arrive from the view model after init, so both phone pickers have no
        // country choices until this event fires.
        viewModel.phoneInformation.observe(viewLifecycleOwner, EventObserver {
            setUpPhoneInformation(it)
        })

        binding.submitButton.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        // Submission takes a round trip: the click goes to the view model, and its event comes
        // back here because validation needs the views. declarationAccepted is fixed to true
        // because the submit button is only enabled while the acceptance box is checked.
        viewModel.submitButtonLiveData.observe(viewLifecycleOwner, EventObserver {
            if(validateFields()) {
                with(binding) {
                    viewModel.submitReferralForm(
                        AxaReferralFormSchema(
                            firstName = nameEditText.selectedValue,
                            lastName = lastNameEditText.selectedValue,
                            declarationAccepted = true,
                            email = mailEditText.selectedValue,
                            membershipIdentity = memberNumberEditText.selectedValue,
                            phoneNumber = phonePicker.fullPhoneNumber,
                            dateOfBirth = datePicker.selectedValue,
                            secondaryPhonePicker = if(altPhonePicker.selectedPhoneValue.isNotEmpty()) {
                                // The alternative number is sent only when digits were typed. For
                                // example, a chosen prefix with an empty number field yields an
                                // empty string, not a bare country code.
                                altPhonePicker.fullPhoneNumber
                            } else {
                                String.empty()
                            }
                        )
                    )
                }
            }
        })

        // Each emitted value is a lambda that receives this fragment's navigation object and
        // performs the move itself.
        viewModel.navigationLiveData.observe(viewLifecycleOwner) {
            it.invoke(findNavigation())
        }

        // The button starts disabled, and every checkbox tap sets it to match the new checked
        // state.
        binding.submitButton.disable()
        binding.acceptButton.setOnClickListener {
            if(binding.acceptButton.isChecked) {
                binding.submitButton.enable()
            } else {
                binding.submitButton.disable()
            }
        }
    }

    private fun setUpFieldHeaders() = with(binding) {
        nameEditText.setHeaderText(getString(R.string.create_account_voucher_first_name_header))
        lastNameEditText.setHeaderText(getString(R.string.axa_referral_form_last_name))
        mailEditText.setHeaderText(getString(R.string.signup_email_header))
        memberNumberEditText.setHeaderText(getString(R.string.axa_referral_form_membership_number))
    }

    private fun setUpAltPhonePicker() {
        binding.altPhonePicker.apply {
            setMaxLength(50)
            setHeaderText(getString(R.string.axa_referral_form_alt_phone_number))
            setPhoneCodeHint(getString(R.string.signup_mob_phone_code_hint))
            setPhoneEditTextHint(getString(R.string.axa_referral_form_alt_phone_number))
        }

    }

    private fun setUpPhonePicker() {
        binding.phonePicker.apply {
            setMaxLength(50)
            setHeaderText(getString(R.string.signup_mob_phone_header))
            setPhoneCodeHint(getString(R.string.signup_mob_phone_code_hint))
            setPhoneEditTextHint(getString(R.string.signup_mob_phone_hint))
        }
    }

    private fun setUpDatePicker() {
        binding.datePicker.apply {
            setHeaderText(getString(R.string.activity_complete_birthdate_header))
            setEditTextHint(getString(R.string.activity_complete_birthdate_header))
        }
    }

    /**
     * Both pickers get the same three lists and start at index 0, the first entry. The casts need
     * the lists to be ArrayList instances at runtime, or they throw ClassCastException.
     */
    private fun setUpPhoneInformation(phoneInformation: PhoneInformationUiBinding) {
        binding.phonePicker.setPickerValues(
            phoneInformation.countryPhonePrefixes.longFormatPrefixes as ArrayList<String>,
            phoneInformation.countryPhonePrefixes.shortFormatPrefixes as ArrayList<String>,
            phoneInformation.countryPhonePrefixes.countryCodes as ArrayList<String>,
            0
        )
        binding.altPhonePicker.setPickerValues(
            phoneInformation.countryPhonePrefixes.longFormatPrefixes as ArrayList<String>,
            phoneInformation.countryPhonePrefixes.shortFormatPrefixes as ArrayList<String>,
            phoneInformation.countryPhonePrefixes.countryCodes as ArrayList<String>,
            0
        )
    }

    /**
     * Every check runs, so each invalid field can show its own message in one pass. Each failing
     * check asks for a scroll to its field. When several fail, the request made last, by the check
     * nearest the end of this method, usually sets the final position. For example, if the phone
     * and first name both fail, the view ends at nameEditText.
     */
    private fun validateFields() : Boolean {
        var result = true
        if(!ValidatorUtils.validateMandatoryEditText(binding.memberNumberEditText, resources.getString(R.string.axa_referral_form_membership_number))) {
            result = false
            binding.root.smoothScrollTo(0, binding.memberNumberEditText.top)
        }

        if(!ValidatorUtils.validateMandatoryPhonePicker(binding.phonePicker, resources.getString(R.string.activity_complete_profile_phone_number_header))) {
            result = false
            binding.root.smoothScrollTo(0, binding.phonePicker.top)
        }
        if(!ValidatorUtils.validateEmail(binding.mailEditText)) {
            result = false
            binding.root.smoothScrollTo(0, binding.mailEditText.top)
        }
        if(!ValidatorUtils.validateBirthDate(binding.datePicker)) {
            result = false
            binding.root.smoothScrollTo(0, binding.datePicker.top)
        }
        if(!ValidatorUtils.validateMandatoryEditText(binding.lastNameEditText, resources.getString(R.string.axa_referral_form_last_name))) {
            result = false
            binding.root.smoothScrollTo(0, binding.lastNameEditText.top)
        }
        if(!ValidatorUtils.validateMandatoryEditText(binding.nameEditText, resources.getString(R.string.create_account_voucher_first_name_header))) {
            result = false
            binding.root.smoothScrollTo(0, binding.nameEditText.top)
        }
        // Returns true only when all six checks pass, and that result alone decides whether the
        // form is submitted.
        return result
    }

}
