/*
 * Lets the user change their account email. The screen fills two email fields from a loaded user
 * and shows the save button only while the view model reports the entered email as different. On
 * save, the view model checks both fields, and when it signals that they match, a password dialog
 * opens and the confirmed password is sent with the new email. An update event sets RESULT_OK and
 * closes the screen, while server errors, loading and general failures arrive as view model events
 * observed in setupViewModel.
 */
package com.syrolio.activities.profile

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.customcontrols.TitleTextView
import com.syrolio.dialogs.DcaEnterPasswordDialog
import com.syrolio.util.EventObserver
import com.syrolio.viewmodels.EditEmailViewModel
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.webservice.managers.TokenManager
import com.syrolio.webservice.utils.ServerConstants
import javax.inject.Inject

class EditEmailActivity : BaseActivity(), DcaGreyEditText.DcaEditTextListener {

    /**
     * Passed only to DcaEnterPasswordDialog; this class makes no other use of it.
     */
    @Inject
    lateinit var tokenManager: TokenManager

    /**
     * Supplies the EditEmailViewModel instance in setupViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: EditEmailViewModel

    /**
     * Set in setupHeaders and setupFields; reading any of these before setupViews runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cancelBtn: Button
    private lateinit var saveBtn: Button
    private lateinit var emailEditText: DcaGreyEditText
    private lateinit var confirmEmailEditText: DcaGreyEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_edit_email)

        setupViewModel()
        setupViews()

        // Runs after the observers and views exist, so events it causes can reach handlers that
        // touch the fields and buttons.
        viewModel.onCreate()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditEmailViewModel::class.java)

        viewModel.user.observe(this, EventObserver(::forwardUserLoaded))
        viewModel.emailDifferent.observe(this, EventObserver(::forwardSaveButtonState))
        viewModel.emailsMatching.observe(this, EventObserver { showEnterPasswordOverlay() })
        // A plain Observer rather than EventObserver, and the emitted value is ignored, so every
        // delivered value closes the screen.
        viewModel.emailUpdated.observe(this, Observer { handleEmailUpdated() })

        viewModel.serverErrors.observe(this, EventObserver(::forwardValidationErrors))
        viewModel.loadingEvent.observe(this, EventObserver(::forwardLoadingState))
        viewModel.errorEvent.observe(this, EventObserver(::forwardServerErrorState))
    }

    private fun setupViews() {
        setupHeaders()
        setupTitle()
        setupFields()
    }

    // Headers

    private fun setupHeaders() {
        cancelBtn = findViewById(R.id.cancel_btn)
        cancelBtn.setOnClickListener(::onCancelClicked)
        saveBtn = findViewById(R.id.save_btn)
        saveBtn.setOnClickListener(::onSaveClicked)
    }

    private fun setupTitle() {
        val titleText = findViewById<TitleTextView>(R.id.edit_title_text_view)
        titleText.text = getString(R.string.profile_info_edit_email_subtitle)
    }

    // Fields

    private fun setupFields() {
        setupEmailEditText()
        setupConfirmEmailEditText()
    }

    private fun setupEmailEditText() {
        emailEditText = findViewById(R.id.email_edit_text)
        emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        emailEditText.setMaxLength(100)
        emailEditText.setHeaderText(resources.getString(R.string.signup_email_header))
        emailEditText.setFooterText(null)
        emailEditText.setEditTextHint(resources.getString(R.string.signup_email_hint))
        emailEditText.setListener(this)
    }

    private fun setupConfirmEmailEditText() {
        confirmEmailEditText = findViewById(R.id.confirm_email_edit_text)
        confirmEmailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        confirmEmailEditText.setMaxLength(100)
        confirmEmailEditText.setHeaderText(resources.getString(R.string.profile_confirm_email_header))
        confirmEmailEditText.setFooterText(null)
        confirmEmailEditText.setEditTextHint(resources.getString(R.string.profile_confirm_email_hint))
        confirmEmailEditText.setListener(this)
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the header, so nothing shifts when it
     * toggles.
     */
    private fun disableSaveButton(): Unit { saveBtn.visibility = View.INVISIBLE }
    private fun enableSaveButton(): Unit { saveBtn.visibility = View.VISIBLE }

    override fun onEditTextValueChanged(editText: DcaGreyEditText, value: String) {
        // An edit in either field sends only the email field's current value; the changed field
        // and its value are ignored.
        viewModel.onEmailTextChanged(emailEditText.selectedValue)
    }

    private fun handleValidationErrors(errors: List<ServerConstants.Error>) {
        // Only the first error's message, a string resource id, is shown, and always on the email
        // field, so with two errors only the first is shown. An empty list falls back to the
        // general server error.
        if (errors.isNotEmpty()) {
            emailEditText.setError(resources.getString(errors.first().message))
        } else {
            showGeneralServerError()
        }
    }

    private fun showEnterPasswordOverlay() {
        DcaEnterPasswordDialog(
                this,
                ::onPasswordConfirmed,
                tokenManager
        ).show()
    }

    private fun handleEmailUpdated() {
        // No data intent is returned, so the caller learns only that the update succeeded.
        setResult(RESULT_OK, null)
        finish()
    }

    // Interaction

    fun onSaveClicked(view: View) {
        hideKeyboard()
        // Passes both field views and leaves the matching check to the view model, whose
        // emailsMatching event opens the password dialog.
        viewModel.onSaveButtonClicked(emailEditText, confirmEmailEditText)
    }

    fun onCancelClicked(view: View) {
        hideKeyboard()
        finish()
    }

    // Event handlers

    fun forwardUserLoaded(user: DcaUser) {
        setUpEmail(user)
    }

    private fun setUpEmail(user: DcaUser) {
        // Both fields start with the same current email, so they match until one is edited.
        emailEditText.setPreselectedValue(user.email)
        confirmEmailEditText.setPreselectedValue(user.email)
    }

    /**
     * true shows the save button and false hides it.
     */
    fun forwardSaveButtonState(emailDifferent: Boolean) { if (emailDifferent) { enableSaveButton() } else { disableSaveButton() } }
    fun forwardValidationErrors(errors: List<ServerConstants.Error>) { handleValidationErrors(errors) }

    fun forwardLoadingState(isLoading: Boolean) {
        if (isLoading) {
            showLoader()
        } else {
            dismissLoader()
        }
    }

    /**
     * false is ignored, so an error already shown is not cleared here.
     */
    fun forwardServerErrorState(isError: Boolean) {
        if (isError) {
            showGeneralServerError()
        }
    }

    fun onPasswordConfirmed(password: String) {
        // Reads the email field at confirmation time and pairs it with the password from the
        // dialog.
        viewModel.onPasswordConfirmed(emailEditText.selectedValue, password)
    }

}
