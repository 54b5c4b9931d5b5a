/*
 * Runs a screen where the user types a one-time access code for a new phone number and submits it
 * to EditPhoneViewModel. setupViewModel subscribes to the view model's phone-updated, loading,
 * error and server-error streams. setUpMessage reads the view model, so setupViewModel must run
 * before onCreateView builds the views. Typing shows or hides the verify button. The footer link
 * opens a resend-code activity, and its result replaces the view model's requestOtpUiBinding and
 * rebuilds the views. A successful update returns RESULT_OK and finishes the host activity.
 */
package com.syrolio.fragments.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.customcontrols.TitleTextView
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.managers.NavigationManager
import com.syrolio.models.RequestOtpUiBinding
import com.syrolio.util.EventObserver
import com.syrolio.viewmodels.EditPhoneViewModel
import com.syrolio.webservice.utils.ServerConstants
import javax.inject.Inject

class OneTimeAccessCodeFragment : BaseFragment() {

    // region Injections

    @Inject
    lateinit var textViewHelperFacade: TextViewHelperFacade

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // endregion

    // region View models

    private lateinit var viewModel: EditPhoneViewModel

    // endregion

    // region Views

    private lateinit var verifyButton: Button
    private lateinit var cancelButton: Button
    private lateinit var oneTimeAccessCodeEditText: DcaGreyEditText

    // endregion

    // region Lifecycle methods

    override fun setupViewModel() {
        // The view model is scoped to the fragment, not to its view, so it survives the
        // detach/attach in onActivityResult and keeps the replaced binding. The observers use the
        // fragment as owner, so they stay registered while the view is torn down and rebuilt.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditPhoneViewModel::class.java).apply {
            phoneUpdated.observe(
                this@OneTimeAccessCodeFragment,
                EventObserver {
                    onPhoneUpdated(it)
                }
            )

            loadingEvent.observe(
                this@OneTimeAccessCodeFragment,
                EventObserver {
                    onLoadingChanged(it)
                }
            )

            errorEvent.observe(
                this@OneTimeAccessCodeFragment,
                EventObserver {
                    onGeneralServerErrorChanged(it)
                }
            )

            serverErrors.observe(
                this@OneTimeAccessCodeFragment,
                EventObserver {
                    onValidationErrorsChanged(it)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_one_time_access_code, container, false)

        setUpViews(view)

        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 144 that carries data is handled. Any other result
        // leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 144 && data != null) {

            val mobilePhonePrefixValue = data.getStringExtra("mobilePhonePrefixValue")
            val mobilePhoneCountryCode = data.getStringExtra("mobilePhoneCountryCode")
            val mobilePhoneNumber = data.getStringExtra("mobilePhoneNumber")

            // All three extras must be present. If any one is missing, the old binding stays and
            // the views are not rebuilt.
            if (mobilePhonePrefixValue != null && mobilePhoneCountryCode != null && mobilePhoneNumber != null) {
                viewModel.requestOtpUiBinding = RequestOtpUiBinding(
                    mobilePhonePrefixValue, mobilePhoneCountryCode, mobilePhoneNumber
                )

                // Re-attach the fragment so the views pick up the new phone number
                parentFragmentManager.beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit()
            }
        }
    }

    // endregion

    // region Helpers

    private fun setUpViews(view: View) {
        setUpHeaders(view)
        setUpTitle(view)
        setUpMessage(view)
        setUpOneTimeAccessCodeField(view)
    }

    private fun setUpHeaders(view: View) {
        cancelButton = view.findViewById(R.id.cancel_btn)
        cancelButton.setOnClickListener {
            onCancelClicked(it)
        }

        // The header's save button is reused as the verify button and relabelled here.
        verifyButton = view.findViewById(R.id.save_btn)
        verifyButton.text = getString(R.string.profile_info_verify_and_save_btn)
        verifyButton.setOnClickListener {
            onVerifyClicked(it)
        }
    }

    private fun setUpTitle(view: View) {
        val titleTextView = view.findViewById<TitleTextView>(R.id.edit_title_text_view)
        titleTextView.text = getString(R.string.profile_info_verify_phone_subtitle)
    }

    private fun setUpMessage(view: View) {
        val view = view.findViewById<ContentTextView>(R.id.edit_phone_message)
        // The message shows phoneNumberFormatted from the current binding, so after a resend
        // result the rebuilt view shows the new number.
        view.text = requireActivity().getString(
            R.string.profile_info_edit_phone_message_otac,
            viewModel.requestOtpUiBinding.phoneNumberFormatted
        )
    }

    private fun setUpOneTimeAccessCodeField(view: View) {
        oneTimeAccessCodeEditText = view.findViewById(R.id.one_time_access_code_edit_text)
        oneTimeAccessCodeEditText.removeBackground()

        // The footer link is applied once here and again on every text change in
        // onOneTimeAccessCodeTextChanged.
        setClickHereClickableFooter()

        oneTimeAccessCodeEditText.setListener { oneTimeAccessCodeEditText, newText ->
            onOneTimeAccessCodeTextChanged(oneTimeAccessCodeEditText, newText)
        }

        val editTextLayout = view.findViewById<LinearLayout>(R.id.edit_text_layout)
        // LayoutParams height is in raw pixels, so this height is not scaled by screen density.
        editTextLayout.layoutParams.height = 180
        editTextLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_grey)
    }

    fun onClickHereFooterAction() {
        // Passes the binding's prefix id and number to the resend screen. What it returns arrives
        // in onActivityResult.
        NavigationManager.openResendOtpActivity(
            this,
            viewModel.requestOtpUiBinding.phonePrefixId,
            viewModel.requestOtpUiBinding.phoneNumber
        )
    }

    private fun setClickHereClickableFooter() {
        val text = getText(R.string.one_time_access_code_footer_message_tap_here)
        val tappableString = getString(R.string.one_time_access_code_clickable_tag_tap_here)

        val onTextClicked: () -> Unit = { onClickHereFooterAction() }

        textViewHelperFacade.setLinkTextAndSpanOnTextView(
            oneTimeAccessCodeEditText.findViewById<TextView>(R.id.footer_text_view),
            text,
            tappableString,
            onTextClicked,
        )
    }

    private fun onOneTimeAccessCodeTextChanged(editText: DcaGreyEditText, newText: String) {
        // Whitespace-only input counts as empty. For example, "  " hides the button and "1234"
        // shows it. INVISIBLE keeps the button's space in the header, so nothing shifts when it
        // toggles.
        when {
            newText.isNotBlank() -> enableVerifyButton()
            else -> disableVerifyButton()
        }

        setClickHereClickableFooter()
    }

    private fun enableVerifyButton() {
        verifyButton.visibility = View.VISIBLE
    }

    private fun disableVerifyButton() {
        verifyButton.visibility = View.INVISIBLE
    }

    /**
     * A non-empty list shows only the first error, whose message is a string resource id, on the
     * code field. An empty list falls back to the general server error.
     */
    private fun handleValidationErrors(errors: List<ServerConstants.Error>) {
        if (errors.isNotEmpty()) {
            oneTimeAccessCodeEditText.error = resources.getString(errors.first().message)
        } else {
            showGeneralServerError()
        }
    }

    // endregion

    // region Click listeners

    fun onCancelClicked(view: View) {
        // Cancel only navigates up within the navigation graph and sets no activity result, unlike
        // onPhoneUpdated.
        NavHostFragment.findNavController(this).navigateUp()
    }

    fun onVerifyClicked(view: View) {
        // The entered value goes to the view model unchecked. The verify button is only visible
        // when the text is not blank.
        val otac = oneTimeAccessCodeEditText.selectedValue

        viewModel.onVerifyClicked(otac)
    }

    // endregion

    // region View model listeners

    fun onValidationErrorsChanged(errors: List<ServerConstants.Error>) {
        handleValidationErrors(errors)
    }

    fun onGeneralServerErrorChanged(hasGeneralServerError: Boolean) {
        // A false value is ignored and does not clear an error that is already shown.
        if (hasGeneralServerError) {
            showGeneralServerError()
        }
    }

    fun onLoadingChanged(loading: Boolean) {
        when (loading) {
            // Any value other than true dismisses the loader.
            true -> showLoader()
            else -> dismissLoader()
        }
    }

    fun onPhoneUpdated(hasUpdatedPhone: Unit?) {
        // The result carries no intent data, so the caller learns only that the update succeeded.
        // Finishing the activity also closes this screen.
        requireActivity().setResult(Activity.RESULT_OK, null)
        requireActivity().finish()
    }

    // endregion

}
