/*
 * Lets the signed-in user edit their sign-up details (activation code, first name, surname and
 * birth date) and send them for update. onCreate builds the views, prefilling each one from
 * loginManager.loggedInUser, and then attaches observers to the view model. A tap on the complete
 * button runs validation. Only when every check passes does signUp build an
 * EditSignUpFormUiBinding for the view model and stage the same values on userToUpdate. View model
 * events drive the rest: success commits userToUpdate through loginManager and leaves the screen,
 * loading toggles the loader, and error codes become dialogs or a field error.
 */
package com.syrolio.activities.signup

import android.os.Bundle
import android.text.InputType
import android.view.Window
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.customcontrols.DcaBottomButton
import com.syrolio.customcontrols.DcaGreyDatePicker
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.dialogs.InfoDialog
import com.syrolio.managers.LoginManager
import com.syrolio.models.EditSignUpFormUiBinding
import com.syrolio.util.EventObserver
import com.syrolio.util.UIUtils
import com.syrolio.util.ValidatorUtils
import com.syrolio.viewmodels.EditSignUpFormViewModel
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.webservice.managers.TokenManager
import javax.inject.Inject

class EditSignUpFormActivity : BaseActivity() {

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var tokenManager: TokenManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: EditSignUpFormViewModel

    @VisibleForTesting
    private lateinit var activationCodeEditText: DcaGreyEditText
    private lateinit var nameEditText: DcaGreyEditText
    private lateinit var surnameEditText: DcaGreyEditText
    private lateinit var birthDatePicker: DcaGreyDatePicker
    private lateinit var signUpCompleteButton: DcaBottomButton

    /**
     * Assigned only in signUp and read by the success observer. A success event that arrived
     * before any sign-up attempt on this instance would read an uninitialised lateinit.
     */
    private lateinit var userToUpdate: DcaUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_edit_sign_up_form)

        // Views are looked up here and must exist before setupViewModel runs, because the error
        // observer writes into activationCodeEditText.
        setupActivity()

        setupViewModel()
    }

    /**
     * Called for error codes 2020 and 2040 to show the server's message on the activation code
     * field.
     */
    private fun onActivationCodeInvalid(errorMessage: String?) {
        activationCodeEditText.setError(errorMessage)
    }

    /**
     * Runs before each send, so an error left from an earlier reply is cleared and only set again
     * if the server rejects the code once more.
     */
    private fun resetActivationCodeField() {
        activationCodeEditText.initFilledState()
    }

    /**
     * The button is enabled from the start, so the user can tap it at any time and validation
     * alone decides whether anything is sent.
     */
    private fun setupCompleteButton() {
        signUpCompleteButton = findViewById(R.id.signup_complete_button)
        signUpCompleteButton.setupDescription(getString(R.string.create_account_voucher_screen_signup_complete_button))
        signUpCompleteButton.setEnabled(true)
        signUpCompleteButton.setupButtonText(getString(R.string.create_account_complete_sign_up))
        signUpCompleteButton.setOnClickListener {
            // Nothing is sent unless all four checks pass.
            if (validateFields()) {
                resetActivationCodeField()
                signUp()
            }
        }
    }

    /**
     * When the picker reports no selectedDate, signUp falls back to the stored birth date instead.
     */
    private fun setupDatePicker() {
        birthDatePicker = findViewById(R.id.date_picker)
        birthDatePicker.setDatePickerContentDescription(getString(R.string.create_account_voucher_date_of_birth_picker))
        birthDatePicker.setHeaderText(resources.getString(R.string.activity_add_family_member_date_of_birth_header))
        birthDatePicker.setEditTextHint(resources.getString(R.string.activity_add_family_member_date_of_birth_hint))
        birthDatePicker.setOverEighteenMaxDate()
        birthDatePicker.setPreselectedDateValue(loginManager.loggedInUser.birthDate)

        birthDatePicker.setDefaultDate(1, 1, 1990)
    }

    /**
     * Sets up the activation code, first name and surname fields, each capped at 70 characters and
     * prefilled from the logged-in user.
     */
    private fun setupEmailSection() {
        activationCodeEditText = findViewById(R.id.activation_code_edit_text)
        activationCodeEditText.setHeaderText(resources.getString(R.string.create_account_voucher_activation_code_header))
        activationCodeEditText.setEditTextHint(resources.getString(R.string.create_account_voucher_activation_code_hint))
        activationCodeEditText.setMaxLength(70)
        activationCodeEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        activationCodeEditText.hideFooter()
        activationCodeEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_name_edit_text))
        activationCodeEditText.setHeaderTextViewVisible()
        // Only this field calls setHeaderTextViewVisible; the name fields keep their default
        // header visibility.
        activationCodeEditText.setPreselectedValue(loginManager.loggedInUser.activationCode)

        nameEditText = findViewById(R.id.name_edit_text)
        nameEditText.setHeaderText(resources.getString(R.string.create_account_voucher_first_name_header))
        nameEditText.setEditTextHint(resources.getString(R.string.create_account_voucher_first_name_hint))
        nameEditText.setMaxLength(70)
        nameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        nameEditText.hideFooter()
        nameEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_name_edit_text))
        nameEditText.setPreselectedValue(loginManager.loggedInUser.firstName)

        surnameEditText = findViewById(R.id.surname_edit_text)
        surnameEditText.setHeaderText(resources.getString(R.string.create_account_voucher_surname_header))
        surnameEditText.setEditTextHint(resources.getString(R.string.create_account_voucher_surname_hint))
        surnameEditText.setMaxLength(70)
        surnameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        surnameEditText.hideFooter()
        surnameEditText.setDcaEditTextContentDescription(getString(R.string.create_account_voucher_screen_surname_edit_text))
        surnameEditText.setPreselectedValue(loginManager.loggedInUser.surname)
    }

    private fun showInfoDialog(title: String, description: String?) {
        InfoDialog(this@EditSignUpFormActivity, title, description).show()
    }

    private fun signUp() {
        // Fallback when no date is picked: the stored birth date with a fixed time part
        val defaultDate = "${loginManager.loggedInUser.birthDate}T15:23:56Z"

        // If no date is picked and the stored birthDate is "1990-01-01", the binding sends
        // "1990-01-01T15:23:56Z".
        val data = EditSignUpFormUiBinding(
            activationCode = activationCodeEditText.selectedValue,
            firstName = nameEditText.selectedValue,
            surname = surnameEditText.selectedValue,
            birthDate = birthDatePicker.selectedDate ?: defaultDate,
            referenceNumber = tokenManager.referenceNumber
        )

        // The same values are staged on userToUpdate, but loginManager.updateUser is called with
        // it only once successfulSignUp fires.
        userToUpdate = loginManager.loggedInUser
        userToUpdate.activationCode = activationCodeEditText.selectedValue
        userToUpdate.firstName = nameEditText.selectedValue
        userToUpdate.surname = surnameEditText.selectedValue
        userToUpdate.birthDate = birthDatePicker.selectedDate ?: defaultDate

        viewModel.onSignUpButtonClicked(data)
    }

    /**
     * Every validator runs, and its result is stored before the results are combined. A single tap
     * therefore marks every invalid field and issues its scroll request, rather than stopping at
     * the first failure. The checks run in the order name, surname, birth date, activation code.
     */
    private fun validateFields(): Boolean {
        val nameValid = ValidatorUtils.validateMandatoryEditText(nameEditText, resources.getString(R.string.create_account_voucher_first_name_header))
        UIUtils.scrollToErrorField(nameValid, nameEditText, this)

        val surnameValid = ValidatorUtils.validateMandatoryEditText(surnameEditText, resources.getString(R.string.create_account_voucher_surname_header))
        UIUtils.scrollToErrorField(surnameValid, surnameEditText, this)

        val birthDateIsValid = ValidatorUtils.validateBirthDate(birthDatePicker)
        UIUtils.scrollToErrorField(birthDateIsValid, surnameEditText, this)

        val activationCodeIsValid = ValidatorUtils.validateMandatoryEditText(
            activationCodeEditText,
            getString(R.string.create_account_voucher_activation_code_header)
        )
        UIUtils.scrollToErrorField(activationCodeIsValid, activationCodeEditText, this)

        return nameValid
                && surnameValid
                && birthDateIsValid
                && activationCodeIsValid
    }

    /**
     * The status bar is made transparent and coloured before the views are set up.
     */
    fun setupActivity() {
        UIUtils.setTransparentStatusBar(this)
        UIUtils.setStatusBarColour(this, R.color.colorStatusBarPrimary)

        setupViews()
    }

    /**
     * Each observer is tied to this activity's lifecycle through the this@EditSignUpFormActivity
     * owner.
     */
    fun setupViewModel() {
        viewModel = viewModelFactory.create(EditSignUpFormViewModel::class.java)

        with(viewModel) {
            // On success the staged user is committed and the screen closes through onBackPressed.
            successfulSignUp.observe(this@EditSignUpFormActivity, EventObserver {
                this@EditSignUpFormActivity.loginManager.updateUser(this@EditSignUpFormActivity.userToUpdate)
                this@EditSignUpFormActivity.onBackPressed()
            })
            // The Boolean payload picks the branch: true shows the loader, and false dismisses it.
            loadingEvent.observe(this@EditSignUpFormActivity, EventObserver { show: Boolean ->
                if (show) this@EditSignUpFormActivity.showLoader() else this@EditSignUpFormActivity.dismissLoader()
            })
            // The Boolean payload is ignored; any emission shows the general server error.
            errorEvent.observe(this@EditSignUpFormActivity, EventObserver { _: Boolean ->
                this@EditSignUpFormActivity.showGeneralServerError()
            })
            // Codes 2041, 2045 and 2046 each pick their own dialog header and show the server
            // message in an InfoDialog. Codes 2020 and 2040 mark the activation code field. Any
            // other code matches no branch, so nothing is shown.
            error.observe(this@EditSignUpFormActivity, EventObserver { errorItem: EditSignUpFormViewModel.ErrorItem ->
                when (errorItem.errorCode) {

                    2041 -> {
                        val dialogHeader = this@EditSignUpFormActivity.resources.getString(R.string.large_corporate_dialog_user_found_dialog_header)
                        this@EditSignUpFormActivity.showInfoDialog(dialogHeader, errorItem.errorMessage)
                    }

                    2045 -> {
                        val dialogHeader = this@EditSignUpFormActivity.resources.getString(R.string.large_corporate_dialog_primary_not_signed_up_title)
                        this@EditSignUpFormActivity.showInfoDialog(dialogHeader, errorItem.errorMessage)
                    }

                    2046 -> {
                        val dialogHeader = this@EditSignUpFormActivity.resources.getString(R.string.large_corporate_dialog_membership_lapsed_title)
                        this@EditSignUpFormActivity.showInfoDialog(dialogHeader, errorItem.errorMessage)
                    }

                    2020,
                    2040 -> this@EditSignUpFormActivity.onActivationCodeInvalid(errorItem.errorMessage)
                }
            })
        }
    }

    /**
     * The button is set up last, after every field its click listener reads has been looked up.
     */
    fun setupViews() {
        setupEmailSection()
        setupDatePicker()
        setupCompleteButton()
    }
}
